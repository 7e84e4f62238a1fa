/*
 * Builds a borderless dialog whose content is a vertical stack: a title row on top, then a body
 * holding a content area (optionally inside a ScrollView) followed by a tag row. The constructor
 * picks sizes from the screen, assembles the whole view tree once and installs it as the content
 * view. The public methods afterwards only append to or clear these rows: addView targets the
 * content area, addTitleView the header and addTagView the row below the content.
 */
package giil.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veltelor.util.G;

public class FreeDialog extends Dialog {
	private Activity mActi = null;
	private LinearLayout titleView = null;
	private LinearLayout bodyView = null;
	private LinearLayout subView = null;
	private LinearLayout tagView = null;
	private LinearLayout mView = null;
	/**
	 * Kept so setBackground(int) can rebuild the outer background with the same corner value the
	 * constructor received.
	 */
	private int corner = 3;
	
	/**
	 * width and height size both the body and the content area; a width of 7700 or G.FILL_PARENT
	 * is replaced from the screen size, and any other value passes through unchanged. bScoll puts
	 * the content area inside a ScrollView.
	 */
	public FreeDialog(Activity context, int width, int height, String sColor, int corner, boolean bScoll) {
		super(context);
		mActi=context;
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int dh = dm.heightPixels;
		// dh is the longer screen side, so the size class does not change with orientation; a
		// 720x1280 screen gives dh 1280 either way.
		if(dm.widthPixels > dm.heightPixels) dh = dm.widthPixels;
		
		// 화면 크기에 따라 폭 결정 (7700이면 화면별 기본 폭 사용)
		int wid = 1000;	
		// Trace for dh 1280: the third branch sets wid to 670 and, if width was 7700, width
		// becomes 500; a width of G.FILL_PARENT is then replaced by wid and becomes 670.
		if(dh < 700) {	wid = 300;		if(width == 7700) width = 250;	}
		else if(dh < 1000) {	wid = 470;	if(width == 7700) width = 400;	}
		else if(dh < 1500) {	wid = 670;	if(width == 7700) width = 500;	}
		else {	wid = 1000;		if(width == 7700) width = 700;	}
		if(width == G.FILL_PARENT) width = wid;
	    this.corner = corner;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window itself is made transparent so only mView's drawable, built with the corner
		// value, shows as the dialog's background.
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
		
		// Both branches build subView identically and differ only in whether a ScrollView sits
		// between bodyView and subView, so getView, addView and removeAllViews always work on
		// subView.
		if(bScoll) {
			ScrollView svView = new ScrollView(mActi);
			subView = new LinearLayout(mActi);
		    subView.setOrientation(LinearLayout.VERTICAL);
		    subView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		    svView.addView(subView);
		    bodyView.addView(svView, G.mod.getLParam(width, height, true));
		} else {
			subView = new LinearLayout(mActi);
		    subView.setOrientation(LinearLayout.VERTICAL);
		    subView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		    bodyView.addView(subView, G.mod.getLParam(width, height, true));
		}
		
	    // tagView is added to bodyView after the content, so tag items appear below the content
	    // inside the body.
	    tagView = new LinearLayout(mActi);
	    bodyView.addView(tagView);
	    mView.addView(bodyView);
	    
	    setContentView(mView);
	}
	
	/**
	 * Changes the window background, not the mView background that setBackground(int) replaces.
	 */
	public void setBackground(Drawable obj) {
		getWindow().setBackgroundDrawable(obj);
	}
	
	public FreeDialog(Activity context, int width, int height, String sColor, int corner) {
		this(context, width, height, sColor, corner, true);
	}
	
	public void setBackground(int col) {
		mView.setBackgroundDrawable(G.mod.getDrawable(3, col, corner));
	}
	
	public void close() {
		dismiss();
	}
	
	/**
	 * Returns the content area rather than the outer container, so callers reach the same view
	 * that addView fills.
	 */
	public View getView() {
		return subView;
	}
	
	public void addTitleView(View view) {
		titleView.addView(view);
	}
	
	public void addTitleView(View view, LinearLayout.LayoutParams param) {
		titleView.addView(view, param);
	}
	
	public void addView(View view) {
		subView.addView(view);
	}
	
	public void addView(View view, LinearLayout.LayoutParams param) {
		subView.addView(view, param);
	}
	
	public void addView(LinearLayout view, LinearLayout.LayoutParams param) {
		subView.addView(view, param);
	}
	
	public void addView(RelativeLayout view, LinearLayout.LayoutParams param) {
		subView.addView(view, param);
	}
	
	public void addView(LinearLayout view, RelativeLayout.LayoutParams param) {
		subView.addView(view, param);
	}
	
	public void addView(RelativeLayout view, RelativeLayout.LayoutParams param) {
		subView.addView(view, param);
	}
	
	public void removeAllViews() {
		subView.removeAllViews();
	}
	
	public void addTagView(View view) {
		tagView.addView(view);
	}
	
	public void addTagView(View view, LinearLayout.LayoutParams param) {
		tagView.addView(view, param);
	}
}
