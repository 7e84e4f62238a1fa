/*
 * Builds a dialog with a title and a row of buttons, one per string in strs, and reports the
 * tapped button by its index through OnItemListener. The main constructor sizes the row from the
 * longer screen side and wraps each string in a gButton. Each button's click is forwarded with the
 * index captured when it was created. The shorter constructors only fill in corner 3 and scrolling
 * true. A back press notifies the listener and then dismisses the dialog.
 */
package giil.module.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

import java.util.HashMap;

/**
 * 通用View对话框，实现快速建立功能操作对话框
 * 需要的参数：context上下文，lang语言，title标题，strs功能字串，width宽度，height高度，sColor背景样式，
 * corner圆角大小
 * 活动接口：OnItemListener，OnButtonClickListener点击OnBackPressed返回
 */
public class ViewDialog extends FreeDialog {

	private Activity mActi = null;
	/**
	 * Id counter, starting at 190000 for each dialog. The row takes 190000 and the buttons follow,
	 * so three strings get 190001-190003.
	 */
	private int gid = 190000;
	//-------------------------变量集--------------------------
	Button btnDelete = null;
	HashMap<String, Object> item = new HashMap<String, Object>();
	OnItemListener OnItemListener = null;
	
	public interface OnItemListener{ //-活动接口类
		public void OnButtonClickListener(View sender, int idx);//-确定操作时调用事件接口
		public void OnBackPressed();//--返回按钮按下时调用事件接口
	}
    
	/**
	 * 构造函数
	 * @param context ――窗口对象
	 * @param lang ――语言
	 * @param title ――标题
	 * @param strs ――字符串列表
	 * @param width ――窗口宽度
	 * @param height ――窗口高度
	 * @param sColor ――窗口颜色
	 * @param corner ――角度
	 * @param bScroll ――是否可滚动
	 */
	public ViewDialog(Activity context, int lang, String title, String[] strs,
			int width, int height, final String sColor, int corner, boolean bScroll) {
		super(context, width, height, sColor, corner, bScroll);
		mActi = context;
		G.lang = lang;
		int hei=30;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int dh = dm.heightPixels;
		if(dm.widthPixels > dm.heightPixels) dh = dm.widthPixels;
		// Button height depends on the longer side. Example: 720x1280 gives 1280, so hei is 80 and
		// the row is 85 high.
		if(dh<700) hei = 30;		//像素取决于屏幕的dpi和size；
		else if(dh<1000){ hei = 55;	}
		else if(dh<1500){ hei = 80;	}
		else { hei = 125;				}

		TextView tvTitle = new TextView(mActi);											//标题区
		tvTitle.setText(title);
		tvTitle.setBackgroundDrawable(G.mod.getDrawable(0,0xdd333333,corner));
		addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,2}));//加入对话框标题栏
		
		// One params object is shared by every button in the row.
		LinearLayout.LayoutParams lparam1 = G.mod.getLParam(G.FILL_PARENT, hei, new int[]{2,5,2,5}, true);
		LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(gid++);
		// strs must not be null. An empty array still adds the empty row.
		for(int i=0; i<strs.length; i++){
			gButton btn = new gButton(mActi, strs[i], -1, G.mod.getButton(2, 0x99dddddd, 0xdd333333, 3));
			btn.setId(gid++);
			btn.setText(strs[i]);
			
			rlout.setBackgroundDrawable(G.mod.getDrawable(0));
			// index is copied into a final local so each anonymous listener keeps its own
			// position. For example, the second string reports 1.
			final int index = i;
			//将列表加入该布局
			rlout.addView(btn.getBtn(), lparam1);
			//点击项事件
			btn.setOnItemListener(new gButton.OnItemListener() {
				@Override
				public void OnButtonClickListener(View sender) {
					if(OnItemListener!=null)
						OnItemListener.OnButtonClickListener(btn.getBtn(), index);
				}
			});
		}
		
		LinearLayout.LayoutParams param2 = G.mod.getLParam(G.FILL_PARENT, hei + 5, new int[]{7,0,7,7});
		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		addTagView(rlout, param2);
	}
	public void setOnItemListener(OnItemListener listener){
		this.OnItemListener = listener;
	}
	public ViewDialog(Activity context, int lang, String title, String[] strs, int width, int height, String sColor) {
		this(context, lang, title, strs, width, height, sColor, 3, true);
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int width, int height, String sColor, boolean bScroll) {
		this(context, lang, title, strs, width, height, sColor, 3, bScroll);
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int width, int height, String sColor, int corner) {
		this(context, lang, title, strs, width, height, sColor, corner, true);
	}
    //设置删除按钮是否显示
    public void setDeleteVisible(boolean visible){
	    // Does nothing while btnDelete is null. GONE also frees the button's layout space.
	    if(btnDelete!=null){
	        if (visible) 
	        	btnDelete.setVisibility(View.VISIBLE);
	        else btnDelete.setVisibility(View.GONE);
	    }
    }
	/**
	 * Closing here only calls dismiss(), which is how onBackPressed below ends.
	 */
	@Override
	public void close() {
		//退出对话框
		dismiss();
	}
	
    @Override
    public void onBackPressed(){
		if(OnItemListener!=null){
			OnItemListener.OnBackPressed();//--返回按钮按下时调用事件接口
		}
		close();
    }
}
