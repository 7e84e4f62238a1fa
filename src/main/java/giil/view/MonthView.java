/*
 * Builds a month picker: a header with the year label and a "Now.." button over two rows of six
 * month labels, all inside bodyView. Until setDate runs, the year text is empty and the labels
 * have no handlers, because setDate fills the year, highlights the month of cDate and attaches
 * click and touch listeners. Horizontal swipes step cDate through G.getDate and animate bodyView,
 * and a tapped label moves cDate to the first of that month. Results reach OnItemListener as a
 * code string: a date, a month number or "close".
 */
package giil.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

import giil.util.eumlyeok;

/**
 * 달력을 표현하기위한 View 클래스입니다.
 */
public class MonthView extends LinearLayout{

	   /**
	    * Static, so the tracker, direction flags and last position are shared by every MonthView,
	    * though not with YearView, which declares its own.
	    */
	   public static VelocityTracker mVTracker = null;
	   /**
	    * Each flag allows one step per gesture in its direction; the release or cancel branch
	    * clears both.
	    */
	   public static boolean bRTrack = false, bLTrack = false;
	   public static boolean bTLock = false;
	   /**
	    * Last touch position, set on DOWN and after each MOVE, so the direction test compares
	    * against the previous event, not the start of the gesture.
	    */
	   public static float mx=0,my=0;
	   public static boolean bLLock = false;
	   private Context mActi = null;	   
	   private LinearLayout yearView = null;
	   private LinearLayout llCol1 = null;
	   private LinearLayout llCol2 = null;
	   private LinearLayout bodyView = null;
	   /**
	    * Index i holds month i+1; setDate highlights index nMonth-1.
	    */
	   private TextView months[] = new TextView[12];	   
	   private TextView year = null;
	   private String cDate = G.getCurrentDate();
	   public eumlyeok eumtrans = new eumlyeok(); 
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
	       
