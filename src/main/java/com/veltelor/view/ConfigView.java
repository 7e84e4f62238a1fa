/*
 * Builds one settings row: a fixed-size indicator on the left and a gButton filling the rest of
 * the row at the same height. Each constructor creates a different indicator: a colour swatch, a
 * text box, a checkbox image, a picture from a resource array, or the first of a list of option
 * texts. The other indicator fields stay null. The setValue overloads and isChecked then act only
 * on the indicator that exists and do nothing for the others.
 */
package com.veltelor.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

import giil.module.dialog.gButton;

public class ConfigView extends LinearLayout
{
	private TextView _tv = null;
	private View _v = null;
	private ImageView _cb = null;
	private ImageView _img = null;
	private int[] _imgs = null;
	/**
	 * Placeholders only: every constructor calls setPx, which overwrites wid and hei before any
	 * child is added.
	 */
	private int wid = 55;
	private int hei = 55;
	private boolean bChecked = true;
	
	Activity _context = null;

	private gButton _btn;
	
	/**
	 * 颜色配置
	 */
	public ConfigView(Activity context, String btnText, int colour)
	{
		super(context);
			
		_context = context;
		// setPx must run before the addView calls so the LayoutParams use the screen-based size
		// instead of the defaults.
		setPx(_context);
		
		_v = new View(context);
		// setValue(int) repeats this call with a new colour, so the swatch is redrawn the same
		// way.
		_v.setBackgroundDrawable(G.mod.getDrawable(3, colour, 3));
	
		_btn = new gButton(context,btnText,Color.WHITE,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
		
		addView(_v,new LinearLayout.LayoutParams(wid,hei));
		addView(_btn.getBtn(),G.mod.getLParam(G.FILL_PARENT,hei,3,0,0,0));
	}
	
	/**
	 * 文本配置
	 */
	public ConfigView(Activity context, String btnText, String txt)
	{
		super(context);
		
		_context = context;
		setPx(_context);
		
		_tv = new TextView(context);
		_tv.setBackgroundDrawable(G.mod.getDrawable(3, 0x99ffffff, 3));
		_tv.setGravity(Gravity.CENTER);
		_tv.setSingleLine(true);
		_tv.setTextSize(15);
		_tv.setTextColor(0xee333333);
		_tv.setText(txt);
		
		_btn = new gButton(context,btnText,Color.WHITE,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
		
		addView(_tv,new LinearLayout.LayoutParams(wid,hei));
		addView(_btn.getBtn(),G.mod.getLParam(G.FILL_PARENT,hei,3,0,0,0));
	}
	
	/**
	 * 选支配置
	 */
	public ConfigView(Activity context, String btnText, boolean chk)
	{
		super(context);
		
		_context = context;
		setPx(_context);
		
		_cb = new ImageView(context);
		_cb.setBackgroundDrawable(G.mod.getDrawable(3, 0x33ffffff, 3));
		_cb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	
		bChecked = chk;
		if(bChecked)_cb.setImageResource(android.R.drawable.checkbox_on_background);
		else _cb.setImageResource(android.R.drawable.checkbox_off_background);
			
		_btn = new gButton(context,btnText,Color.WHITE,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));

		addView(_cb,new LinearLayout.LayoutParams(wid,hei));
		addView(_btn.getBtn(),G.mod.getLParam(G.FILL_PARENT,hei,3,0,0,0));
	}
	
	/**
	 * 图片配置
	 */
	public ConfigView(Activity context, String btnText, int[] src , int id)
	{
		super(context);
		
		_context = context;
		setPx(_context);
			
		_imgs = src;
		_img = new ImageView(context);
		_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Runs after _imgs and _img are set; because _v is null, setValue takes its image branch,
		// so id must be a valid index into src.
		setValue(id);
			
		_btn = new gButton(context,btnText,Color.WHITE,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));

		addView(_img,new LinearLayout.LayoutParams(wid,hei));
		addView(_btn.getBtn(),G.mod.getLParam(G.FILL_PARENT,hei,3,0,0,0));
	}
	
	/**
	 * 选项文本配置，显示第一个选项
	 */
	public ConfigView(Activity context, String btnText, String[] arr , int id)
	{
		super(context);
		
		_context = context;
		setPx(_context);
		
		_tv = new TextView(context);
		_tv.setBackgroundDrawable(G.mod.getDrawable(3, 0x99ffffff, 3));
		_tv.setGravity(Gravity.CENTER);
		_tv.setSingleLine(true);
		_tv.setTextSize(15);
		_tv.setTextColor(0xee333333);
		// arr needs at least one entry or this throws ArrayIndexOutOfBoundsException;
		// setValue(String) can replace the text later.
		_tv.setText(arr[0]);
		
		_btn = new gButton(context,btnText,Color.WHITE,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
		
		addView(_tv,new LinearLayout.LayoutParams(wid,hei));
		addView(_btn.getBtn(),G.mod.getLParam(G.FILL_PARENT,hei,3,0,0,0));
	}
	
	/**
	 * Uses the larger screen dimension, so rotating the device keeps the same size. Example:
	 * 720x1280 gives 1280, which falls in the under-1500 band, so hei = 80 and wid = 125; 480x800
	 * gives hei 55 and wid 90.
	 */
	public void setPx(Activity context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();  
        int dh = dm.heightPixels;  
        if(dm.widthPixels > dm.heightPixels)
        {
        	dh = dm.widthPixels;
        }

        if(dh < 700) 
        {
        	hei = 30;
        	wid = 55;
        }
        else if(dh < 1000) 
        {
        	hei = 55;
        	wid = 90;
        }
        else if(dh < 1500) 
        {
        	hei = 80;
        	wid = 125;
        }
        else
        {
        	hei = 120;
        	wid = 150;
        }       
	}
	
	public gButton getBtn()
	{
		return _btn;
	}
	
	/**
	 * The meaning of id depends on the row kind. For the colour row it is the colour handed to the
	 * drawable. For the image row it indexes _imgs: even indexes show the decoded bitmap as is,
	 * and odd ones mirror it (id 3 shows _imgs[3] flipped left to right). Text and checkbox rows
	 * ignore it.
	 */
	public void setValue(int id)
	{	
		if(_v != null)_v.setBackgroundDrawable(G.mod.getDrawable(3, id, 3));
		else if(_img != null)
		{
			Bitmap bmp = BitmapFactory.decodeResource(_context.getResources(), _imgs[id]);
			
			if(id%2 == 0)
			{
				_img.setImageBitmap(bmp);
			}
			else
			{
				// odd ids show the image mirrored horizontally
				Matrix matrix=new Matrix();   
			    // preScale(-1, 1) negates x; createBitmap applies the matrix to the whole bitmap
			    // and returns a new one of the same size.
			    matrix.preScale(-1, 1);  
				bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),bmp.getHeight(), matrix, false);
				_img.setImageBitmap(bmp);
			}
		}
	}
	
	public void setValue(String txt)
	{
		if(_tv != null)_tv.setText(txt);
	}
	
	/**
	 * Sets the flag and the icon together so isChecked matches what is shown; rows without a
	 * checkbox ignore the call.
	 */
	public void setValue(boolean chk)
	{
		if(_cb != null)
		{
			bChecked = chk;
			if(bChecked)_cb.setImageResource(android.R.drawable.checkbox_on_background);
			else _cb.setImageResource(android.R.drawable.checkbox_off_background);
		}
	}
	
	/**
	 * Any row that is not a checkbox row reports false, whatever bChecked holds.
	 */
	public boolean isChecked()
	{
		if(_cb != null) return bChecked;
		else return false;
	}
}
