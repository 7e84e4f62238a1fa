/*
 * Tests the small widget builders in this package: gRadioGroup, gButton, the two FreeDialog
 * classes, and the drawables, layout params, animations and title bar built through G.mod. Each
 * test builds its views in a fresh activity and records listener callbacks in heard, so it can
 * check both what was reported and in what order. The checks pin exact colours, rules, margins and
 * child classes, so a change to any of these factories shows up here directly.
 */
package giil.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelor.util.G;

import giil.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlTest {
	Activity activity;
	/**
	 * Listener callbacks add to this list, so each assertion covers both the values reported and
	 * their order.
	 */
	List<Object> heard = new ArrayList<Object>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void radioGroupShowsOneButtonPressedAndReportsItsIndex() {
		// The same two drawable instances are later checked with assertSame, so the group has to
		// put these objects on its buttons rather than build its own.
		Drawable def = G.mod.getButton(3, 0xff999999), press = G.mod.getButton(3, 0xff4569b4);
		gRadioGroup group = new gRadioGroup(activity, LinearLayout.VERTICAL, new String[] {"Day", "Month", "Year"}, null, def, press, 50);
		group.setOnItemListener(new gRadioGroup.OnItemListener() {
			public void OnButtonClickListener(View view, int index) { heard.add(index); }
		});
		assertEquals(LinearLayout.VERTICAL, group.getLayout().getOrientation());
		activity.setContentView(group.getLayout());
		// Buttons are found by their visible text; the indexes reported follow the label array, so
		// Year is 2 and Month is 1.
		Screen.click(group.getLayout(), "Year");
		Screen.click(group.getLayout(), "Month");
		assertEquals(List.of(2, 1), heard);
		assertEquals(1, group.getSelectIndex());
		// Only the selected button carries the press background; every other button goes back to
		// def.
		assertSame(press, group.getButton(1).getBackground());
		assertSame(def, group.getButton(2).getBackground());
		// Valid indexes are 0 to 2, so 3 clears the selection: the index becomes -1, there is no
		// selected button, and the button selected before returns to def.
		group.setSelectIndex(3);
		assertEquals(-1, group.getSelectIndex());
		assertNull(group.getSelectButton());
		assertSame(def, group.getButton(1).getBackground());
	}

	/**
	 * Gives the child classes in order, which is enough to tell whether the icon comes before or
	 * after the text.
	 */
	static List<Class<?>> children(LinearLayout l) {
		List<Class<?>> out = new ArrayList<Class<?>>();
		for (int i = 0; i < l.getChildCount(); i++) out.add(l.getChildAt(i).getClass());
		return out;
	}

	@Test
	public void buttonArrangesIconAndTextFourWaysAndReportsATap() {
		int icon = android.R.drawable.ic_media_play;
		// where runs from 0 to 3: even values lay out horizontally and odd values vertically, and
		// below 2 the icon comes first. For example, where 3 gives a vertical layout with the text
		// above the icon. Empty text leaves only the image, whatever the value of where.
		for (int where = 0; where < 4; where++) {
			LinearLayout l = new gButton(activity, "Go", icon, G.mod.getButton(2), -1, where).getBtn();
			assertEquals(where % 2 == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, l.getOrientation());
			assertEquals(where < 2 ? List.of(ImageView.class, TextView.class) : List.of(TextView.class, ImageView.class), children(l));
			assertEquals(List.of(ImageView.class), children(new gButton(activity, "", icon, G.mod.getButton(2), -1, where).getBtn()));
		}
		// An icon of -1 means no ImageView, so the layout holds just the text, in the default
		// colour 0xdd333333.
		gButton text = new gButton(activity, "Go", -1, G.mod.getButton(2));
		assertEquals(List.of(TextView.class), children(text.getBtn()));
		assertEquals(0xdd333333, text.getTxtView().getCurrentTextColor());
		text.setOnItemListener(new gButton.OnItemListener() {
			public void OnButtonClickListener(View sender) { heard.add(sender); }
		});
		// The sender passed to the listener is the button's outer layout itself, not its TextView.
		text.getBtn().performClick();
		assertEquals(List.of(text.getBtn()), heard);
	}

	TextView label(String text) {
		TextView label = new TextView(activity);
		label.setText(text);
		return label;
	}

	@Test
	public void bothFreeDialogsStackTitleHeadBodyAndTagRows() {
		// Views are added tag first and title last, yet they are shown as title, body, tag, so
		// each dialog puts every kind of view in a fixed place whatever order the calls come in.
		FreeDialog plain = new FreeDialog(activity, G.FILL_PARENT, 100, "#FF37474F", 3, false);
		plain.addTagView(label("tag"));
		plain.addView(label("body"));
		plain.addTitleView(label("title"));
		plain.show();
		assertEquals(List.of("title", "body", "tag"), Screen.texts(Screen.content(plain)));

		// The com.veltelor.dialog version takes one argument fewer and also has a head slot, which
		// sits between the title and the body.
		com.veltelor.dialog.FreeDialog headed = new com.veltelor.dialog.FreeDialog(activity, G.FILL_PARENT, 100, "#FF37474F", 3);
		headed.addTagView(label("tag"));
		headed.addView(label("body"));
		headed.addHeadView(label("head"));
		headed.addTitleView(label("title"));
		headed.show();
		assertEquals(List.of("title", "head", "body", "tag"), Screen.texts(Screen.content(headed)));

		// The screen here is 320x470: under 700 px, the kit's own dialog takes 300 px; the other takes 337 dp.
		assertEquals(300, plain.getView().getLayoutParams().width);
		assertEquals(G.getDip(337), headed.getView().getLayoutParams().width);
	}

	/**
	 * Assumes a GradientDrawable; any other drawable makes the cast throw.
	 */
	static int[] colours(Drawable d) {
		return ((GradientDrawable) d).getColors();
	}

	@Test
	public void moduleDrawablesButtonsParamsAndAnimationsFollowTheirTypes() {
		// Type 3 gives a flat two-stop gradient of the colour passed in. Type 2 changes the second
		// stop from 0x99dddddd to 0x9bdddddc, and type 4 runs from bottom to top. Types 1 and 0
		// ignore the black that is passed, and return 0xdd333333 and 0x45777777 instead.
		assertEquals(List.of(0xff112233, 0xff112233), List.of(colours(G.mod.getDrawable(3, 0xff112233))[0], colours(G.mod.getDrawable(3, 0xff112233))[1]));
		assertEquals(0x9bdddddc, colours(G.mod.getDrawable(2, 0x99dddddd))[1]);
		assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ((GradientDrawable) G.mod.getDrawable(4, 0x99dddddd)).getOrientation());
		assertEquals(0xdd333333, colours(G.mod.getDrawable(1, 0xff000000))[0]);
		assertEquals(0x45777777, colours(G.mod.getDrawable(0, 0xff000000))[1]);

		// In the pressed state the button shows a different fill, 0x77ffffff; in the plain enabled
		// state it shows the colour passed in.
		StateListDrawable button = G.mod.getButton(2, 0x22ffffff);
		button.setState(new int[] {android.R.attr.state_pressed});
		assertEquals(0x77ffffff, colours(button.getCurrent())[0]);
		button.setState(new int[] {android.R.attr.state_enabled});
		assertEquals(0x22ffffff, colours(button.getCurrent())[0]);

		// The margins array is in left, top, right, bottom order, so its fourth value, 4, is the
		// bottom margin; the rule BELOW is tied to anchor view id 7.
		RelativeLayout.LayoutParams below = G.mod.getRParam(10, 20, new int[] {1, 2, 3, 4}, RelativeLayout.BELOW, 7);
		assertEquals(7, below.getRules()[RelativeLayout.BELOW]);
		assertEquals(4, below.bottomMargin);
		// When no anchor is given, the rule gets RelativeLayout.TRUE, which is what
		// parent-relative rules such as CENTER_IN_PARENT need.
		assertEquals(RelativeLayout.TRUE, G.mod.getRParam(10, 20, RelativeLayout.CENTER_IN_PARENT).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(1f, G.mod.getLParam(0, 10, true).weight, 0);
		// In the six-argument form, the last four values are the left, top, right and bottom
		// margins.
		assertEquals(List.of(3, 4, 5, 6), List.of(G.mod.getLParam(1, 2, 3, 4, 5, 6).leftMargin, G.mod.getLParam(1, 2, 3, 4, 5, 6).topMargin,
				G.mod.getLParam(1, 2, 3, 4, 5, 6).rightMargin, G.mod.getLParam(1, 2, 3, 4, 5, 6).bottomMargin));

		// Animation indexes 0 to 8 exist, and 9 gives null, which matches the nine animations in
		// the set.
		assertEquals(500, G.mod.getAnimation(0).getDuration());
		assertTrue(G.mod.getAnimation(8) instanceof AlphaAnimation);
		assertEquals(150, G.mod.getAnimation(8).getDuration());
		assertNull(G.mod.getAnimation(9));
		assertEquals(9, G.mod.getAnimationSet().getAnimations().size());

		ViewGroup bar = G.mod.makeTitlebar(activity, "Title", 0xff000000);
		assertEquals(List.of("Title"), Screen.texts(bar));
	}
}
