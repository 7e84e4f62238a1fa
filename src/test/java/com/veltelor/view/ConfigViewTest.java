/*
 * Builds ConfigView with each kind of value it takes: a colour int, a text, a boolean, a text
 * array and drawable ids. It checks what the first child shows and how setValue treats a matching
 * or a mismatched type. Native graphics mode gives the bitmaps real pixels for the image
 * comparison.
 */
package com.veltelor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import giil.Screen;
import giil.module.dialog.gButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigViewTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void eachKindShowsItsValueAndSetValueActsOnThatKind() {
		ConfigView colour = new ConfigView(activity, "Colour", 0xff112233);
		colour.setValue(0xff445566);
		// A String given to a colour item is ignored, so the background keeps 0xff445566.
		colour.setValue("ignored");
		assertEquals(0xff445566, ((GradientDrawable) colour.getChildAt(0).getBackground()).getColors()[0]);
		assertFalse(colour.isChecked());

		ConfigView text = new ConfigView(activity, "Name", "abc");
		text.setValue("xyz");
		text.setValue(true);
		assertEquals("xyz", ((TextView) text.getChildAt(0)).getText().toString());
		assertFalse(text.isChecked());

		ConfigView check = new ConfigView(activity, "On", true);
		assertTrue(check.isChecked());
		check.setValue(false);
		assertFalse(check.isChecked());

		assertEquals("first", ((TextView) new ConfigView(activity, "Option", new String[] {"first", "second"}, 1).getChildAt(0)).getText().toString());

		// Both ids name the same drawable, so the only difference between the two entries is how
		// the item draws them.
		int[] pics = {android.R.drawable.ic_media_play, android.R.drawable.ic_media_play};
		Bitmap source = BitmapFactory.decodeResource(activity.getResources(), pics[0]);
		ConfigView image = new ConfigView(activity, "Picture", pics, 1);
		Bitmap mirrored = ((BitmapDrawable) ((ImageView) image.getChildAt(0)).getDrawable()).getBitmap();
		int y = source.getHeight() / 2;
		// Along the middle row, pixel x of the source must equal pixel width-1-x of the shown
		// bitmap, so entry 1 is shown mirrored left to right. setValue(0) brings back the
		// unmirrored picture.
		for (int x = 0; x < source.getWidth(); x++) assertEquals(source.getPixel(x, y), mirrored.getPixel(source.getWidth() - 1 - x, y));
		image.setValue(0);
		assertEquals(source.getPixel(0, y), ((BitmapDrawable) ((ImageView) image.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, y));

		List<View> taps = new ArrayList<View>();
		text.getBtn().setOnItemListener(new gButton.OnItemListener() {
			public void OnButtonClickListener(View sender) { taps.add(sender); }
		});
		// The item becomes the activity's content before its label is clicked. The click reaches
		// the gButton listener with the inner button as sender.
		activity.setContentView(text);
		Screen.click(text, "Name");
		assertEquals(List.of(text.getBtn().getBtn()), taps);
	}
}
