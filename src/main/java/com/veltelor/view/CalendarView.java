package com.veltelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.veltelor.util.G;

import java.util.Calendar;

/**
 * A month drawn on a Canvas: a header with the shown year and month over a seven-column grid of
 * the month's days, Sunday first, the chosen day marked. A tap on the header reports "month", a
 * tap on a day chooses it and reports "day", a long press on a day reports through
 * OnLongClickListener, and a horizontal swipe shows the month before or after and reports through
 * OnChangeListener. Dates are "yyyy-MM-dd".
 */
public class CalendarView extends View
{
	public interface OnClickListener
	{
		public void OnButtonClickListener(View view, String strMode, String strDate);
		public void OnChangeListener(View view, String strMode, String strDate);
		public void OnLongClickListener(View view, String strMode, String strDate);
	}

	private String cDate = G.getCurrentDate();
	private int headHei = 40;
	private int textSize = 16;
	private float mx = 0, my = 0;
	private Paint paint = new Paint();
	CalendarView.OnClickListener OnClickListener = null;

	public CalendarView(Context context)
	{
		super(context);
		G.setDisplayMetrics(context.getResources().getDisplayMetrics());
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		setDisplayMetrics();
	}

	public void setDisplayMetrics()
	{
		headHei = G.getDip(40);
		textSize = G.getDip(16);
	}

	public void setOnClickListener(CalendarView.OnClickListener listener)
	{
		OnClickListener = listener;
	}

	public String getDate()
	{
		return cDate;
	}

	public void setDate(String date)
	{
		cDate = date;
	}

	/**
	 * The first day of the shown month.
	 */
	private Calendar firstDay()
	{
		String[] part = cDate.split("-");
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(part[0]), Integer.parseInt(part[1]) - 1, 1);
		return cal;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Calendar cal = firstDay();
		int offset = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = Integer.parseInt(cDate.split("-")[2]);
		float cw = getWidth() / 7f, ch = (getHeight() - headHei) / 6f;

		paint.setTextSize(textSize);
		paint.setColor(0xdd333333);
		canvas.drawRect(0, 0, getWidth(), headHei, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(cDate.substring(0, 7), getWidth() / 2f, (headHei + textSize) / 2f, paint);
		for(int d = 1; d <= days; d++)
		{
			int cell = offset + d - 1;
			float x = (cell % 7) * cw, y = headHei + (cell / 7) * ch;
			paint.setColor(d == day ? 0xff4569b4 : 0x99ffffff);
			canvas.drawRect(x + 1, y + 1, x + cw - 1, y + ch - 1, paint);
			paint.setColor(d == day ? Color.WHITE : 0xff333333);
			canvas.drawText(Integer.toString(d), x + cw / 2, y + (ch + textSize) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mx = event.getX();
			my = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mx;
			if(Math.abs(dx) > getWidth() / 7f && Math.abs(dx) > Math.abs(event.getY() - my))
			{
				// A swipe to the right shows the month before, one to the left the month after.
				cDate = G.getDate(cDate, 0, dx > 0 ? -1 : 1, 0);
				invalidate();
				if(OnClickListener != null) OnClickListener.OnChangeListener(this, "month", cDate);
			}
			else if(my < headHei)
			{
				if(OnClickListener != null) OnClickListener.OnButtonClickListener(this, "month", cDate);
			}
			else
			{
				Calendar cal = firstDay();
				int cell = (int)((my - headHei) / ((getHeight() - headHei) / 6f)) * 7 + (int)(mx / (getWidth() / 7f));
				int d = cell - (cal.get(Calendar.DAY_OF_WEEK) - 1) + 1;
				if(d < 1 || d > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) break;
				String date = cDate.substring(0, 8) + G.decimalFormat.format(d);
				if(event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout())
				{
					if(OnClickListener != null) OnClickListener.OnLongClickListener(this, "day", date);
				}
				else
				{
					cDate = date;
					invalidate();
					if(OnClickListener != null) OnClickListener.OnButtonClickListener(this, "day", cDate);
				}
			}
			break;
		}
		return true;
	}
}
