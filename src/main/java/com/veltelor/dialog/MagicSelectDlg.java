/*
 * Shows a titled list of items in a MagicView, in radio mode for MODE_SINGLE_CHK and check mode
 * otherwise, placed in the content column of the parent dialog. In single mode a tap reports the
 * item through OnOkListener and closes; in MODE_MULTI_CHK an OK button reports the lowest selected
 * index and the whole selection, and a Close button reports a cancel. The listener is expected to
 * be set, and setCols called before setTexts, because setTexts computes the row count from cols
 * and show() turns that count into the list height. Every dismissal ends with OnBackPressed.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.view.MagicView;

import giil.module.dialog.gButton;

import java.util.List;

public class MagicSelectDlg extends FreeDialog {
    public interface OnItemListener{
        void OnOkListener(int position, SparseArray<String> selectedindex);
        void OnCancelListener();
        void OnBackPressed();
    }
    /**
     * Any opt other than MODE_SINGLE_CHK gets check mode, but the button row is built only for
     * MODE_MULTI_CHK; opt 0, for example, gives check boxes with no buttons.
     */
    public static final int MODE_SINGLE_CHK = 100;
    public static final int MODE_MULTI_CHK = 101;

    private Activity mActi = null;
    DialogInterface.OnClickListener click = null;
    private MagicView mvbody = null;
    TextView tvTitle = null;
    LinearLayout mView = null;

    /**
     * Starts at 1, so show() before any setTexts sizes the list for one row.
     */
    int rowcnt = 1;
    int cols = 1;

    OnItemListener OnItemListener = null;

    /**
     * Defaults to single mode, a width of G.FILL_PARENT, which the parent turns into
     * G.getDip(337), and a height of G.WRAP_CONTENT.
     */
    public MagicSelectDlg(final Activity context, String title, String sColor) {
        this(context, title, sColor, MODE_SINGLE_CHK, G.FILL_PARENT, G.WRAP_CONTENT);
    }

    public MagicSelectDlg(final Activity context, String title, String sColor, final int opt) {
        this(context, title, sColor, opt, G.FILL_PARENT, G.WRAP_CONTENT);
    }

    public MagicSelectDlg(final Activity context, String title, String sColor, final int opt, int wid) {
        this(context, title, sColor, opt, wid, G.WRAP_CONTENT);
    }

    public MagicSelectDlg(final Activity context, String title, String sColor, final int opt, int wid, int hei) {
        // Corner is fixed at 3 and scrolling is always on.
        super(context, wid, hei, sColor, 3, true);
        mActi = context;

        tvTitle = new TextView(mActi);
        tvTitle.setText(title);
        tvTitle.setBackgroundDrawable(G.mod.getDrawable(0, 0xDD333333, 3));
        tvTitle.setPadding(5, 3, 5, 3);
        addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5, 0, 5, 2}));

        mView = new LinearLayout(mActi);
        mView.setGravity(Gravity.CENTER);
        mvbody = new MagicView(mActi);
        if(opt == MODE_SINGLE_CHK) {
            mvbody.setMode(MagicView.INPUT_RADIO);
        }else{
            mvbody.setMode(MagicView.INPUT_CHECK);
        }
        mvbody.setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(sColor), 5));

        // In check mode taps do nothing here and the selection is read when OK is pressed. The
        // listener is called without a null check, so it must be set before the user can tap.
        mvbody.setOnClickListener(new MagicView.OnClickListener() {
            @Override
            public void OnButtonClickListener(int position, SparseArray<String> selectedindex) {
                if(opt == MODE_SINGLE_CHK) {
                    OnItemListener.OnOkListener(position, selectedindex);
                    close();
                }
            }

            @Override
            public void OnLongClickListener(int position, SparseArray<String> selectedindex) {}
        });

        mView.addView(mvbody, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{3, 3, 3, 3}));

        if(opt == MODE_MULTI_CHK) {
            LinearLayout rlout = new LinearLayout(mActi);
            rlout.setGravity(Gravity.CENTER);
            gButton btnClose = new gButton(mActi, L.close(), -1, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
            gButton btnApply = new gButton(mActi, L.ok(), -1, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));

            rlout.addView(btnApply.getBtn(), G.mod.getLParam(0, G.getDip(37), new int[]{30, 0, 5, 0}, true));
            rlout.addView(btnClose.getBtn(), G.mod.getLParam(0, G.getDip(37), new int[]{5, 0, 0, 0}, true));

            btnApply.setOnItemListener(new gButton.OnItemListener() {
                @Override
                public void OnButtonClickListener(View sender) {
                    // SparseArray keys are sorted ascending, so pos is the lowest selected index,
                    // or -1 when nothing is selected.
                    SparseArray<String> selection = mvbody.getSelection();
                    int pos = selection.size() > 0 ? selection.keyAt(0) : -1;
                    // close() runs dismiss(), so the listener gets OnOkListener first and then
                    // OnBackPressed.
                    OnItemListener.OnOkListener(pos, selection);
                    close();
                }
            });

            btnClose.setOnItemListener(new gButton.OnItemListener() {
                @Override
                public void OnButtonClickListener(View sender) {
                    // As with OK, OnBackPressed follows through dismiss().
                    OnItemListener.OnCancelListener();
                    close();
                }
            });

            addTagView(rlout, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{7, G.getDip(7), 7, 7}));
        }
    }

    public void setOnItemListener(OnItemListener items){
        this.OnItemListener = items;
    }

    /**
     * A value of 0 passes this check, and setTexts then divides by cols and would throw
     * ArithmeticException. The new count only affects rowcnt when setTexts runs afterwards.
     */
    public void setCols(int col){
        if(col>=0){
            cols = col;
            mvbody.setCol(col);
        }
    }

    public void setTexts(String[] texts){
        // A partial row counts: 7 texts in 3 columns give rowcnt 3. rowcnt also sets the height
        // in show().
        rowcnt = (texts.length + cols - 1) / cols;
        mvbody.setRow(rowcnt);
        mvbody.setTexts(texts);
    }

    public void setTexts(List<String> texts){
        // Same rounding-up row count as the array version.
        rowcnt = (texts.size() + cols - 1) / cols;
        mvbody.setRow(rowcnt);
        mvbody.setTexts(texts);
    }

    /**
     * rowcnt is not updated here, so the height set in show() stays at the count from the last
     * setTexts.
     */
    public void addItem(String texts){
        mvbody.addItem(texts);
    }

    /**
     * Each setSelection overload hands its form of the selection straight to the MagicView.
     */
    public void setSelection(List<Integer> slt){
        mvbody.setSelection(slt);
    }

    public void setSelection(SparseArray<String> slt){
        mvbody.setSelection(slt);
    }

    public void setSelection(int[] slt){
        mvbody.setSelection(slt);
    }

    /**
     * Back goes through close() and dismiss(), so it also ends in OnBackPressed.
     */
    @Override
    public void onBackPressed(){
        close();
    }

    /**
     * Every close path ends here, so OnBackPressed fires after OK, after cancel and after back
     * alike. This is the only callback call that checks for a null listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(OnItemListener!=null){
            this.OnItemListener.OnBackPressed();
        }
    }

    @Override
    public void show(){
        // mView is added only here, and taken out first when an earlier show() added it. The height
        // is rowcnt × G.getDip(37); for example, 3 rows give 3 × G.getDip(37).
        ((ViewGroup)getView()).removeView(mView);
        addView(mView, G.mod.getLParam(G.FILL_PARENT, G.getDip(37)*rowcnt));
        super.show();
    }

}
