/*
 * Builds a year picker: three stacked labels in yearView show the year before, the year of cDate
 * and the year after. Vertical swipes step cDate through G.getDate and animate yearView, and every
 * release or cancel reports cDate through OnItemListener. setDate has to run first, since it fills
 * the labels and attaches the touch listener to yearView.
 */
package giil.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

/**
 * 달력을 표현하기위한 View 클래스입니다.
 */
public class YearView extends LinearLayout{

	   /**
	    * Static, so shared by every YearView but separate from the same-named fields in MonthView.
	    */
	   public static VelocityTracker mVTracker = null;
	   /**
	    * Each flag allows one step per gesture in its direction and is cleared on release or
	    * cancel.
	    */
	   public static boolean bRTrack = false, bLTrack = false;
	   public static boolean bTLock = false;
	   /**
	    * Last touch position, updated on DOWN and after each MOVE that is not cut short by a
	    * break.
	    */
	   public static float mx=0,my=0;
	   public static boolean bLLock = false;
	   private Context mActi = null;	   
	   private LinearLayout yearView = null;
	   private LinearLayout bodyView = null;
	   private TextView curyear = null,nextyear = null,prevyear = null;	   
	   private String cDate = G.getCurrentDate();

	   /**
	    * View 이벤트 리스너
	    */
	   OnItemListener OnItemListener = null;
	   
	   /**
	    * View 이벤트 리스너
	    */
	   public interface OnItemListener {
	      public void OnButtonClickListener(View v, String codeString);
	   }
	   
	   /*------------------------------------------------------------------
	       TouchEvent 을 위한 OnTouchListener
	   ------------------------------------------------------------------*/
	   OnTouchListener mTouchEvent = new OnTouchListener() {
	       
	       public boolean onTouch(View v, MotionEvent event) {
	          if(mVTracker==null){
	              mVTracker = VelocityTracker.obtain();
	          }
	          mVTracker.addMovement(event);
	          switch (event.getAction()) {
	          case MotionEvent.ACTION_DOWN:
	              mx=event.getX();
	              my=event.getY();
	              break;
	          // Every release or cancel reports cDate with a null view, including releases that
	          // changed nothing.
	          case MotionEvent.ACTION_CANCEL:
	          case MotionEvent.ACTION_UP:
	              bTLock = false;
	              bLLock = false;
	              if(mVTracker!=null){
	                  mVTracker.recycle();
	                  mVTracker = null;
	                  if (OnItemListener != null) {
	                      OnItemListener.OnButtonClickListener(null,cDate);
	                  }
	              }
	              bLTrack = false;
	              bRTrack = false;
	            break;
	          case MotionEvent.ACTION_MOVE:
	              // With units of 1 the velocity is in pixels per millisecond, so 0.1 means 100
	              // pixels per second.
	              mVTracker.computeCurrentVelocity(1);
	              // Only moves whose vertical distance since the last event beats the horizontal
	              // one can step, the reverse of MonthView's test.
	              if(Math.abs(mx-event.getX())<Math.abs(my-event.getY())){
	                  float vel = mVTracker.getYVelocity();
	                  // Negative Y velocity is an upward fling and steps +1 with animation 5;
	                  // downward past 0.1 steps -1 with animation 4.
	                  if(vel<-0.1){
	                      // Breaking here leaves the switch, so mx and my keep their older values
	                      // for the rest of a same-direction move.
	                      if(bRTrack) break;
	                      bTLock = true;
	                      bRTrack = true;
	                      bLTrack = false;
		                  setDate(G.getDate(cDate, 1, 0, 0));
		                  yearView.startAnimation(G.mod.getAnimation(5));
	                  }else if(vel>0.1){
	                      if(bLTrack) break;
	                      bTLock = true;
	                      bLTrack = true;
	                      bRTrack = false;
		                  setDate(G.getDate(cDate, -1, 0, 0));
		                  yearView.startAnimation(G.mod.getAnimation(4));
	                  }
	              }
	              mx = event.getX();
	              my = event.getY();
	            break;
	          }
	          return false;
	       }
	   };
	   
