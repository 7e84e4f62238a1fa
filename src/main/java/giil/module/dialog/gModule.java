/*
 * Supplies shared building blocks for dialogs built in code: slide and fade animations, a title
 * bar, rounded gradient drawables, state-based button backgrounds, and shortcut factories for
 * RelativeLayout and LinearLayout parameters. The animation fields live on the instance and are
 * put into one AnimationSet on the first call to getAnimationSet or getAnimation, so both methods
 * share them. getButton builds each state's background through getDrawable, and makeTitlebar
 * styles its title with getDrawable and sizes it with getLParam.
 */
package giil.module.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelor.util.G;

public class gModule {
	public gModule() {}

	/**
	 * The true argument makes every child share the set's interpolator, so the
	 * AccelerateInterpolator set below applies to all nine animations.
	 */
	AnimationSet aset = new AnimationSet(true);
	/**
	 * Offsets are in multiples of the view's own size. tani0 slides in from the right (1 to 0 on
	 * X), tani1 in from the left, tani2 out to the left, tani3 out to the right, tani4 in from
	 * above, tani5 in from below, tani6 out downward and tani7 out upward.
	 */
	Animation tani0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
	Animation tani1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
	Animation tani2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
	Animation tani3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
	Animation tani4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
	Animation tani5 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
	Animation tani6 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
	Animation tani7 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
	Animation aani8 = new AlphaAnimation(0.0f, 1.0f);

	public AnimationSet getAnimationSet() {
		// An empty set means this is the first call. Filling it only once stops later calls, from
		// either method, from adding the same animations again.
		if(aset.getAnimations().size() == 0){
			aset.setInterpolator(new AccelerateInterpolator());
			tani0.setDuration(500);  aset.addAnimation(tani0);
			tani1.setDuration(500);  aset.addAnimation(tani1);
			tani2.setDuration(500);  aset.addAnimation(tani2);
			tani3.setDuration(500);  aset.addAnimation(tani3);
			tani4.setDuration(500);  aset.addAnimation(tani4);
			tani5.setDuration(500);  aset.addAnimation(tani5);
			tani6.setDuration(500);  aset.addAnimation(tani6);
			tani7.setDuration(500);  aset.addAnimation(tani7);
			aani8.setDuration(150);  aset.addAnimation(aani8);
		}
		return aset;
	}

	/**
	 * index follows the order the animations were added: 0 to 7 are the slides tani0 to tani7 at
	 * 500 ms, and 8 is the 150 ms fade-in. An index of 9 or more returns null, while a negative
	 * index reaches List.get and throws.
	 */
	public Animation getAnimation(int index) {
		if(aset.getAnimations().size() == 0){
			aset.setInterpolator(new AccelerateInterpolator());
			tani0.setDuration(500);  aset.addAnimation(tani0);
			tani1.setDuration(500);  aset.addAnimation(tani1);
			tani2.setDuration(500);  aset.addAnimation(tani2);
			tani3.setDuration(500);  aset.addAnimation(tani3);
			tani4.setDuration(500);  aset.addAnimation(tani4);
			tani5.setDuration(500);  aset.addAnimation(tani5);
			tani6.setDuration(500);  aset.addAnimation(tani6);
			tani7.setDuration(500);  aset.addAnimation(tani7);
			aani8.setDuration(150);  aset.addAnimation(aani8);
		}
		if(aset.getAnimations().size() <= index) return null;
		return aset.getAnimations().get(index);
	}


	public RelativeLayout makeTitlebar(Context a, String title, int sColor) {
		return makeTitlebar(a, title, sColor, 20, 1, 27);
	}

