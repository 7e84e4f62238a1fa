/*
 * Checks how gAds.show picks its banner views from the language argument, and that close and
 * destroy release them. For "ko", the daum view goes into the layout at once and an AdMob view is
 * added after the looper runs; any other language gets an AdMob view alone.
 */
package giil.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import giil.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Makes the layout the activity's content, so the added ad views are attached to a window.
	 */
	RelativeLayout banner() {
		RelativeLayout layout = new RelativeLayout(activity);
		activity.setContentView(layout);
		return layout;
	}

	@Test
	public void koreanShowsAdamAndFallsBackToAdMobWhenItFails() {
		RelativeLayout layout = banner();
		gAds ads = new gAds();
		ads.show(activity, layout, "ko", "1", "unit", "adam", null);
		assertSame(ads.daum_adView, layout.getChildAt(0));
		assertEquals(1, layout.getChildCount());
		// The AdMob view does not exist until queued work runs, so before idling there is a single
		// child.
		Screen.idle();
		assertEquals(2, layout.getChildCount());
		assertSame(ads.admob_adView, layout.getChildAt(1));
		assertEquals("4932", ads.adMakerInfo[1]);
		ads.close();
		assertNull(ads.daum_adView);
		assertNull(ads.admob_adView);
		// gAds.mode is static, so close resetting it to -1 also affects any other gAds instance.
		assertEquals(-1, gAds.mode);
	}

	@Test
	public void otherLanguagesShowAdMobAlone() {
		RelativeLayout layout = banner();
		gAds ads = new gAds();
		ads.show(activity, layout, "en", "2", "unit", "adam", null);
		Screen.idle();
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdView);
		// The daum view is only made for "ko".
		assertNull(ads.daum_adView);
		assertEquals("4933", ads.adMakerInfo[1]);
		ads.destroy();
		assertNull(ads.admob_adView);
	}
}
