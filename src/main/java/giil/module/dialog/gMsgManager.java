/*
 * Builds a message dialog with a title bar, a scrollable message area and a row of one to three
 * buttons. When a button is tapped, it hands the dialog body to a listener. The constructor sizes
 * the buttons from the screen, creates them from the strs labels and sets the content view.
 * Afterwards, addView appends extra views under the message, setTitle changes the title text, and
 * show and close control the dialog. Each button calls its own listener method, if a listener is
 * set, and then dismisses the dialog.
 */
package giil.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltelor.util.G;

public class gMsgManager {
	private Dialog abdlg = null;
	private Activity mActi = null;
	private LinearLayout bodyView = null;
	private LinearLayout subView = null;
	/**
	 * Next view id to assign. It starts at 110000 and goes up by one for each id given in the
	 * constructor.
	 */
	private int gid = 110000;
	private TextView tvTitle = null;
	
	public gMsgManager(Activity a, String title, String msg, String[] strs, String sColor){
	    mActi = a;
	    // Uses the longer screen side so the button height is the same in both orientations. For
	    // example, a 720x1280 screen gives dh 1280, which falls in the under-1500 band and sets
	    // hei to 80.
	    DisplayMetrics dm = a.getResources().getDisplayMetrics();
	    int dh = dm.heightPixels;
	    if(dm.widthPixels > dm.heightPixels) dh = dm.widthPixels;
	    
	    int hei = 55;
	    if(dh < 700) hei = 30;
	    else if(dh < 1000) hei = 55;
	    else if(dh < 1500) hei = 80;
	    else hei = 125;
	    
	    abdlg = new Dialog(mActi);
		abdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		abdlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		LinearLayout mView = new LinearLayout(mActi);
		mView.setOrientation(LinearLayout.VERTICAL);
		mView.setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(sColor), 3));
		RelativeLayout layout = G.mod.makeTitlebar(a, title, Color.parseColor(sColor));
		// The title TextView is the first child of the title bar's first child; setTitle writes to
		// it later.
		tvTitle = (TextView)((ViewGroup)layout.getChildAt(0)).getChildAt(0);
		mView.addView(layout, G.mod.getLParam(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0,0,0,3}));
		
		bodyView = new LinearLayout(mActi);
		bodyView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		bodyView.setOrientation(LinearLayout.VERTICAL);
		bodyView.setBackgroundDrawable(G.mod.getDrawable(0));
		
		LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(gid++);
		rlout.setGravity(Gravity.CENTER);
		
		ScrollView svView = new ScrollView(mActi);
		subView = new LinearLayout(mActi);
		subView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		subView.setOrientation(LinearLayout.VERTICAL);
		
		TextView tvMsg = new TextView(mActi);
		tvMsg.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tvMsg.setGravity(Gravity.CENTER);
		tvMsg.setTextSize(19);
		tvMsg.setText(msg);
		tvMsg.setPadding(5, 20, 5, 25);
		tvMsg.setTextColor(0xffffffff);
		subView.setBackgroundColor(0x77555555);
		subView.addView(tvMsg);
		svView.addView(subView);

		// The scroll area takes weight 1, and the button row gets a fixed height of hei plus 5.
		bodyView.addView(svView, G.mod.getLParam(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{3,0,3,5}, true));
		bodyView.addView(rlout, G.mod.getLParam(LinearLayout.LayoutParams.FILL_PARENT, hei+5));
		
	    // strs[0] labels the cancel button, strs[1] the OK button and strs[2] the extra button.
	    // The buttons are added in the order extra, OK, cancel, so they appear left to right in
	    // that order and split the row equally through width 0 and weight 1. strs needs at least
	    // one entry, because strs[0] is always read.
	    if(strs.length >= 3){ // 기타버튼
			gButton btnOpt = new gButton(mActi, strs[2], -1, G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
			btnOpt.setId(gid++);
			rlout.addView(btnOpt.getBtn(), G.mod.getLParam(0, hei, new int[]{5,3,5,3}, true));
			btnOpt.setOnItemListener(new gButton.OnItemListener() {
				@Override
				public void OnButtonClickListener(View sender) {
					// Every callback receives bodyView rather than the pressed button, so the
					// listener can read the views added through addView.
					if(OnItemListener != null) OnItemListener.OnOptButtonClickListener(bodyView);
					abdlg.dismiss();
				}
			});
		}
		
	    if(strs.length >= 2){ // OK버튼
			gButton btnSave = new gButton(mActi, strs[1], -1, G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
			rlout.addView(btnSave.getBtn(), G.mod.getLParam(0, hei, new int[]{5,3,5,3}, true));
			btnSave.setOnItemListener(new gButton.OnItemListener() {
				@Override
				public void OnButtonClickListener(View sender) {
					if(OnItemListener != null) OnItemListener.OnOKButtonClickListener(bodyView);
					abdlg.dismiss();
				}
			});
		}
		
		gButton btnClose = new gButton(mActi, strs[0], -1, G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
		btnClose.setId(gid++);
		btnClose.setText(strs[0]);
		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		rlout.addView(btnClose.getBtn(), G.mod.getLParam(0, hei, new int[]{5,3,5,3}, true));
		btnClose.setOnItemListener(new gButton.OnItemListener() {
			@Override
			public void OnButtonClickListener(View sender) {
				if(OnItemListener != null) OnItemListener.OnCancelButtonClickListener(bodyView);
				abdlg.dismiss();
			}
		});
		mView.addView(bodyView);
		
    	int wMargin = mActi.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 50 : 10;
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mParam.setMargins(wMargin, 10, wMargin, 10);
		LinearLayout transView = new LinearLayout(mActi);
		transView.setBackgroundColor(0xFFFFFF);
		transView.addView(mView, mParam);
		abdlg.setContentView(transView);
	}

	public void addView(ViewGroup view){
		// Views go into subView under the message text, inside the ScrollView, so long content
		// scrolls.
		subView.addView(view);
	}
	public void addView(ViewGroup view, LinearLayout.LayoutParams param){
		subView.addView(view, param);
	}
	OnItemListener OnItemListener = null;
	public interface OnItemListener {
		void OnOKButtonClickListener(View sender);
		void OnCancelButtonClickListener(View sender);
		void OnOptButtonClickListener(View sender);
	}
	public void setTitle(String title){
		tvTitle.setText(title);
	}
	
	public void setOnItemListener(OnItemListener listener) {
		OnItemListener = listener;
	}
	
	public void close(){
		abdlg.dismiss();
	}
	
	public void show(){
		abdlg.show();
	}
}
