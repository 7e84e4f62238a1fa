/*
 * Opens ColorDlg on a colour and edits it through its four seek bars and a swatch. It checks the
 * #AARRGGBB text the dialog shows and the value Save reports, with each listener call recorded in
 * heard.
 */
package com.veltelor.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import giil.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorDlgTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	List<String> heard = new ArrayList<String>();

	ColorDlg open(String colour) {
		ColorDlg dlg = new ColorDlg(activity, 0, colour, "#FF37474F");
		dlg.setOnItemListener(new ColorDlg.OnItemListener() {
			public void OnOKButtonClickListener(View sender, String value) { heard.add("ok " + value); }
			public void OnCancelButtonClickListener(View sender) { heard.add("cancel"); }
			public void OnBackPressed() { heard.add("back"); }
		});
		dlg.show();
		return dlg;
	}

	/**
	 * Collects seek bars depth-first in child order; the test relies on that order being red,
	 * green, blue, alpha.
	 */
	static void bars(View v, List<SeekBar> out) {
		if (v instanceof SeekBar) out.add((SeekBar) v);
		else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bars(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void barsAndSwatchesEditTheColourThatSaveReports() {
		ColorDlg dlg = open("#80112233");
		List<SeekBar> rgba = new ArrayList<SeekBar>();
		bars(Screen.content(dlg), rgba);
		// "#80112233" splits into alpha 0x80 and red, green and blue 0x11, 0x22 and 0x33, one byte
		// per bar.
		assertEquals(List.of(0x11, 0x22, 0x33, 0x80), List.of(rgba.get(0).getProgress(), rgba.get(1).getProgress(), rgba.get(2).getProgress(), rgba.get(3).getProgress()));
		assertEquals("#80112233", dlg.colorStr.getText().toString());
		rgba.get(1).setProgress(10);
		// Green set to 10 becomes the upper-case hex pair 0A in the text.
		assertEquals("#80110A33", dlg.colorStr.getText().toString());
		rgba.get(0).setProgress(255);
		rgba.get(2).setProgress(0);
		rgba.get(3).setProgress(0xc4);
		assertEquals("#C4FF0A00", dlg.colorStr.getText().toString());
		dlg.vcolor02.performClick();
		// The swatch replaces red, green and blue with FF, E4 and 00 but leaves alpha at C4. The
		// green bar follows to 0xe4, shown as 228 beside the "G" label.
		assertEquals("#C4FFE400", dlg.colorStr.getText().toString());
		assertEquals(0xe4, rgba.get(1).getProgress());
		assertEquals("228", Screen.texts(Screen.content(dlg)).get(Screen.texts(Screen.content(dlg)).indexOf("G") + 1));
		Screen.click(Screen.content(dlg), "Save");
		assertFalse(dlg.isShowing());

		Screen.click(Screen.content(open("#FF000000")), "Close");
		open("#FF000000").onBackPressed();
		// Here Save and Close are followed by no OnBackPressed; only the real back press reports
		// one.
		assertEquals(List.of("ok #C4FFE400", "cancel", "back"), heard);
	}
}
