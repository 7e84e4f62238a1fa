/*
 * Builds a clickable compound button: a LinearLayout holding an optional icon and an optional
 * label, with a StateListDrawable background. The full constructor creates both child views and
 * adds them in the order and orientation chosen by where. It attaches one click listener that
 * forwards the container to OnItemListener. The other constructors only fill in defaults for
 * colour, size, padding and where. Callers add getBtn() to their own layout and adjust label,
 * typeface and icon through the setters.
 */
package giil.module.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

/**
 * g系列模块之按钮框，可以设置图片或文字以及背景
 */
public class gButton {
	/**
	 * These values mirror the where codes 0-3 accepted by the constructors.
	 */
	public static int LEFT = 0;
	public static int TOP = 1;
	public static int RIGHT = 2;
	public static int BOTTOM = 3;

	// 定义系统自动产生的id,开始id;
	private int gid = 150000;

	// 接口定义
	public interface OnItemListener {
		public void OnButtonClickListener(View sender);
		// 当触发事件时回调
	}

	LinearLayout llbtn = null;
	ImageView img = null;
	TextView text = null;
	Drawable im = null;
	OnItemListener OnItemListener = null;
	protected StateListDrawable sdState = null;

	/**
	 * Used by the label in every layout. The constructor sets its weight to 1, so the label takes
	 * the space left after the icon.
	 */
	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(G.FILL_PARENT, G.FILL_PARENT);

	// 返回主按钮
	public LinearLayout getBtn() {
		return llbtn;
	}

	public ImageView getImgView() {
		return img;
	}

	public TextView getTxtView() {
		return text;
	}

	public void setOnItemListener(OnItemListener listener) {
		this.OnItemListener = listener;
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件
	 * 
	 * @param context 父窗口的上下文
	 * 
	 * @param text 按钮上的文字
	 * 
	 * @param imageRes 按钮上的图标资源id，大于-1时才加载图标
	 * 
	 * @param background 按钮背景，必须是StateListDrawable，由gModule的getButton()函数得到
	 * 
	 * @param textColor 文字颜色，-1时使用缺省颜色
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40}; 为null时使用35x35
	 * 
	 * @param padding 图标的间隔空间，4个值依次为 左、上、右、下
	 * 
	 * @param where 图标与文字的位置 0-图标在左，文字在右 1-图标在上，文字在下 2-文字在左，图标在右
	 * 3-文字在上，图标在下
	 */
	public gButton(Context context, String text, int imageRes, Drawable background, int textColor, int[] size, int[] padding,int where) {
		// The cast throws ClassCastException for any other Drawable type. The same object later
		// serves setState, so a null background makes setState throw.
		this.sdState = (StateListDrawable) background;
		llbtn = new LinearLayout(context);
		llbtn.setGravity(Gravity.CENTER_VERTICAL);

		param.weight = 1;

		img = new ImageView(context);
		// gid is per instance, so each gButton gives its icon 150000 and its label 150001.
		// ViewDialog reassigns only the container's id.
		img.setId(gid++);
		this.text = new TextView(context);
		this.text.setId(gid++);
		// A null label is treated as empty. An empty label is not added as a view, so an icon-only
		// button holds just the ImageView.
		if (text == null)
			text = "";
		if (!text.equals(""))
			this.text.setText(text);
		this.text.setTextSize(16);
		this.text.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// padding needs at least four entries. Overloads without padding pass new int[4], which
		// means no padding.
		img.setPadding(padding[0], padding[1], padding[2], padding[3]);
		llbtn.setPadding(0, 0, 0, 0);
		if (textColor != -1)
			this.text.setTextColor(textColor);
		else
			this.text.setTextColor(0xdd333333);

		// Any resource id of 0 or more loads an icon, and -1 means text only. A null size gives a
		// 35x35 icon; size {40,40} gives 40x40.
		if (imageRes > -1) {
			im = context.getResources().getDrawable(imageRes);
			img.setImageDrawable(im);

			int width = 35, height = 35;
			if (size != null) {
				width = size[0];
				height = size[1];
			}
			LinearLayout.LayoutParams imparam = G.mod.getLParam(width, height, true);

			// A where value outside 0-3 matches no case, so neither icon nor label is added.
			switch (where) {
			case 0: // 图标在左，文字在右
				llbtn.setOrientation(LinearLayout.HORIZONTAL);
				llbtn.addView(img, imparam);
				if (!text.equals(""))
					llbtn.addView(this.text, param);
				break;
			case 1: // 图标在上，文字在下
				llbtn.setOrientation(LinearLayout.VERTICAL);
				llbtn.addView(img, imparam);
				if (!text.equals(""))
					llbtn.addView(this.text, param);
				break;
			case 2: // 文字在左，图标在右
				llbtn.setOrientation(LinearLayout.HORIZONTAL);
				if (!text.equals(""))
					llbtn.addView(this.text, param);
				llbtn.addView(img, imparam);
				break;
			case 3: // 文字在上，图标在下
				llbtn.setOrientation(LinearLayout.VERTICAL);
				if (!text.equals(""))
					llbtn.addView(this.text, param);
				llbtn.addView(img, imparam);
				break;
			}
		} else {
			// Without an icon the label is the only child, placed in the layout's default
			// orientation.
			if (!text.equals(""))
				llbtn.addView(this.text, param);
		}

		llbtn.setBackgroundDrawable(sdState);
		// stateClickListener is a field initializer, so it already holds its value here even
		// though it is declared below.
		llbtn.setOnClickListener(stateClickListener);
	}