	       // Returning false lets the touched view go on to its own handling, so month clicks
	       // still fire after this runs.
	       public boolean onTouch(View v, MotionEvent event) {
	          // Obtained on the first event of a gesture and recycled on release or cancel, so
	          // each gesture starts with a fresh tracker.
	          if(mVTracker==null){
	              mVTracker = VelocityTracker.obtain();
	          }
	          mVTracker.addMovement(event);
	          switch (event.getAction()) {
	          case MotionEvent.ACTION_DOWN:
	              mx=event.getX();
	              my=event.getY();
	              break;
	          // Fires on every release or cancel, before any click handler runs, with a null view
	          // and the cDate current at that moment. A month tap therefore reports the old date
	          // first, then the month number through onClick.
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
	              // Units of 1 give pixels per millisecond, so the 0.2 threshold below is 200
	              // pixels per second.
	              mVTracker.computeCurrentVelocity(1);
	              // A move whose vertical distance since the last event exceeds its horizontal
	              // distance changes nothing.
	              if(Math.abs(mx-event.getX())<Math.abs(my-event.getY())){
	                  
	              }else{
	                  float vel = mVTracker.getXVelocity();
	                  // A rightward fling steps cDate by -1 with animation 1, a leftward one by +1
	                  // with animation 0; between -0.2 and 0.2 nothing changes.
	                  if(vel>0.2){
	                      // This break leaves the switch, so after the first step mx and my stop
	                      // updating, and later moves in the same direction are measured from the
	                      // older position.
	                      if(bRTrack) break;
	                      bTLock = true;
	                      bRTrack = true;
	                      bLTrack = false;
		                  setDate(G.getDate(cDate, -1, 0, 0));
		                  bodyView.startAnimation(G.mod.getAnimation(1));
	                  }else if(vel<-0.2){
	                      if(bLTrack) break;
	                      bTLock = true;
	                      bLTrack = true;
	                      bRTrack = false;
		                  setDate(G.getDate(cDate, 1, 0, 0));
		                  bodyView.startAnimation(G.mod.getAnimation(0));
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
	    * MonthView 생성자
	    * @param context : 생성된 Context 객체 (Main Class)
	    * @param la : 사용될 언어
	    * @param width : 뷰의 넓이
	    * @param height : 뷰의 높이 
	    * @param wcolor : bg 색 (alpha, R, G, B)
	    */
	   @SuppressWarnings("deprecation")
	   public MonthView(Context context, int la,int width,int height,int wcolor) {
	      // la is stored in G.lang, which the month labels here and the year suffix in setDate
	      // read.
	      super(context);
	      G.lang = la;
	      mActi = context;
	      // Row height for each month row comes from G.windowhei: below 700 gives 45, above 1000
	      // gives 85, anything else 60; for example 800 gives 60.
	      int hei = 60;
		  if(G.windowhei<700){
			  hei = 45;
		  }else if(G.windowhei>1000){
			  hei = 85;
		  }
	      setOrientation(LinearLayout.VERTICAL);
	      setBackgroundDrawable(G.mod.getDrawable(2, wcolor, 3));
	      bodyView = new LinearLayout(mActi);
	      bodyView.setOrientation(LinearLayout.VERTICAL);
	      bodyView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
	      // 년도 부분
	      yearView = new LinearLayout(mActi);
	      // 상단 패딩 및 색 지정해야됨.
	      yearView.setPadding(0, 0, 0, 0);
	      yearView.setBackgroundDrawable(G.mod.getButton(2, 0x66ffffff, 0x774569b4, 3));
	      
	      // 년
	      year = new TextView(mActi);
	      year.setSingleLine(true);
	      year.setTextSize(24);
	      year.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
	      year.setGravity(Gravity.CENTER);
	      year.setTextColor(0xff333333);
	      yearView.addView(year,G.mod.getLParam(G.WRAP_CONTENT,G.WRAP_CONTENT,new int[]{7,0,0,3}));


	      // 패딩
	      LinearLayout lltmp = new LinearLayout(mActi);
	      yearView.addView(lltmp,G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,new int[]{10,0,0,3},true));
	      
	      // 오늘 날짜로 이동하는 버튼
	      final Button btnDay = new Button(mActi);
	      btnDay.setSingleLine(true);
	      btnDay.setPadding(3, 0, 3, 0); 
	      btnDay.setTextColor(0xff777777);
	      btnDay.setTextSize(18);
	      btnDay.setText("Now..");
	      
	      btnDay.setGravity(Gravity.CENTER);
	      btnDay.setOnClickListener(new OnClickListener() {                  
	         // Jumps to G.getCurrentDate() and reports that date with btnDay as the view.
	         public void onClick(View v) {
	             setDate(G.getCurrentDate());
	             if (OnItemListener != null) {
	                 OnItemListener.OnButtonClickListener(btnDay, G.getCurrentDate());
	             }
	         }
	      });
	      btnDay.setBackgroundDrawable(G.mod.getButton(2, 0x33dddddd, 0xff4569b4, 3));
	      yearView.addView(btnDay,G.mod.getLParam(G.WRAP_CONTENT,50,new int[]{0,0,2,3}));
	      // Tapping the header outside btnDay reports "close" with yearView as the view.
	      yearView.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	               if (OnItemListener != null) {
	                   OnItemListener.OnButtonClickListener(yearView, "close");
	               }
	           }
	      });
	      bodyView.addView(yearView,G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,new int[]{1,0,0,2}));
	      // 1~6월
	      llCol1 = new LinearLayout(mActi);
	      for (int i = 0; i < 6; i++) {
	         months[i] = new TextView(mActi);
	         months[i].setGravity(Gravity.CENTER);
	         months[i].setTextSize(20);
	         months[i].setSingleLine(true);
	         months[i].setTextColor(0x99000000);
	         String mon = "";
	         switch (i) {
	         case 0:	        	 
	            mon = L.month01[G.lang];
	            break;
	         case 1:
	            mon = L.month02[G.lang];
	            break;
	         case 2:
	            mon = L.month03[G.lang];
	            break;
	         case 3:
	            mon = L.month04[G.lang];
	            break;
	         case 4:
	            mon = L.month05[G.lang];
	            break;
	         case 5:
	            mon = L.month06[G.lang];
	            break;
	         }
	         months[i].setText(mon);
	         llCol1.addView(months[i], G.mod.getLParam(G.FILL_PARENT,G.FILL_PARENT,new int[]{2,3,2,3},true));
	      }
	      bodyView.addView(llCol1, G.mod.getLParam(G.FILL_PARENT,hei,new int[]{2,5,2,0},true));

