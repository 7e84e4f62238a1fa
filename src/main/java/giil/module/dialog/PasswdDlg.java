/*
 * Shows a dialog with a numeric keypad that either checks a four-digit PIN against a given one or
 * walks the user through changing it. The constructor builds a title, four masked boxes that
 * cannot take focus and three rows of keys. All the keys share one click listener, which appends
 * each digit to comppasswd, fills the first empty box and acts once the fourth box fills. The
 * field type drives a small state machine: 0 checks and closes, 1 checks the old PIN and moves to
 * 2, 2 stores a new PIN in passwd and moves to 3, and 3 checks the repeat and closes. Callers
 * register OnItemListener to receive the accepted PIN or a back press.
 */
package giil.module.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelor.util.G;
import com.veltelor.util.L;

public class PasswdDlg extends FreeDialog{
	
	private Activity mActi = null;
	/**
	 * Expected PIN. It starts as the constructor's pass and is replaced in mode 2 by the new PIN,
	 * so mode 3 compares the repeat against it.
	 */
	private String passwd = "";
	/**
	 * Digits typed since the last reset. It is cleared together with the four boxes each time they
	 * are emptied.
	 */
	private String comppasswd = "";
	private String confirmpasswd = "";
	/**
	 * Mode 0-3 as in the javadoc. The key listener advances it from 1 to 2 to 3 during a change.
	 */
	private int type = 0;
	/**
	 * The field has the same name as its interface type. While it is null, no callbacks are made.
	 */
	OnItemListener OnItemListener = null;

	public interface OnItemListener{
		public void OnOKButtonClickListener(View sender, String passwd);	//确定按钮的回调函数
		public void OnBackPressed();																//返回按钮回调函数
	}
	
