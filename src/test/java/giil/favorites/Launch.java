/*
 * Starts the launcher under Robolectric and lays its window out at 480 by 800 pixels. It prints
 * the name and URL of each row view the list built, then writes a PNG of the drawn screen.
 */
package giil.favorites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the launcher, prints each favourite it lists and saves a
 * screenshot to target/main.png. Not a test (surefire's default names leave it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// Measuring and laying out by hand gives the ListView a size, so it creates row views to
		// read. Only rows that fit on screen get printed.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		ListView list = MainTest.listOf(activity);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.tvName)).getText() + "  " + ((TextView) row.findViewById(R.id.tvUrl)).getText());
		}
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/main.png");
		// The stream closes even if compress throws. The target directory must already exist,
		// because FileOutputStream does not create folders.
		try (FileOutputStream os = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}