	View.OnClickListener stateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The sender passed on is the container LinearLayout that the listener is attached to.
			if (OnItemListener != null) {
				OnItemListener.OnButtonClickListener(v);
			}
		}
	};

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右）
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40};
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int textColor, int[] size) {
		// The 7-argument call with an int resolves to the (textColor, size, where) overload. This
		// puts the icon on the left with zero padding.
		this(context, text, imageRes, background, textColor, size, 0);
	}

	public void setState(int[] state) {
		// Selects the background drawable that matches the given state set. The view's own state
		// is not changed.
		sdState.setState(state);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右，缺省文字颜色）
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background) {
		// All defaults apply here: a 35x35 icon, no padding, icon on the left and text colour
		// 0xdd333333.
		this(context, text, imageRes, background, -1, null, 0);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右，缺省文字颜色）
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40};
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int[] size) {
		this(context, text, imageRes, background, -1, size, 0);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右）
	 * 
	 * @param textColor 文字颜色，-1时使用缺省颜色
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int textColor) {
		this(context, text, imageRes, background, textColor, null, 0);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件
	 * 
	 * @param where 0-图标在左，文字在右<br/>
	 * 1-图标在上，文字在下<br/>
	 * 2-文字在左，图标在右<br/>
	 * 3-文字在上，图标在下<br/>
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int textColor, int where) {
		this(context, text, imageRes, background, textColor, null, where);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右）
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40};
	 * 
	 * @param padding 图标的间隔空间，4个值依次为 左、上、右、下
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int textColor, int[] size, int[] padding) {
		this(context, text, imageRes, background, textColor, size, padding, 0);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标在左，文字在右，缺省文字颜色）
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40};
	 * 
	 * @param padding 图标的间隔空间，4个值依次为 左、上、右、下
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int[] size, int[] padding) {
		this(context, text, imageRes, background, -1, size, padding, 0);
	}

	/*
	 * 构造函数 功能： 获得一个按钮部件（图标无间隔空间）
	 * 
	 * @param size 图标尺寸，例如 size = new int[]{40, 40};
	 * 
	 * @param where 0-图标在左，文字在右 1-图标在上，文字在下 2-文字在左，图标在右 3-文字在上，图标在下
	 */
	public gButton(Context context, String text, int imageRes,
			Drawable background, int textColor, int[] size, int where) {
		// new int[4] holds zeros, giving the icon no padding.
		this(context, text, imageRes, background, textColor, size, new int[4],
				where);
	}

	public void setId(int id) {
		llbtn.setId(id);
	}

	public int getId() {
		return llbtn.getId();
	}

	public void setVisibility(int visibility) {
		llbtn.setVisibility(visibility);
	}

	/* 设置文字类型 */
	public void setTypeface(Typeface typeface) {
		text.setTypeface(typeface);
	}

	/* 设置字体 */
	public void setTypeface(Typeface typeface, int style) {
		text.setTypeface(typeface, style);
	}

	/* 设置文字 */
	public void setText(String str) {
		text.setText(str);
	}

	/* 设置文字大小 */
	public void setTextSize(float size) {
		text.setTextSize(size);
	}

	/* 设置图片大小 */
	public void setImageSize(int width, int height) {
		// Replaces the icon's params set in the constructor with plain LinearLayout params that
		// carry no weight or margins.
		img.setLayoutParams(new LinearLayout.LayoutParams(width, height));
	}

	/* 间隔空间 */
	public void setImagePadding(int left, int top, int right, int bottom) {
		img.setPadding(left, top, right, bottom);
	}

	/* 获取文字 */
	public String getText() {
		// Returns the label text, which is empty if no text was given.
		return text.getText().toString();
	}

	/* 获取图片 */
	public Drawable getImage() {
		return img.getDrawable();
	}
}
