/*
 * Draws a grid of text cells straight onto the canvas and tracks which cells are selected. texts
 * holds the labels in row-major order, and selectIndex maps each position to a selected flag.
 * rcDays holds one rectangle per cell; onDraw sets its bounds and onTouchEvent hit-tests it, so a
 * cell can only be tapped after it has been drawn. In radio mode a tap clears every flag and
 * selects one cell; in any other mode it toggles that cell. The static touch fields are shared by
 * every MagicView instance.
 */
package com.veltelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.veltelor.util.G;

import java.util.ArrayList;
import java.util.List;

public class MagicView extends View
{
	/**
	 * Only INPUT_RADIO gets single selection; any other mode value toggles cells independently.
	 */
	public static final int INPUT_RADIO = 1000;
	public static final int INPUT_CHECK = 1001;
	
	private int cols = 1;
	private int rows = 1;
	private RectF[] rcDays = null;
	private List<String> texts = null;
	private int[] textColors = null;
	private Bitmap[] bm = null;
	private Paint defpaint;
	private Paint curpaint;
	private Paint selpaint;
	private Paint tmppaint;
	private Paint txtpaint;
	private int sf = 3;
	private int textSize = 16;
	private int xPos,yPos;
	private int pushX = -1,pushY = -1,width,height;
	private int twidth,theight;
	private Drawable backcolor = null;
	
	private SparseBooleanArray selectIndex = new SparseBooleanArray();
	private int index = 0;

	public static float mx = 0;
	public static float my = 0;
	
	public static boolean bLTrack = false;
	public static boolean bRTrack = false;
	public static boolean bLLock = false;
	public static boolean bTLock = false;
	public static boolean bMouseDown = false;
	public static boolean bMouseUp = false;
	private int inputMode = INPUT_RADIO;
	
	public static VelocityTracker mVTracker = null;
	
	public static interface OnClickListener
	{
		public void OnButtonClickListener(int id,SparseArray<String> selection);
		public void OnLongClickListener(int id,SparseArray<String> selection);
	}
	
