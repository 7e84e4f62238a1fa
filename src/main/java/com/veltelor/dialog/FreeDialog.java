/*
 * Builds a dialog whose content is a vertical stack: a title row on top, then a body holding a
 * head row, a content column and a tag row at the bottom. Callers and subclasses fill these rows
 * through the matching add methods, each of which appends to one fixed container. The content
 * column sits inside a ScrollView only when scrolling is requested, and getView hands that column
 * back. The window background is made transparent, so what shows is the drawable set on the outer
 * layout.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veltelor.util.G;

public class FreeDialog extends Dialog{
    private Activity mActi = null;

    private LinearLayout titleView = null;
    private LinearLayout headView = null;
    private LinearLayout bodyView = null;
    private LinearLayout subView = null;
    private LinearLayout tagView = null;
    private LinearLayout mView = null;
    /**
     * The default is replaced in the constructor; the stored value lets setBackground(int) rebuild
     * the outer drawable with the same corner.
     */
    private int corner = 3;

    /**
     * Delegates with scrolling turned on.
     */
    public FreeDialog(Activity context, int width, int height, String sColor, int corner) {
        this(context, width, height, sColor, corner, true);
    }

    public FreeDialog(Activity context, int width, int height, String sColor, int corner, boolean bScoll) {
        super(context);
        this.mActi = context;
        // This runs before the width check, which calls G.getDip.
        G.setDisplayMetrics(mActi.getResources().getDisplayMetrics());

        // Only G.FILL_PARENT is replaced, by G.getDip(337); every other width, G.WRAP_CONTENT
        // included, passes through, and height is never replaced.
        if(width== G.FILL_PARENT){
            width = G.getDip(337);
        }
        this.corner = corner;
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mView = new LinearLayout(mActi);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(sColor), corner));

        titleView = new LinearLayout(mActi);
        mView.addView(titleView);

        bodyView = new LinearLayout(mActi);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        bodyView.setBackgroundDrawable(G.mod.getDrawable(0, 0x11FFFFFF, corner));

        headView = new LinearLayout(mActi);
        bodyView.addView(headView);

        // With scrolling, content taller than height scrolls inside the ScrollView; without it,
        // subView is added straight to the body. In both branches subView is the content
        // container, so the add and remove methods behave the same.
        if(bScoll) {
            ScrollView svView = new ScrollView(mActi);

            subView = new LinearLayout(mActi);
            subView.setOrientation(LinearLayout.VERTICAL);
            subView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            svView.addView(subView);
            bodyView.addView(svView, G.mod.getLParam(width, height, true));
        }else{
            subView = new LinearLayout(mActi);
            subView.setOrientation(LinearLayout.VERTICAL);
            subView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            bodyView.addView(subView, G.mod.getLParam(width, height, true));
        }

        tagView = new LinearLayout(mActi);
        bodyView.addView(tagView);
        mView.addView(bodyView);

        setContentView(mView);
    }

    /**
     * This replaces the transparent window background set in the constructor, while
     * setBackground(int) below changes the outer layout's drawable instead.
     */
    public void setBackground(Drawable d){
        getWindow().setBackgroundDrawable(d);
    }

    public void setBackground(int col){
        mView.setBackgroundDrawable(G.mod.getDrawable(3, col, corner));
    }

    public void close(){
        this.dismiss();
    }

    /**
     * Returns the content column, not the ScrollView, in both modes.
     */
    public View getView() {
        return subView;
    }

    public void addTitleView(View view){
        titleView.addView(view);
    }

    public void addTitleView(View v, LinearLayout.LayoutParams l){
        titleView.addView(v, l);
    }

    public void addHeadView(View view){
        headView.addView(view);

    }

    public void addHeadView(View v, LinearLayout.LayoutParams l){
        headView.addView(v, l);
    }

    public void addView(View view){
        subView.addView(view);
    }

    public void addView(View view, LinearLayout.LayoutParams l){
        subView.addView(view, l);
    }

    /**
     * Every addView overload forwards to the same content column, passing the given params through
     * unchanged.
     */
    public void addView(LinearLayout view, LinearLayout.LayoutParams l){
        subView.addView(view, l);
    }

    public void addView(RelativeLayout view, LinearLayout.LayoutParams l){
        subView.addView(view, l);
    }

    public void addView(LinearLayout view, RelativeLayout.LayoutParams l){
        subView.addView(view, l);
    }

    public void addView(RelativeLayout view, RelativeLayout.LayoutParams l){
        subView.addView(view, l);
    }

    /**
     * Clears only the content column; the title, head and tag rows keep their views.
     */
    public void removeAllViews(){
        subView.removeAllViews();
    }

    public void addTagView(View view){
        tagView.addView(view);
    }

    public void addTagView(View view, LinearLayout.LayoutParams l){
        tagView.addView(view, l);
    }
}
