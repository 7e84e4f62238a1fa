/*
 * Shows a titleless popup with a TimePicker, a button that jumps the picker to the current time,
 * and apply and close buttons. The constructor picks button sizes from the screen and stacks a
 * title bar, a scrollable picker area and the button row, which become the dialog content. Neither
 * listener callback carries the time: both receive the body view, and the caller reads the hour
 * and minute through getTimePicker. Apply and close each notify the listener and then dismiss the
 * dialog; show opens it.
 */
package giil.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.veltelor.util.G;
import com.veltelor.util.L;

import java.util.Calendar;

public class gSelectTime
{
	private Activity mActi=null;
    private TimePicker tp=null;
    private Button btnNow=null;
    public static final int SELECT_DAY=0;
	public static final int SELECT_WEEK=1;
	public static final int SELECT_MONTH=2;
	public static final int SELECT_YEAR=3;
    private Dialog abdlg = null;
    private LinearLayout bodyView=null;
    private RelativeLayout subView=null;
    /**
     * Per-instance counter for view IDs, starting at 160000. The relative-layout rules below refer
     * to views by these IDs.
     */
    private int gid=160000;
    public interface OnItemListener
	{
		void OnOKButtonClickListener(View view);
		void OnCancelButtonClickListener(View view);
	}
    OnItemListener OnItemListener=null;
	public void setOnItemListener(OnItemListener listener)
	{
		OnItemListener=listener;
	}
	public gSelectTime(Activity activity, String title, String sColor)
	{
		mActi=activity;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();	
		int dh=dm.heightPixels;
		// The tier uses the longer screen side. For example, 800 px gives 110 px wide buttons and
		// a 55 px height for both the Now button and the button row.
		if(dm.widthPixels>dm.heightPixels){dh=dm.widthPixels;}
		int wid;
		int chei;
		if(dh<700){wid=70;chei=30;}
		else if(dh<1000){wid=110;chei=55;}
		else if(dh<1500){wid=190;chei=80;}
		else{wid=250;chei=125;}
		abdlg = new Dialog(mActi);
		abdlg.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// A transparent window background means only the framed panel is drawn.
		abdlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout mView=new LinearLayout(mActi);
			mView.setOrientation(LinearLayout.VERTICAL);
			mView.setBackgroundDrawable(G.mod.getDrawable(3,Color.parseColor(sColor),3));
			LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(G.WRAP_CONTENT,G.WRAP_CONTENT);
			param.setMargins(0, 0, 0, 7);
			ViewGroup vgTitle=G.mod.makeTitlebar(activity, title, Color.parseColor(sColor));
			vgTitle.setId(gid++);
			mView.addView(vgTitle, param);
			bodyView=new LinearLayout(mActi);
				bodyView.setOrientation(LinearLayout.VERTICAL);
				bodyView.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT,G.WRAP_CONTENT));
				bodyView.setBackgroundDrawable(G.mod.getDrawable(0));
				ScrollView svView=new ScrollView(mActi);
					subView=new RelativeLayout(mActi);
					subView.setLayoutParams(new RelativeLayout.LayoutParams(G.FILL_PARENT,G.WRAP_CONTENT));
						tp=new TimePicker(activity);
						tp.setId(gid++);
						btnNow=new Button(activity);
						btnNow.setId(gid++);
						btnNow.setTextSize(12);
						btnNow.setText("N o w........");
						RelativeLayout.LayoutParams param1=G.mod.getRParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,0});
						RelativeLayout.LayoutParams param3=G.mod.getRParam(G.FILL_PARENT, chei);
						// The Now button sits under the picker, held to the bottom of the relative
						// layout, with 100 px side insets.
						param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
						param3.addRule(RelativeLayout.BELOW,tp.getId());
						param3.setMargins(100, 5, 100, 0);
						subView.addView(tp,param1);
						subView.addView(btnNow,param3);
						btnNow.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View view)
							{
								Calendar rightNow=Calendar.getInstance();
								// Reads the device clock in 24-hour form, which TimePicker's
								// setCurrentHour takes regardless of how the picker displays the
								// time.
								int h=rightNow.get(Calendar.HOUR_OF_DAY);
								int m=rightNow.get(Calendar.MINUTE);
								tp.setCurrentHour(h);
								tp.setCurrentMinute(m);
								
							}
						});
						svView.addView(subView);
				bodyView.addView(svView, G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,true));
				RelativeLayout rlout=new RelativeLayout(mActi);
				rlout.setId(gid++);
				gButton btnClose=new gButton(mActi, L.close(), Color.WHITE, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
				btnClose.setId(gid++);
				gButton btnSave=new gButton(mActi, L.apply[G.lang], Color.WHITE, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
				btnSave.setId(gid++);
				// Close is pinned right and apply sits to its left. Both fill the row height chei
				// that is applied when the row is added below.
				RelativeLayout.LayoutParams rparam1=G.mod.getRParam(wid,G.FILL_PARENT, new int[]{3,0,0,0});
				rparam1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				RelativeLayout.LayoutParams rparam2=G.mod.getRParam(wid,G.FILL_PARENT, new int[]{0,0,3,0});
				rparam2.addRule(RelativeLayout.LEFT_OF, btnClose.getId());
				rlout.addView(btnClose.getBtn(), rparam1);
				rlout.addView(btnSave.getBtn(), rparam2);
				btnSave.setOnItemListener(new gButton.OnItemListener()
				{	
					@Override
					public void OnButtonClickListener(View view)
					{
						if(OnItemListener!=null)
						{
							OnItemListener.OnOKButtonClickListener(bodyView);
						}
						abdlg.dismiss();
					}
				});
				btnClose.setOnItemListener(new gButton.OnItemListener()
				{	
					@Override
					public void OnButtonClickListener(View view)
					{
						if(OnItemListener!=null)
						{
							OnItemListener.OnCancelButtonClickListener(bodyView);
						}
						abdlg.dismiss();
					}
				});
				rlout.setBackgroundDrawable(G.mod.getDrawable(0));
				bodyView.addView(rlout, G.mod.getLParam(G.FILL_PARENT, chei, new int[]{7,5,7,7}));
			mView.addView(bodyView);
		
		int wMargin=20;
		// wider side margins in landscape
		if (mActi.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {wMargin=70;}
		LinearLayout transView=new LinearLayout(mActi);
		transView.setBackgroundColor(0xffffff);
		transView.addView(mView, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{wMargin,50,wMargin,50}));
		abdlg.setContentView(transView);
	}
	/**
	 * Returns the live picker, which is how a caller reads the chosen hour and minute after OK.
	 */
	public TimePicker getTimePicker()
	{
		return tp;
	}
	/**
	 * Expects hour in the 0–23 range, as TimePicker's setCurrentHour does.
	 */
	public void setDate(int hour,int min,DatePicker.OnDateChangedListener onDCListener)
	{
		tp.setCurrentHour(hour);
		tp.setCurrentMinute(min);
	}
	
	public void show()
	{
		abdlg.show();
	}
}
