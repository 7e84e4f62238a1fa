/*
 * Builds a general-purpose dialog: a title row, a content column the caller fills, and a bottom
 * row with Delete, Save and Close buttons, in that order from left to right. Delete starts hidden
 * and the setters show or hide each button. Each button calls its own callback with the content
 * column, so the listener can read what was entered, and then dismisses. Every dismissal, by
 * button or by back, ends with OnBackPressed, after any button callback.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

import giil.module.dialog.gButton;

import java.util.HashMap;

public class ViewManager extends FreeDialog {
    private Activity mActi = null;
    /**
     * Counts per instance, so each dialog gives the row id 130000, Delete 130001, Close 130002 and
     * Save 130003.
     */
    private int gid = 130000;
    gButton btnDelete = null;

    gButton btnSave = null;
    gButton btnClose = null;
    HashMap<String, Object> item = new HashMap<String, Object>();

    public interface OnItemListener{
        void OnOKButtonClickListener(View view);
        void OnCancelButtonClickListener(View view);
        void OnDelButtonClickListener(View view);
        void OnBackPressed();
    }

    TextView _tvTitle = null;
    public ViewManager(final Activity context, String title, int width, int height, String sColor) {
        this(context, title, width, height, sColor, 3, true);
    }

    public ViewManager(final Activity context, String title, int width, int height, String sColor, boolean bScroll) {
        this(context, title, width, height, sColor, 3, bScroll);
    }

    public ViewManager(final Activity context, String title, int width, int height, String sColor, int corner, boolean bScoll) {
        super(context, width, height, sColor, corner, bScoll);
        mActi = context;

        // One height is shared by all three buttons.
        int hei = G.getDip(37);

        _tvTitle = new TextView(mActi);
        _tvTitle.setText(title);
        _tvTitle.setBackgroundDrawable(G.mod.getDrawable(0, 0xDD333333, corner));
        addTitleView(_tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5, 0, 5, 2}));

        LinearLayout rlout = new LinearLayout(mActi);
        rlout.setId(gid++);
        rlout.setGravity(Gravity.CENTER);

        btnDelete = new gButton(mActi, L.delete[G.lang], 0xffffffff, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
        btnDelete.setId(gid++);
        // Delete is added first, so when setDeleteVisible(true) shows it, it sits at the left end
        // of the row.
        btnDelete.setVisibility(View.GONE);

        rlout.addView(btnDelete.getBtn(), G.mod.getLParam(0, hei, new int[]{0, 0, 10, 0}, true));

        // Close takes its id before Save but is added after it, so it appears last.
        btnClose = new gButton(mActi, L.close(), 0xffffffff, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
        btnClose.setId(gid++);

        btnSave = new gButton(mActi, L.save[G.lang], 0xffffffff, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
        btnSave.setId(gid++);
        rlout.addView(btnSave.getBtn(), G.mod.getLParam(0, hei, new int[]{30, 0, 5, 0}, true));

        rlout.addView(btnClose.getBtn(), G.mod.getLParam(0, hei, new int[]{5, 0, 0, 0}, true));

        btnDelete.setOnItemListener(new gButton.OnItemListener(){
            @Override
            public void OnButtonClickListener(View view) {
                if(OnItemListener!=null){
                    // The content column is passed, not the pressed button.
                    OnItemListener.OnDelButtonClickListener(getView());
                }
                dismiss();
            }
        });

        btnSave.setOnItemListener(new gButton.OnItemListener() {
            @Override
            public void OnButtonClickListener(View sender) {
                if(OnItemListener!=null){
                    OnItemListener.OnOKButtonClickListener(getView());
                }
                dismiss();
            }
        });

        btnClose.setOnItemListener(new gButton.OnItemListener() {
            @Override
            public void OnButtonClickListener(View sender) {
                // Without braces only the callback is guarded; dismiss() runs either way.
                if(OnItemListener!=null)
                    OnItemListener.OnCancelButtonClickListener(getView());
                dismiss();
            }
        });
        rlout.setBackgroundDrawable(G.mod.getDrawable(0));
        addTagView(rlout, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{7, 5, 7, 7}));
    }

    public void setOnItemListener(OnItemListener listener){
        this.OnItemListener = listener;
    }
    /**
     * Stays null until setOnItemListener, and every use checks for null first.
     */
    OnItemListener OnItemListener = null;

    /**
     * The buttons are built in the constructor, so after construction the null checks here always
     * pass.
     */
    public void setDeleteVisible(boolean b){
        if(btnDelete!=null){
            if(b){
                btnDelete.setVisibility(View.VISIBLE);
            }else{
                btnDelete.setVisibility(View.GONE);
            }
        }
    }

    public void setSaveVisible(boolean b){
        if(btnSave!=null){
            if(b){
                btnSave.setVisibility(View.VISIBLE);
            }else{
                btnSave.setVisibility(View.GONE);
            }
        }
    }

    public void setCloseVisible(boolean b){
        if(btnClose!=null){
            if(b){
                btnClose.setVisibility(View.VISIBLE);
            }else{
                btnClose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void close(){
        this.dismiss();

    }

    /**
     * Runs after every button and after back, so after Save the listener gets
     * OnOKButtonClickListener and then OnBackPressed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(OnItemListener!=null)
            OnItemListener.OnBackPressed();
    }

    @Override
    public void onBackPressed(){
        close();
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence). The text goes
     * to the title row, because the window was created with no title feature.
     */
    public void setTitle(String title){
        _tvTitle.setText(title);
    }

    /**
     * Changes only the label; the Save callback is unchanged.
     */
    public void setSaveText(String word){
        btnSave.setText(word);
    }

    public void setCloseText(String word){
        btnClose.setText(word);
    }

}