	public MagicView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		
		init(context);
		
	}
	
	public MagicView(Context context)
	{
		super(context);
		
		init(context);

	}
	
	public MagicView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		
		init(context);
	}
	
	/**
	 * With the default 1x1 grid only one rectangle is allocated; setColRow must run before a
	 * larger grid can be laid out.
	 */
	private void init(Context c)
	{

		G.setDisplayMetrics(c.getResources().getDisplayMetrics());

		defpaint = new Paint();
		curpaint = new Paint();
		selpaint = new Paint();
		txtpaint = new Paint();
		tmppaint = new Paint();
		
		defpaint.setAntiAlias(true);
		curpaint.setAntiAlias(true);
		selpaint.setAntiAlias(true);
		txtpaint.setAntiAlias(true);
		tmppaint.setAntiAlias(true);
		
		defpaint.setColor(0x66333333);
		curpaint.setColor(0x66ffffff);
		selpaint.setColor(0x99ffffff);
		txtpaint.setColor(0xdd000000);

		// These G.getDip calls come after G.setDisplayMetrics has been given this view's metrics.
		textSize = G.getDip(15);
		sf = G.getDip(2);
		
		int su = cols*rows;
		
		rcDays = new RectF[su];
		
		texts = new ArrayList<String>();
		bm = new Bitmap[su];
		
		yPos = 0;
		xPos = 0;
		
		for(int i = 0 ; i < su ; i ++)
		{
			rcDays[i] = new RectF();
		}
		
		// onDraw restores this captured background whenever the view is enabled.
		backcolor = this.getBackground();
	}
	
	public void setMode(int opt)
	{
		inputMode = opt;
	}
	
	public void setTextSize(int sz)
	{
		textSize = G.getDip(sz);
		
		refresh();
	}
	
	public void setDisplayMetrics()
	{
	}
	
	/**
	 * Turns the drawing cache off before invalidating; onDraw turns it back on once the grid is
	 * drawn.
	 */
	public void refresh()
	{
		setDrawingCacheEnabled(false);

		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Cell size divides the view minus its (cols-1) gaps of sf pixels. Example: 300 px wide, 3
		// columns and sf 4 give (300-8)/3 = 97, so the cells start at x 0, 101 and 202.
		twidth = getWidth();
		theight = getHeight();
		width = (twidth-sf*(cols-1)) / cols;
		height = (theight-sf*(rows-1)) / rows;
					
		yPos = 0;
		int pos = 0;
		for(int yi = 0 ; yi < rows ; yi ++)
		{
			xPos = 0;
			for(int xi = 0 ; xi < cols; xi ++)
			{
				// An empty text or the end of texts ends the row. pos then stops advancing, so
				// every later row breaks at the same entry and no cell after it is drawn.
				if(pos>=texts.size() || texts.get(pos).equals(""))break;
				
				rcDays[pos].set(xPos, yPos, xPos+width, yPos+height);

				if(this.selectIndex.get(pos)) canvas.drawRoundRect(rcDays[pos], 3, 3, curpaint);
				else canvas.drawRoundRect(rcDays[pos], 3, 3, defpaint);

				txtpaint.setTextAlign(Paint.Align.CENTER);
				txtpaint.setTextSize(textSize);

				canvas.save();
				canvas.clipRect(rcDays[pos]);	
				// When textColors is set it is indexed by position and needs an entry for each
				// drawn cell; otherwise selected text is black and unselected text light grey.
				if(textColors != null)
				{
					txtpaint.setColor(textColors[pos]);
				}
				else
				{
					if(this.selectIndex.get(pos)) txtpaint.setColor(Color.BLACK);
					else txtpaint.setColor(Color.LTGRAY);	
				}
				canvas.drawText(texts.get(pos), xPos+(width/2), yPos+(height/2)+(textSize/2), txtpaint);
				canvas.restore();
				
				// While a finger is down, the pressed cell gets a second translucent curpaint
				// layer, so it looks lighter than a plain selected cell.
				if(bMouseDown)
				{
					if(rcDays[pos].contains(pushX, pushY))
					{
						canvas.drawRoundRect(rcDays[pos], 3, 3, curpaint);
					}
				}
				
				pos ++;
				xPos += width + sf;
			}
			
			yPos += height + sf;
		}

		if(!this.isEnabled())
		{
			this.setBackgroundColor(0x33dddddd);
		}
		else this.setBackgroundDrawable(backcolor);
		
		this.setDrawingCacheEnabled(true);
		
		super.onDraw(canvas);
	}
	
	public void setTextColors(int[] cs)
	{
		textColors = cs;
	}
	
	/**
	 * Existing selection flags are kept. Only positions with no true flag are set to false, and
	 * flags beyond the new texts are dropped.
	 */
	public void setTexts(String[] ss)
	{
		texts.clear();
		for(int i = 0 ; i < ss.length; i ++)
		{
			index = i;
			if(selectIndex.get(index)!=true) selectIndex.put(index, false);
			this.texts.add(ss[i]);	
		}
		while(selectIndex.size() > ss.length) selectIndex.removeAt(selectIndex.size()-1);
	}
	
	/**
	 * Keeps the caller's list itself, so later changes to that list, and addItem, affect both. The
	 * selection is cleared first, so every position starts unselected.
	 */
	public void setTexts(List<String> ss)
	{
		selectIndex.clear();
		this.texts = ss;
		for(int i = 0 ; i < ss.size(); i ++)
		{
			index = i;
			if(selectIndex.get(index)!=true) selectIndex.put(index, false);	
		}

	}
	
	public void setBitmap(Bitmap[] bita)
	{
		this.bm = bita;
	}
	
	/**
	 * Returns the first position whose flag is true; with none selected it falls back to the first
	 * stored key.
	 */
	public int getSelectIndex()
	{
		for(int pt = 0 ; pt < selectIndex.size() ; pt++)
		{
			if(selectIndex.get(pt))
			{
				return selectIndex.keyAt(pt);
			}
		}
		
		return selectIndex.keyAt(0);
	}
	
	/**
	 * Maps each selected position to its label; the click listener receives this map.
	 */
	public SparseArray<String> getSelection()
	{
		SparseArray<String> ret = new SparseArray<String>();
		
		for(int pt = 0 ; pt < selectIndex.size() ; pt++)
		{
			if(selectIndex.get(pt))
			{
				ret.put(pt, this.texts.get(pt));
			}
		}
		
		return ret;
	}
	
	/**
	 * Clears every stored flag, then marks each listed position; a position not yet stored is
	 * added as selected.
	 */
	public void setSelection(List<Integer> slt)
	{
		for(int pt = 0 ; pt < selectIndex.size() ; pt++)
		{
			selectIndex.put(pt, false);
		}

		for(int i : slt)
		{
			selectIndex.put(i, true);
		}
	}
	
	public void setSelection(SparseArray<String> slt)
	{
		for(int pt = 0 ; pt < selectIndex.size() ; pt++)
		{
			selectIndex.put(pt, false);
		}

		for(int i = 0 ; i < slt.size() ; i ++)
		{
			int key = slt.keyAt(i);
			
			selectIndex.put(key, true);
		}
	}
	
	public void setSelection(int[] slt)
	{
		for(int pt = 0 ; pt < selectIndex.size() ; pt++)
		{
			selectIndex.put(pt, false);
		}

		for(int i : slt)
		{
			selectIndex.put(i, true);
		}
	}
	
	/**
	 * Applies the same radio or toggle rule as a tap and then redraws, but it never calls the
	 * listener.
	 */
	public void setPos(int pos)
	{
		int ps = 0;
		boolean bOut = false;
		
		if(inputMode == INPUT_RADIO)
		{
			for(int pt = 0 ; pt < selectIndex.size() ; pt++)
			{
				selectIndex.put(pt, false);
			}
			selectIndex.put(pos, true);
		}
		else
		{
			if(selectIndex.get(pos) == true) selectIndex.put(pos, false);
			else selectIndex.put(pos, true);
		}
		
		for(int y = 0 ; y < rows ; y++)
		{
			for(int x = 0 ; x < cols ; x++)
			{
				if(ps==pos) 
				{
					bOut = true;
					break;
				}
			}
			
			if(bOut)break;
		}
		
		refresh();
	}
	
	/**
	 * Replaces the rectangles with cols*rows empty ones. They get real bounds on the next onDraw,
	 * so until then a touch matches no cell.
	 */
	public void setColRow(int c,int r)
	{
		cols = c;
		rows = r;
		
		int su = cols*rows;
		
		rcDays = new RectF[su];
		
		yPos = 0;
		xPos = 0;
		
		for(int i = 0 ; i < su ; i ++)
		{
			rcDays[i] = new RectF();
		}

	}
	
	public void setRow(int r)
	{
		setColRow(cols,r);
	}
	
	public void setCol(int c)
	{
		setColRow(c,rows);
	}
	
	public void setColor(int c)
	{
		defpaint.setColor(c);
	}
	
	public void setTextColor(int c)
	{
		txtpaint.setColor(c);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
		// A disabled view still consumes the touch but changes nothing.
		if(!this.isEnabled()) return true;
		
    	switch(event.getAction())
    	{
    	case MotionEvent.ACTION_DOWN:
    		mx = event.getX(); my = event.getY();
    		bMouseDown = true;
    		bMouseUp = false;
    		nStart = System.currentTimeMillis();

    		pushX = (int)mx;
    		pushY = (int)my;
    		// Scans the cells row by row. If none contains the point, dpos ends on the last cell,
    		// cols*rows-1, and ACTION_UP then acts only if the finger lifts inside that cell.
    		dpos = -1;
    		
    		// find the cell under the touch point
    		for(int yi = 0 ; yi < rows ; yi ++)
			{
    			boolean bBreak = false;
				for(int xi = 0 ; xi < cols; xi ++)
				{
					dpos ++;
					
					if(rcDays[dpos].contains(pushX, pushY))
					{
						bBreak = true;
						break;
					}
				}
				if(bBreak)break;
			}
    		
    		refresh();
    		
    		break;
    	// Clearing bMouseDown means that if an ACTION_UP still follows, it can change the
    	// selection but does not call the listener.
    	case MotionEvent.ACTION_CANCEL:
    		
    		bMouseDown = false;
    		bRTrack = true;
    		bLTrack = false;
    		bTLock = true;

    		refresh();
    		
    		break;
    	case MotionEvent.ACTION_OUTSIDE:
    		
    		bMouseDown = false;
    		bRTrack = true;
    		bLTrack = false;
    		bTLock = true;

    		refresh();
    		
    		break;
    	case MotionEvent.ACTION_UP:
    		
    		bTLock = false;
    		bLLock = false;
    		bMouseUp = true;
    		nEnd = System.currentTimeMillis()-nStart;
    		
    		float cx = event.getX();
    		float cy = event.getY();
    		
    		// The selection changes only if the finger lifts inside the cell found on ACTION_DOWN.
    		if(rcDays[dpos].contains(cx, cy))
    		{
    			if(inputMode == INPUT_RADIO)
    			{
    				for(int pt = 0 ; pt < selectIndex.size() ; pt++)
    				{
    					selectIndex.put(pt, false);
    				}
    				selectIndex.put(dpos, true);
    			}
    			else
    			{
    				if(selectIndex.get(dpos) == true) selectIndex.put(dpos, false);
    				else selectIndex.put(dpos, true);
    			}
    			
    			// bMouseDown is false here only when CANCEL or OUTSIDE came after the press.
    			if(bMouseDown && this.OnClickListener != null)OnClickListener.OnButtonClickListener(dpos,getSelection());
    		}

    		pushX = -1;
    		pushY = -1;   		

    		bMouseDown = false;
    		bMouseUp = false;

    		bLTrack = false;
    		bRTrack = false;

    		refresh();
    		
    		break;
    	}
    	
    	// Returning true keeps this view receiving the rest of the gesture.
    	return true;
    }
	int dpos = -1;
	long nStart = 0;
	long nEnd = 0;
	MagicView.OnClickListener OnClickListener = null;
	public void setOnClickListener(MagicView.OnClickListener lsc)
	{
		OnClickListener = lsc;
	}
	
	/**
	 * Gives the new text an unselected flag at its own position, keeping selectIndex in step with
	 * texts.
	 */
	public void addItem(String str)
	{
		selectIndex.put(texts.size(), false);
		texts.add(str);
	}
}
