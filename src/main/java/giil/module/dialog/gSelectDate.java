/*
 * Shows a titleless popup for picking a date at day, month or year granularity and hands the
 * chosen value back as a string. The constructor sizes the controls from the screen and builds a
 * title bar, a body holding one picker view chosen by mode, and a row with apply and close
 * buttons. It then installs all of this as the dialog content. The picker is kept in dp and cast
 * back to its concrete type by getDate and both setDate overloads, so mode decides which cast is
 * valid and must stay as set at construction. Apply reports getDate() to the listener and close
 * reports a cancel; both then dismiss the dialog, and show opens it.
 */
package giil.module.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.view.CalendarView;

import giil.view.MonthView;
import giil.view.YearView;

public class gSelectDate
{
	private Activity mActi=null;
    private View dp=null;
    /**
     * Granularity codes for mode. Week mode creates no picker, so dp stays null, getDate yields an
     * empty string and setDate does nothing.
     */
    public static final int SELECT_DAY=0;
	public static final int SELECT_WEEK=1;
	public static final int SELECT_MONTH=2;
	public static final int SELECT_YEAR=3;
    private int mode=SELECT_DAY;
    private Dialog abdlg = null;
    private LinearLayout bodyView=null;
    private RelativeLayout subView=null;
    /**
     * Per-instance counter for view IDs, starting at 200000. The button row's LEFT_OF rule refers
     * to a view by one of these IDs.
     */
    private int gid=200000;
    public interface OnItemListener
	{
		/**
		 * strdate is whatever the active picker's getDate returns.
		 */
		void OnOKButtonClickListener(View view,String strdate);
		void OnCancelButtonClickListener(View view);
	}
    OnItemListener OnItemListener=null;
	public void setOnItemListener(OnItemListener listener)
	{
		OnItemListener=listener;
	}
	public gSelectDate(Activity activity, int lang, String title, String sColor)
	{
		this(activity, lang, title, sColor, SELECT_DAY);
	}
	public gSelectDate(Activity activity, int lang, String title, String sColor, int md)
	{
		mActi=activity;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();	
		// The size tier uses the longer screen side, so rotation does not change it. For example,
		// 1280 px gives a 570 px calendar height, 190 px wide buttons and an 80 px button row.
		int dh=dm.heightPixels;
		if(dm.widthPixels>dm.heightPixels){dh=dm.widthPixels;}
		int hei;
		int wid;
		int chei;
		if(dh<700){hei=200;wid=70;chei=30;}
		else if(dh<1000){hei=570;wid=110;chei=55;}
		else if(dh<1500){hei=570;wid=190;chei=80;}
		else{hei=770;wid=250;chei=125;}
		// Sets the shared language index before MonthView, YearView and L.apply read it. It is
		// used as an array index, so it must be valid for L.apply.
		G.lang=lang;
		mode=md;
		abdlg = new Dialog(mActi);
		abdlg.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Color 0 is transparent, so only the framed content view is visible.
		abdlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout mView=new LinearLayout(mActi);
			mView.setOrientation(LinearLayout.VERTICAL);
			mView.setBackgroundDrawable(G.mod.getDrawable(3,Color.parseColor(sColor),3));
			ViewGroup vgTitle=G.mod.makeTitlebar(activity, title, Color.parseColor(sColor));
			vgTitle.setId(gid++);
			mView.addView(vgTitle, G.mod.getLParam(G.WRAP_CONTENT, G.WRAP_CONTENT, new int[]{0,0,0,7}));
			bodyView=new LinearLayout(mActi);
				bodyView.setOrientation(LinearLayout.VERTICAL);
				bodyView.setLayoutParams(new ViewGroup.LayoutParams(G.WRAP_CONTENT,G.WRAP_CONTENT));
				bodyView.setBackgroundDrawable(G.mod.getDrawable(0));
				subView=new RelativeLayout(mActi);
					subView.setLayoutParams(new RelativeLayout.LayoutParams(G.WRAP_CONTENT,G.WRAP_CONTENT));
					switch(mode)
					{
					case SELECT_DAY:
						{
							dp=new CalendarView(mActi);
							if(G.displayMetrics!=null)
							{
								((CalendarView)dp).setDisplayMetrics();
							}
							subView.addView(dp, G.mod.getRParam(G.FILL_PARENT, hei, new int[]{3,0,5,3}));
							((CalendarView)dp).setOnClickListener(new CalendarView.OnClickListener(){

								@Override
								public void OnButtonClickListener(View view, String strMode,
										String strDate)
								{
									// Tapping in "month" mode opens the system date picker, seeded
									// from the calendar's current year-month-day string.
									if(strMode.equals("month"))
									{
										String [] stddate=((CalendarView)dp).getDate().split("-");
										int year=Integer.parseInt(stddate[0]);
										// DatePickerDialog months are zero-based. The stored month
										// is lowered by one here and raised by one again in
										// onDateSet, so month 3 goes in as 2 and comes back as 3.
										int month=Integer.parseInt(stddate[1])-1;
										int day=Integer.parseInt(stddate[2]);
										DatePickerDialog dateDialog=new DatePickerDialog(mActi, new DatePickerDialog.OnDateSetListener()
										{
						
											@Override
											public void onDateSet(DatePicker view, int y, int moy,int dom) {
												((CalendarView)dp).setDate(G.decimalFormat.format(y)+"-"+G.decimalFormat.format(moy+1)+"-"+G.decimalFormat.format(dom));
												((CalendarView)dp).invalidate();
											}
										},year,month,day);
										dateDialog.show();
									}
								}

								@Override
								public void OnChangeListener(View view,
										String strMode, String strDate)
								{
									
								}

								@Override
								public void OnLongClickListener(View view,
										String strMode, String strDate)
								{
									
								}
								
							});
						}
						break;
					case SELECT_WEEK:
						
						break;
					case SELECT_MONTH:
						dp=new MonthView(mActi, G.lang, G.FILL_PARENT,G.WRAP_CONTENT,Color.parseColor(sColor));
						subView.addView(dp, G.mod.getRParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,10}));
						break;
					case SELECT_YEAR:
						dp=new YearView(mActi, G.lang, G.FILL_PARENT,G.WRAP_CONTENT,Color.parseColor(sColor));
						subView.addView(dp, G.mod.getRParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,10}));
						break;
					}
				bodyView.addView(subView, G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,true));
				
			
				RelativeLayout rlout=new RelativeLayout(mActi);
				rlout.setId(gid++);
				gButton btnClose=new gButton(mActi, L.close(), Color.WHITE, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
				btnClose.setId(gid++);
				gButton btnSave=new gButton(mActi, L.apply[G.lang], Color.WHITE, G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
				btnSave.setId(gid++);
				// Close is pinned to the right edge and apply is placed to its left. Both use the
				// tier's width and row height.
				RelativeLayout.LayoutParams rparam1=G.mod.getRParam(wid,chei, new int[]{3,0,0,0});
				rparam1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				RelativeLayout.LayoutParams rparam2=G.mod.getRParam(wid,chei, new int[]{0,0,3,0});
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
							// Passes the body view rather than the clicked button, with the date
							// read before the dialog closes.
							OnItemListener.OnOKButtonClickListener(bodyView, getDate());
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
				bodyView.addView(rlout, G.mod.getLParam(G.WRAP_CONTENT, chei, new int[]{7,5,7,7}));
			mView.addView(bodyView);
		int wMargin=5;
		LinearLayout transView=new LinearLayout(mActi);
		// Transparent wrapper whose margins leave a see-through gap around the visible panel.
		transView.setBackgroundColor(0xffffff);
		transView.addView(mView, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{wMargin,10,wMargin,10}));
		abdlg.setContentView(transView);
	}
	public String getDate()
	{
		String result=null;
		// A mode outside the four codes leaves result null.
		switch(mode)
		{
		case SELECT_DAY:
			result=((CalendarView)dp).getDate();
			break;
		case SELECT_WEEK:
			result="";
			break;
		case SELECT_MONTH:
			result=((MonthView)dp).getDate();
			break;
		case SELECT_YEAR:
			result=((YearView)dp).getDate();
			break;
		}
		return result;
	}
	public void setDate(int year,int month,int day)
	{
		switch(mode)
		{
		// The month is passed through unshifted, so callers give it one-based, matching the
		// year-month-day string form.
		case SELECT_DAY:
			((CalendarView)dp).setDate(G.decimalFormat.format(year)+"-"+G.decimalFormat.format(month)+"-"+G.decimalFormat.format(day));
			((CalendarView)dp).invalidate();
			break;
		case SELECT_WEEK:
			break;
		case SELECT_MONTH:
			((MonthView)dp).setDate(G.decimalFormat.format(year)+"-"+G.decimalFormat.format(month)+"-"+G.decimalFormat.format(day));
			break;
		case SELECT_YEAR:
			((YearView)dp).setDate(G.decimalFormat.format(year)+"-"+G.decimalFormat.format(month)+"-"+G.decimalFormat.format(day));
			break;
		}
	}
	/**
	 * Takes a string in the active picker's own format, which for day mode is the year-month-day
	 * form split above.
	 */
	public void setDate(String date)
	{
		switch(mode)
		{
		case SELECT_DAY:
			((CalendarView)dp).setDate(date);
			((CalendarView)dp).invalidate();
			break;
		case SELECT_WEEK:
			break;
		case SELECT_MONTH:
			((MonthView)dp).setDate(date);
			break;
		case SELECT_YEAR:
			((YearView)dp).setDate(date);
			break;
		}
	}
	public void show()
	{
		abdlg.show();
	}
}