	//构造函数
	/**
	 * 密码对话框
	 * @param context 窗口对象
	 * @param lang 语言
	 * @param ty 创建对话框模式。0:登录模式,1:修改模式,2:新密码,3:再次确认
	 * @param pass 原始密码
	 * @param sColor 背景颜色
	 */
	public PasswdDlg(Activity context, int lang, int ty, String pass, String sColor) {
		super(context, 7700, G.WRAP_CONTENT, sColor, 3);
		mActi = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int dh = dm.heightPixels;
		// dh is the longer screen side in pixels, so key sizes stay the same in either
		// orientation.
		if(dm.widthPixels > dm.heightPixels){ dh = dm.widthPixels;}
		int hei, wid;
		// Example: a 1080x1920 screen gives dh 1920, the last bucket, so hei is 135 and wid is 50.
		// Digit keys are then 145 by 135 and the clear key is 266 wide.
		if(dh<700){ hei = 45; wid=15;}		//像素取决于屏幕的dpi和size；
		else if(dh<1000){ hei = 70; wid=28;}
		else if(dh<1500){ hei = 90; wid=38;}
		else { hei = 135; wid=50;}
		// G.lang is a static field, so this sets the language for every reader of it, not just
		// this dialog. It is written before the titles below are fetched.
		G.lang = lang;
		passwd = pass;
		type = ty;
		String title = L.password();
		// Titles follow the mode. Any type outside 1-3 keeps the login title.
		if(type==1) title = L.guPassword();
		else if(type==2) title = L.newPassword();
		else if(type==3) title = L.confirmPassword();
		
		//加入头部标题
		TextView tvTitle = new TextView(mActi);											//标题区
		tvTitle.setText(title);
		tvTitle.setBackgroundDrawable(G.mod.getDrawable(0,0xdd333333,3));
		addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,2}));//加入对话框标题栏
		
		// pass.equals is called directly, so pass must not be null. When pass is the literal
		// "1111", an extra text line from L.initPass() is shown above the boxes.
		if(pass.equals("1111")){
			TextView tvMsg = new TextView(mActi);
			tvMsg.setText(L.initPass());
			tvMsg.setTextColor(0xffdddddd);
			addView(tvMsg, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{20,5,20,0}));//加入对话框内容栏
		}
		
		//密码显示框
		LinearLayout llpass = new LinearLayout(mActi);
		// One transformation instance is shared by all four boxes, so every digit shown is masked.
		PasswordTransformationMethod passwdtm = new PasswordTransformationMethod();
		// passParam, with a left margin of 5, is reused for boxes 2-4. The first box gets its own
		// params without that margin, so the row starts flush.
		LinearLayout.LayoutParams passParam = G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true);
		final EditText edPass1 = new EditText(mActi);
		edPass1.setTextSize(22);
		//这里将密码显示方式修改
		edPass1.setTransformationMethod(passwdtm);
		//将内容居中
		edPass1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		edPass1.setBackgroundDrawable(G.mod.getDrawable(3,0xdddddddd,3));
		//不可获得焦点,只能通过数字键输入
		edPass1.setFocusable(false);
		llpass.addView(edPass1, G.mod.getLParam(hei+10, hei, true));//加入对话框内容栏

		//密码显示框
		final EditText edPass2 = new EditText(mActi);
		edPass2.setTextSize(22);
		//这里将密码显示方式修改
		edPass2.setTransformationMethod(passwdtm);
		//将内容居中
		edPass2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		edPass2.setBackgroundDrawable(G.mod.getDrawable(3,0xdddddddd,3));
		//不可获得焦点,只能通过数字键输入
		edPass2.setFocusable(false);
		llpass.addView(edPass2, passParam);//加入对话框内容栏

		//密码显示框
		final EditText edPass3 = new EditText(mActi);
		edPass3.setTextSize(22);
		//这里将密码显示方式修改
		edPass3.setTransformationMethod(passwdtm);
		//将内容居中
		edPass3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		edPass3.setBackgroundDrawable(G.mod.getDrawable(3,0xdddddddd,3));
		//不可获得焦点,只能通过数字键输入
		edPass3.setFocusable(false);
		llpass.addView(edPass3, passParam);//加入对话框内容栏

		//密码显示框
		final EditText edPass4 = new EditText(mActi);
		edPass4.setTextSize(22);
		//这里将密码显示方式修改
		edPass4.setTransformationMethod(passwdtm);
		//将内容居中
		edPass4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		edPass4.setBackgroundDrawable(G.mod.getDrawable(3,0xdddddddd,3));
		//不可获得焦点,只能通过数字键输入
		edPass4.setFocusable(false);
		llpass.addView(edPass4, passParam);//加入对话框内容栏

		//加入对话框内容栏
		addView(llpass,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{20,10,20,20}));
		
		//数字键响应
		View.OnClickListener clicklistener=new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Digit keys and the clear key share this listener. A key is told apart only by
				// the first character of its label.
				String snum = ((Button)v).getText().toString();
				//判断是否为数值
				if(snum.charAt(0)>'9' || snum.charAt(0)<'0'){
					//清除密码
					comppasswd = "";
					//设置密码框为空
					edPass1.setText("");
					edPass2.setText("");
					edPass3.setText("");
					edPass4.setText("");
					// Returning here keeps the clear label out of comppasswd. type is left as it
					// is, so only the current step restarts.
					return;
				}
				comppasswd += snum;
				//如果是设置密码
				if(passwd==null){
					confirmpasswd += snum;
				}

				// Boxes fill left to right by finding the first empty one, one digit per box.
				if(edPass1.getText().toString().equals("")){
					edPass1.setText(snum);
				}
				else if(edPass2.getText().toString().equals("")){
					edPass2.setText(snum);
				}
				else if(edPass3.getText().toString().equals("")){
					edPass3.setText(snum);
				}
				else if(edPass4.getText().toString().equals("")){
					edPass4.setText(snum);
					//在数字键输入完成后，设置判断密码是否正确
					if(type==2){ //如果输入的是新密码
						// In mode 2 the four digits become the expected PIN without any check, and
						// the dialog then asks for them again in mode 3. Example: old PIN 1234 is
						// accepted in mode 1, then 5678 is typed, so passwd becomes 5678 and the
						// title switches to confirm.
						type = 3;
						tvTitle.setText(L.confirmPassword());
						passwd = comppasswd;
						comppasswd = "";
						//设置输入密码框为空
						edPass1.setText("");
						edPass2.setText("");
						edPass3.setText("");
						edPass4.setText("");
					}
					//判断密码是否正确
					else if(passwd.equals(comppasswd)){
						// A match in mode 0 hands the typed PIN to the listener before close(), so
						// the callback runs while the dialog is still open.
						if(type==0){ //如果是登录密码
							if(OnItemListener!=null){
								//对话框按钮回调函数，将密码回传
								OnItemListener.OnOKButtonClickListener(v, comppasswd);
							}
							//对话框关闭
							close();
						}
						// This is a plain if, not else-if, but type is 0 in the branch above, so
						// only one branch runs. Mode 1 moves to mode 2 without calling the
						// listener.
						if(type==1){ //如果输入是修改的话
							type = 2;
							tvTitle.setText(L.newPassword());
							comppasswd = "";
							//设置输入密码框为空
							edPass1.setText("");
							edPass2.setText("");
							edPass3.setText("");
							edPass4.setText("");
						}
						else if(type==3){
							// On success in mode 3, comppasswd equals the new PIN stored during
							// mode 2, and that value is what the listener receives.
							Toast.makeText(mActi, L.okPass(), Toast.LENGTH_LONG).show();
							if(OnItemListener!=null){
								//对话框按钮回调函数，将密码回传
								OnItemListener.OnOKButtonClickListener(v, comppasswd);
							}
							//对话框关闭
							close();
						}
					}
					else{
						//假如密码输入错误，提示，密码不一致
						if(type==3) Toast.makeText(mActi, L.notConfirmPassword(), Toast.LENGTH_LONG).show();
						else Toast.makeText(mActi, L.notPassword(), Toast.LENGTH_LONG).show();
						//密码设置为空
						comppasswd = "";
						//设置输入密码框为空
						edPass1.setText("");
						// A mismatch leaves type unchanged, so the same step is retried. In mode 3
						// the new PIN from mode 2 stays in passwd for the next attempt.
						edPass2.setText("");
						edPass3.setText("");
						edPass4.setText("");
					}
				}
			}
		};
		
		// Keys are laid out as 1-4, then 5-8, then 9, 0 and clear. The first key in each row has
		// no left margin and the others have a margin of 5.
		LinearLayout line1 = new LinearLayout(mActi);
		//数字1，左上角
		Button b1 = new Button(mActi);
		b1.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b1.setText("1");
		b1.setTextSize(22);
		b1.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b1.setOnClickListener(clicklistener);
		line1.addView(b1, G.mod.getLParam(hei+10, hei, true));

		//数字2
		Button b2 = new Button(mActi);
		b2.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b2.setText("2");
		b2.setTextSize(22);
		b2.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b2.setOnClickListener(clicklistener);
		line1.addView(b2, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));

		//数字3
		Button b3 = new Button(mActi);
		b3.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b3.setText("3");
		b3.setTextSize(22);
		b3.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b3.setOnClickListener(clicklistener);
		line1.addView(b3, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));
		
		//数字4
		Button b4 = new Button(mActi);
		b4.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b4.setText("4");
		b4.setTextSize(22);
		b4.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b4.setOnClickListener(clicklistener);
		line1.addView(b4, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));
		
		//加入第一行
		addView(line1, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{20,3,20,0}));
		
		LinearLayout line2 = new LinearLayout(mActi);
		//字符5
		Button b5 = new Button(mActi);
		b5.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b5.setText("5");
		b5.setTextSize(22);
		b5.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b5.setOnClickListener(clicklistener);
		line2.addView(b5, G.mod.getLParam(hei+10, hei, true));

		//数字6
		Button b6 = new Button(mActi);
		b6.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b6.setText("6");
		b6.setTextSize(22);
		b6.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b6.setOnClickListener(clicklistener);
		line2.addView(b6, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));

		//数字7
		Button b7 = new Button(mActi);
		b7.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b7.setText("7");
		b7.setTextSize(22);
		b7.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b7.setOnClickListener(clicklistener);
		line2.addView(b7, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));
		
		//数字8
		Button b8 = new Button(mActi);
		b8.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b8.setText("8");
		b8.setTextSize(22);
		b8.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b8.setOnClickListener(clicklistener);
		line2.addView(b8, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0}, true));
		
		//加入第二行
		addView(line2, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{20,7,20,0}));

		LinearLayout line3 = new LinearLayout(mActi);
		//字符9
		Button b9 = new Button(mActi);
		b9.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b9.setText("9");
		b9.setTextSize(22);
		b9.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b9.setOnClickListener(clicklistener);
		line3.addView(b9, G.mod.getLParam(hei+10, hei, true));

		//数字0
		Button b0 = new Button(mActi);
		b0.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		b0.setText("0");
		b0.setTextSize(22);
		b0.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		b0.setOnClickListener(clicklistener);
		line3.addView(b0, G.mod.getLParam(hei+10, hei, new int[]{5,0,0,0},  true));

		//清除键
		Button back = new Button(mActi);
		back.setBackgroundDrawable(G.mod.getButton(2, 0x99dddddd, 0xdd333333, 7));
		back.setText(L.clear());
		back.setTextSize(22);
		back.setOnClickListener(clicklistener);
		// The clear key is wider than a digit key at hei+wid+81. For example, the smallest bucket
		// gives 45+15+81=141.
		line3.addView(back, G.mod.getLParam(hei+wid+81, hei, new int[]{5,0,0,0},  true));
		
		//加入第三行
		addView(line3, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{20,7,20,20}));
	}
	
	/**
	 * Call this after construction; later key and back presses read the field when they fire.
	 */
	public void setOnItemListener(OnItemListener listener){
		this.OnItemListener = listener;
	}
	
	/**
	 * Notifies the listener if one is set, then closes in either case.
	 */
	@Override
    public void onBackPressed(){
		if(OnItemListener!=null){
			OnItemListener.OnBackPressed();//--返回按钮按下时调用事件接口
		}
		close();
    }
}
