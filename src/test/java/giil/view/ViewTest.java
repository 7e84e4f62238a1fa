/*
 * Tests two custom views. One checks that GImgButton adds text and image children with the size,
 * margins and colour it is given, and has a state-list background. The other draws a laid-out
 * GraphView into a native Bitmap and checks pixels that lie on its axes and off them.
 */
package giil.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void imageButtonTakesTextAndImageChildren() {
		GImgButton button = new GImgButton(activity);
		assertTrue(button.getBackground() instanceof StateListDrawable);
		// The arguments after the text are the left margin, top margin and text size; plain text
		// keeps the default size and takes 0xff333333.
		TextView big = button.addText("Big", 3, 4, 30);
		TextView plain = button.addText("Plain");
		// An image from a resource wraps its content; a Bitmap image takes the width and height it
		// is given, here 30 by 40.
		ImageView icon = button.addImage(android.R.drawable.ic_media_play, 1, 2);
		ImageView photo = button.addImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0, 0, 30, 40);
		assertEquals(4, button.getChildCount());
		assertEquals(30f, big.getTextSize(), 0);
		assertTrue(plain.getTextSize() != 30f && plain.getTextSize() > 0);
		assertEquals(0xff333333, plain.getCurrentTextColor());
		LinearLayout.LayoutParams at = (LinearLayout.LayoutParams) big.getLayoutParams();
		assertEquals(List.of(3, 4), List.of(at.leftMargin, at.topMargin));
		assertEquals(G.WRAP_CONTENT, icon.getLayoutParams().width);
		assertTrue(icon.getDrawable() != null);
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
		assertEquals(List.of(30, 40), List.of(photo.getLayoutParams().width, photo.getLayoutParams().height));
	}

	@Test
	public void graphDrawsItsAxes() {
		GraphView graph = new GraphView(activity);
		graph.layout(0, 0, 300, 200);
		Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		graph.draw(new Canvas(bmp));
		// The white pixels lie on the lines drawn at x 50 and y 150; the points off them stay
		// fully transparent, so nothing else is painted there.
		assertEquals(0xffffffff, bmp.getPixel(50, 100));
		assertEquals(0xffffffff, bmp.getPixel(200, 150));
		assertEquals(0, bmp.getPixel(200, 100));
		assertEquals(0, bmp.getPixel(295, 150));
	}
}