	/**
	 * The title TextView is the first child of a LinearLayout, which is the first child of the
	 * returned RelativeLayout. Code that reaches the title by taking child 0 twice depends on this
	 * nesting.
	 */
	public RelativeLayout makeTitlebar(Context context, String title, int sColor, int gravity, int type, int height) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT, G.WRAP_CONTENT));
		
		LinearLayout sublayout = new LinearLayout(context);
		sublayout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT, G.WRAP_CONTENT));
		
		TextView tvTitle = new TextView(context);
		// Type 0 falls to the default case, so the title background fades from 0xdd333333 to
		// 0x45777777 with corner radius 3.
		tvTitle.setBackgroundDrawable(getDrawable(0, 0xdd333333, 3));

		tvTitle.setSingleLine(true);
		tvTitle.setText(title);
		tvTitle.setGravity(gravity);
		tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
		sublayout.addView(tvTitle, getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,2}));
		
		layout.addView(sublayout);
		return layout;
	}

	/**
	 * Shorthands: the type-only form uses color 0x11FFFFFF, and both shorter forms use corner
	 * radius 2.
	 */
	public Drawable getDrawable(int type) { return getDrawable(type, 0x11FFFFFF); }
	public Drawable getDrawable(int type, int color){ return getDrawable(type, color, 2); }
	public Drawable getDrawable(int type, int color, int corner) {
		Drawable draw = null;
		// Cases 2 and 4 fade to color+0x01FFFFFF, which is int arithmetic and wraps. For
		// 0xFF336699 the sum 0x101336698 keeps its low 32 bits, 0x01336698, so the fade ends
		// nearly transparent with the blue byte one lower. Case 1 ignores color, case 3 is solid,
		// and any other type fades to 0x45777777.
		switch(type){
			case 1:
				draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xdd333333, 0x10333333});
				((GradientDrawable)draw).setGradientRadius(270);
				((GradientDrawable)draw).setCornerRadius(corner);
				break;
			case 2:
				draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color+0x01FFFFFF});
				((GradientDrawable)draw).setGradientRadius(180);
				((GradientDrawable)draw).setCornerRadius(corner);
				break;
			case 3:
				draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
				((GradientDrawable)draw).setCornerRadius(corner);
				break;
			case 4:
				draw = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color+0x01FFFFFF});
				((GradientDrawable)draw).setGradientRadius(180);
				((GradientDrawable)draw).setCornerRadius(corner);
				break;
			default:
				draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, 0x45777777});
				((GradientDrawable)draw).setGradientRadius(270);
				((GradientDrawable)draw).setCornerRadius(corner);
				break;
		}
		
		return draw;
	}

	public StateListDrawable getButton(int type) { return getButton(type, 0xddffffff, 0xdd333333, 3); }
	/**
	 * The pressed color adds 0x55000000 to color, so 0x99dddddd becomes 0xEEdddddd, a more opaque
	 * version of the same shade.
	 */
	public StateListDrawable getButton(int type, int color) { return getButton(type, color, 0x55000000 + color, 3); }
	public StateListDrawable getButton(int type, int defColor, int pushColor, int corner) { return getButton(type, defColor, pushColor, pushColor, corner); }
	public StateListDrawable getButton(int type, int defColor, int pushColor, int chkColor, int corner) {
		// A StateListDrawable uses the first entry whose states match. Pressed is listed first so
		// it wins over enabled and the other states that also hold while a button is pressed.
		StateListDrawable statelist = new StateListDrawable();
		statelist.addState(new int[]{android.R.attr.state_pressed}, getDrawable(type, pushColor, corner));
		statelist.addState(new int[]{android.R.attr.state_active}, getDrawable(type, defColor, corner));
		statelist.addState(new int[]{android.R.attr.state_middle}, getDrawable(type, defColor, corner));
		statelist.addState(new int[]{android.R.attr.state_focused}, getDrawable(type, defColor, corner));
		statelist.addState(new int[]{android.R.attr.state_enabled}, getDrawable(type, defColor, corner));
		statelist.addState(new int[]{android.R.attr.state_selected}, getDrawable(type, defColor, corner));
		statelist.addState(new int[]{android.R.attr.state_empty}, getDrawable(type, defColor, corner));

		return statelist;
	}

	public RelativeLayout.LayoutParams getRParam(){ return getRParam(G.FILL_PARENT, G.FILL_PARENT, null, -1, -1); }
	public RelativeLayout.LayoutParams getRParam(int w, int h){ return getRParam(w, h, null, -1, -1); }
	public RelativeLayout.LayoutParams getRParam(int w, int h, int[] margin){ return getRParam(w, h, margin, -1, -1); }
	public RelativeLayout.LayoutParams getRParam(int w, int h, int tar){ return getRParam(w, h, null, tar, -1); }
	public RelativeLayout.LayoutParams getRParam(int w, int h, int tar, int opt){ return getRParam(w, h, null, tar, opt); }
	public RelativeLayout.LayoutParams getRParam(int w, int h, int[] margin, int tar){ return getRParam(w, h, margin, tar, -1); }
	
	/**
	 * tar is a RelativeLayout rule verb. With opt at -1 the rule is added alone; with opt 0 or
	 * more, opt becomes the rule's anchor view id. For example, getRParam(w, h,
	 * RelativeLayout.BELOW, 7) yields addRule(BELOW, 7). A tar of -1, or an opt below -1, adds no
	 * rule.
	 */
	public RelativeLayout.LayoutParams getRParam(int w, int h, int[] margin, int tar, int opt) {
		RelativeLayout.LayoutParams ret = new RelativeLayout.LayoutParams(w, h);
		// margin is read as left, top, right, bottom and must have at least four entries.
		if(margin != null) ret.setMargins(margin[0], margin[1], margin[2], margin[3]);
		if(tar > -1 && opt == -1) ret.addRule(tar);
		else if(tar > -1 && opt > -1) ret.addRule(tar, opt);
		return ret;
	}

	public LinearLayout.LayoutParams getLParam(int w, int h, boolean bWe){ return getLParam(w, h, null, bWe); }
	public LinearLayout.LayoutParams getLParam(int w, int h, int[] margin){ return getLParam(w, h, margin, false); }
	public LinearLayout.LayoutParams getLParam(int w, int h, int left, int top, int right, int bottom){ return getLParam(w, h, new int[]{left, top, right, bottom}, false); }
	public LinearLayout.LayoutParams getLParam(int w, int h){ return getLParam(w, h, null, false); }
	public LinearLayout.LayoutParams getLParam(){ return getLParam(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, null, false); }
	
	public LinearLayout.LayoutParams getLParam(int w, int h, int[] margin, boolean bWe) {
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(w, h);
		if(margin != null) ret.setMargins(margin[0], margin[1], margin[2], margin[3]);
		// A weight of 1 lets siblings split the leftover space; with a width of 0 in a horizontal
		// row, they get equal widths.
		if(bWe) ret.weight = 1;
		return ret;
	}

}