	   /**
	    * YearView 생성자
	    * @param context : 생성된 Context 객체 (Main Class)
	    * @param la : 사용될 언어
	    * @param width : 뷰의 넓이
	    * @param height : 뷰의 높이 
	    * @param wcolor : bg 색 (alpha, R, G, B)
	    */
	   @SuppressWarnings("deprecation")
	   public YearView(Context context, int la,int width,int height,int wcolor) {
	      super(context);
	      G.lang = la;
	      mActi = context;
	      setOrientation(LinearLayout.VERTICAL);
	      setBackgroundDrawable(G.mod.getDrawable(2, wcolor, 3));
	      bodyView = new LinearLayout(mActi);
	      bodyView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	      bodyView.setPadding(5, 5, 5, 5);
	      bodyView.setBackgroundDrawable(G.mod.getDrawable(3, 0x99000000, 3));
	      // 년도 부분
	      yearView = new LinearLayout(mActi);
	      yearView.setOrientation(LinearLayout.VERTICAL);
	      // 상단 패딩 및 색 지정해야됨.
	      yearView.setPadding(0, 0, 0, 0);
	      yearView.setBackgroundDrawable(G.mod.getButton(2, 0x66ffffff, 0x774569b4, 3));
	      
	      // 년
	      prevyear = new TextView(mActi);
	      curyear = new TextView(mActi);
	      nextyear = new TextView(mActi);
	      
	      prevyear.setGravity(Gravity.CENTER);
	      curyear.setGravity(Gravity.CENTER);
	      nextyear.setGravity(Gravity.CENTER);
	      prevyear.setTextSize(20);
	      curyear.setTextSize(24);
	      nextyear.setTextSize(20);
	      prevyear.setTextColor(0x99999999);
	      curyear.setTextColor(0xff555555);
	      nextyear.setTextColor(0x99999999);
	      prevyear.setBackgroundDrawable(G.mod.getDrawable(1, 0x99777777, 3));
	      curyear.setBackgroundDrawable(G.mod.getButton(2, 0x66ffffff, 0x774569b4, 3));
	      nextyear.setBackgroundDrawable(G.mod.getDrawable(1, 0x99777777, 3));
	      // Heights of 50, 70 and 50 give the middle label more room than its neighbours.
	      yearView.addView(prevyear,G.mod.getLParam(G.FILL_PARENT,50,new int[]{0,0,0,0}));
	      yearView.addView(curyear,G.mod.getLParam(G.FILL_PARENT,70,new int[]{0,0,0,0}));
	      yearView.addView(nextyear,G.mod.getLParam(G.FILL_PARENT,50,new int[]{0,0,0,0}));
	      bodyView.addView(yearView,G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,new int[]{0,0,0,0}));

	      // The empty click listener makes yearView clickable, so it keeps receiving MOVE and UP
	      // after DOWN and the swipe handler sees the full gesture.
	      yearView.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	           }
	      });
	      addView(bodyView);
	   }
	   
	   /**
	    * 해당 view에 이벤트 리스너를 설정합니다.
	    */
	   public void setOnItemListener(OnItemListener listener){
		   OnItemListener = listener;
	   }
	   public String getDate(){
		   return cDate;
	   }
	   /**
	    * View 설정을 위한 메서드.
	    * @param date : 설정할 날짜의 스트링값 , ex> "yyyy-MM-dd" 형식의 스트링값
	    */
	   public void setDate(String date){
	      cDate = date; // 현재 년,월,일 설정
	      // Only the part before the first "-" is parsed, and the rest of cDate is kept; a
	      // non-numeric year throws NumberFormatException, and with a year of 10 the labels read
	      // 9, 10 and 11.
	      String sYear = date.split("-")[0];
	      int nYear = Integer.parseInt(sYear);
	      // 해당 년월일을 화면에 세팅해 주기 위해서.
    	  prevyear.setText((nYear-1)+"");  
    	  curyear.setText((nYear)+"");  
    	  nextyear.setText((nYear+1)+"");
	      // Attached here rather than in the constructor, so swipes do nothing until setDate has
	      // run once.
	      yearView.setOnTouchListener(mTouchEvent);
	   }
}
