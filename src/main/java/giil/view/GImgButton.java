/*
 * A LinearLayout that acts as a button: its background is the given drawable, and addText and
 * addImage append a TextView or ImageView child, placed through G.mod.getLParam with {x, y, 0, 0},
 * and return it for further styling. The context kept by the constructor is reused to create every
 * child.
 */
package giil.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

/**
 * 이미지 버튼을 만들기 위한 클래스
 */
public class GImgButton extends LinearLayout {

	
	/**
	 * Set once by the constructor; every child view built in addText and addImage uses it.
	 */
	Context _context = null;
	
	public GImgButton(Context context,Drawable drawable) {
		super(context);
		_context = context;
		setBackgroundDrawable(drawable);
	}

	public GImgButton(Context context) {
		this(context,G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
	}
	
	public TextView addText(String txt){
		return addText(txt,0,0,-1,0xff333333);
	}
	public TextView addText(String txt,int x,int y){
		return addText(txt,x,y,-1,0xff333333);
	}
	public TextView addText(String txt,int x,int y,float ts){
		return addText(txt,x,y,ts,0xff333333);
	}
	/**
	 * A ts of -1 or below keeps the TextView's default size, while 0 and up is applied. The
	 * shorter overloads pass -1 and 0xff333333.
	 */
	public TextView addText(String txt,int x,int y,float ts,int textColor){
		TextView tt = new TextView(_context);
		tt.setText(txt);
		if(ts>-1){
			tt.setTextSize(ts);
		}		
		tt.setTextColor(textColor);
		addView(tt,G.mod.getLParam(G.WRAP_CONTENT, G.WRAP_CONTENT, new int[]{x,y,0,0}));
		return tt;
	}
	
	public ImageView addImage(Object obj,int x,int y){
		return addImage(obj,x,y,-1,-1);
	}
	public ImageView addImage(Object obj,int x,int y,int width,int height){
		ImageView iv = new ImageView(_context);
		// Any other type, null included, leaves the ImageView without an image, but it is still
		// added.
		if(obj instanceof Drawable){
			iv.setImageDrawable((Drawable)obj);
		}else if(obj instanceof Integer){
			iv.setImageResource((Integer)obj);
		}else if(obj instanceof Bitmap){
			iv.setImageBitmap((Bitmap)obj);
		}
		// Only -1 becomes G.WRAP_CONTENT; any other number, 0 included, is passed on as the size.
		width = width==-1 ? G.WRAP_CONTENT:width;
		height = height==-1 ? G.WRAP_CONTENT:height;
		addView(iv,G.mod.getLParam(width, height, new int[]{x,y,0,0}));
		return iv;
	}
	
}