	      // 7~12월
	      llCol2 = new LinearLayout(mActi);
	      for (int i = 6; i < 12; i++) {
	         months[i] = new TextView(mActi);
	         months[i].setGravity(Gravity.CENTER);
	         months[i].setTextSize(20);
	         months[i].setSingleLine(true);
	         months[i].setTextColor(0x99000000);
	         String mon ="";

	         switch (i) {
	         case 6:	        	 
	            mon = L.month07[G.lang];
	            break;
	         case 7:
	            mon = L.month08[G.lang]; 
	            break;
	         case 8:
	            mon = L.month09[G.lang];
	            break;
	         case 9:
	            mon = L.month10[G.lang];
	            break;
	         case 10:
	            mon = L.month11[G.lang];
	            break;
	         case 11:
	            mon = L.month12[G.lang];
	            break;
	         }
	         months[i].setText(mon);
	         llCol2.addView(months[i], G.mod.getLParam(G.FILL_PARENT,G.FILL_PARENT,new int[]{2,3,2,3},true));
	      }
	      llCol1.setOnTouchListener(mTouchEvent);
	      llCol2.setOnTouchListener(mTouchEvent);
	      // The empty click listeners make the rows clickable, so they keep receiving MOVE and UP
	      // after DOWN and the swipe handler sees the whole gesture.
	      llCol1.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	           }
	      });
	      llCol2.setOnClickListener(new OnClickListener() {
	           public void onClick(View v) {
	           }
	      });
	      bodyView.addView(llCol2, G.mod.getLParam(G.FILL_PARENT,hei,new int[]{2,5,2,5},true));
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
	      // date must hold at least two "-"-separated parts with a numeric second part, or the
	      // split indexing or parseInt throws; with month part "03", nMonth is 3 and months[2] is
	      // highlighted.
	      String sYear = date.split("-")[0];
	      String sMonth = date.split("-")[1];
	      int nMonth = Integer.parseInt(sMonth);
	      // 해당 년월일을 화면에 세팅해 주기 위해서.
	      if(G.lang==0){
	    	  year.setText(sYear);  
	      }else{
	    	  year.setText(sYear + L.year[G.lang]);  
	      }
	      // Touch listeners for bodyView and yearView are attached here, not in the constructor,
	      // so swipes on them work only after the first setDate.
	      bodyView.setOnTouchListener(mTouchEvent);
	      yearView.setOnTouchListener(mTouchEvent);
	      for (int i = 0; i < 12; i++) {
	         // Every label is reset to the plain background first, then only the selected month is
	         // replaced; a month outside 1 to 12 leaves none highlighted.
	         months[i].setBackgroundDrawable(G.mod.getButton(2, 0x99ffffff, 0x774569b4, 5));
	         if (i == nMonth - 1) {
	        	 months[i].setBackgroundDrawable(G.mod.getButton(2, 0x99777777, 0x774569b4, 5));
	         }
	         final int smon = i+1;
	         months[i].setOnClickListener(new OnClickListener() {                  
	            public void onClick(View v) {
	               // A tap keeps the year, sets day 01 and runs setDate again, which rebuilds
	               // these listeners; the listener then gets yearView and the month number as
	               // text, such as "3".
	               setDate(sYear+"-"+G.decimalFormat.format(smon)+"-01");
	               if (OnItemListener != null) {
	                   OnItemListener.OnButtonClickListener(yearView, smon+"");
	               }
	            }
	         });
	         // Month labels are clickable and take the touch themselves, so they also carry the
	         // swipe handler for swipes that start on a label.
	         months[i].setOnTouchListener(mTouchEvent);
	      }
	   }
}
