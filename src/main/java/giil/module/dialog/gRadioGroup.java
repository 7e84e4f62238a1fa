/*
 * Builds a row or column of Buttons that behave as a single-choice group by swapping background
 * drawables. The constructor creates one button per label, or one per image when no labels are
 * given, and routes every click through one shared listener. That listener finds the clicked
 * button's index by view ID, calls setSelectIndex to repaint every button with the default
 * drawable and the chosen one with the pressed drawable, then reports the index to the caller. The
 * caller places the group by adding the container from getLayout to its own view tree.
 */
package giil.module.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veltelor.util.G;

public class gRadioGroup
{
	/**
	 * Per-instance counter for view IDs, starting at 120000. The click handler matches buttons by
	 * ID, so every button in the group gets a distinct one from here.
	 */
	private int gid=120000;
	Button [] subs=null;
	/**
	 * Starts at 0, yet no button shows the pressed drawable until setSelectIndex is called. A
	 * value of -1 means nothing is selected.
	 */
	int selectIndex=0;
	LinearLayout layout=null;
	OnItemListener OnItemListener=null;
	public interface OnItemListener
	{
		void OnButtonClickListener(View view,int index);
	}
	public void setOnItemListener(OnItemListener listener)
	{
		OnItemListener=listener;
	}
	View.OnClickListener stateClickListener=new View.OnClickListener(){
		
		@Override
		public void onClick(View v)
		{
			// If no button's ID matches, selectIndex keeps its previous value, and that is what
			// the listener receives.
			for(int i=0;i<subs.length;i++)
			{
				if(v.getId()==subs[i].getId())
				{
					setSelectIndex(i);
				}
			}
			if(OnItemListener!=null)
			{
				OnItemListener.OnButtonClickListener(v, selectIndex);
			}
		}
	};
	Drawable defBtnRes;
	Drawable pressBtnRes;
	public gRadioGroup(Activity activity,int orientation,String [] strs,int [] imgs,Drawable defalut,Drawable press,int height,int pad)
	{
		defBtnRes=defalut;
		pressBtnRes=press;
		// Offset to the icon size based on window height. Below 700 icons are 27x27, above 1000
		// they are 57x57, and otherwise 37x37.
		int ph=0;
		G.windowhei=activity.getWindowManager().getDefaultDisplay().getHeight();
		if(G.windowhei<700)
		{
			ph=-10;
		}
		else if(G.windowhei>1000)
		{
			ph=20;
		}
		layout=new LinearLayout(activity);
		layout.setOrientation(orientation);
		layout.setId(gid++);
		layout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT,height));
		// The alpha byte is zero, so the container background is fully transparent.
		layout.setBackgroundColor(0xffffff);
		LinearLayout.LayoutParams param=G.mod.getLParam(G.FILL_PARENT, height, new int[]{2,0,0,0},true);
		// Labels set the button count, so imgs, if given, must be at least as long as strs. If
		// both are null, subs stays null and length and setSelectIndex cannot be used.
		if(strs!=null)
		{
			subs=new Button[strs.length];
			for(int i=0;i<strs.length;i++)
			{
				Button button=new Button(activity);
				button.setId(gid++);
				button.setPadding(pad, pad, pad, pad);
				button.setBackgroundDrawable(defBtnRes);
				if(imgs!=null)
				{
					Drawable drawable=activity.getResources().getDrawable(imgs[i]); 
					drawable.setBounds(0,0,37+ph,37+ph);
					button.setCompoundDrawables(drawable, null,null, null);
				}
				button.setTextSize(16);
				button.setText(strs[i]);
				subs[i]=button;
				button.setOnClickListener(stateClickListener);
				layout.addView(button,param);
			}
		}
		else
		{
			if(imgs!=null)
			{
				subs=new Button[imgs.length];
				for(int i=0;i<imgs.length;i++)
				{
					Button button=new Button(activity);
					button.setId(gid++);
					Drawable drawable=activity.getResources().getDrawable(imgs[i]); 
					drawable.setBounds(0,0,37+ph,37+ph);
					// With no labels, the icon is drawn above the button's empty text rather than
					// to its left.
					button.setCompoundDrawables(null,drawable,null,null);
					button.setPadding(pad, pad, pad, pad);
					button.setBackgroundDrawable(defBtnRes);
					subs[i]=button;
					button.setOnClickListener(stateClickListener);
					layout.addView(button,param);
				}
			}
		}
	}
	public gRadioGroup(Activity activity,int orientation,String [] strs,int [] imgs,Drawable defalut,Drawable press,int height)
	{
		// Defaults the padding to 1.
		this(activity,orientation,strs,imgs,defalut,press,height,1);
	}

	public gRadioGroup(Activity activity,int orientation,String [] strs,int [] imgs,Drawable defalut,Drawable press)
	{
		// Defaults the height to G.FILL_PARENT and the padding to 1.
		this(activity,orientation,strs,imgs,defalut,press,G.FILL_PARENT,1);
	}
	public void setTypeface(Typeface type)
	{
		if(subs!=null)
		{
			for(int i=0;i<subs.length;i++)
			{
				subs[i].setTypeface(type);
			}
		}
	}
	public int length()
	{
		return subs.length;
	}
	public void setTextSize(float sz)
	{
		if(subs!=null)
		{
			for(int i=0;i<subs.length;i++)
			{
				subs[i].setTextSize(sz);
			}
		}
	}
	public void setImagePadding(int [] pa)
	{
		if(subs!=null)
		{
			// Stops at the shorter of the button array and the padding array.
			for(int i=0;i<subs.length&&pa.length>i;i++)
			{
				subs[i].setPadding(pa[i], pa[i], pa[i], pa[i]);
			}
		}
	}
	public int getSelectIndex()
	{
		return selectIndex;
	}
	public Button getSelectButton()
	{
		return selectIndex<0?null:getButton(selectIndex);
	}
	public Button getButton(int index)
	{
		// Indices past the end return null. A negative index is not checked here, which is why
		// getSelectButton tests for it first.
		return subs==null || subs.length<=index?null:subs[index];
	}
	public void setSelectIndex(int index)
	{
		for(int i=0;i<subs.length;i++)
		{
			subs[i].setBackgroundDrawable(defBtnRes);
		}
		// An out-of-range index clears every highlight and records -1.
		if(index>=0 && subs.length>index)
		{
			subs[index].setBackgroundDrawable(pressBtnRes);
			selectIndex=index;
		}
		else
		{
			selectIndex=-1;
		}
	}
	public LinearLayout getLayout()
	{
		return layout;
	}
}
