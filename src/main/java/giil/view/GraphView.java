/*
 * Paints only in dispatchDraw: graphtype 0 draws two lines in foregroundColor, other types draw
 * nothing, and the empty onLayout places no children.
 */
package giil.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

/**
 * 그래프를 그리기 위한 클래스
 */
public class GraphView extends ViewGroup{
	
	protected int graphtype = 0;
	protected int foregroundColor = 0xffffffff;
	protected int backgroundColor = 0x00ffffff;
	
	/**
	 * 생성자 
	 * @param context : 생성된 Context 객체 (Main Class)
	 */
	public GraphView(Context context) {
		super(context);
	}
	
	public void init(){
		
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int width = getWidth();
		switch(graphtype){
		case 0:
			Paint p = new Paint();
			p.setColor(foregroundColor);
			p.setTextSize(15);
			p.setStrokeWidth(2);
			canvas.drawLine(50, 30, 50, 151, p);
			// The vertical line ends at 151, one past this line's y of 150, so the two meet; this
			// one stops 10 pixels short of the right edge.
			canvas.drawLine(50, 150, width-10, 150, p);	
			break;
		}		
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
}
