/*
 * Drives MagicSelectDlg and ViewManager the way a user would, under Robolectric. Each listener
 * appends a short string to heard, and touches and clicks go through the shown views. Each test
 * then compares the recorded sequence. The expected lists show that a dialog closed through a
 * button also reports OnBackPressed afterwards.
 */
package com.veltelor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.veltelor.util.G;
import com.veltelor.view.MagicView;

import giil.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KitDialogTest {
	/**
	 * JUnit makes a new instance for each test method, so activity and heard start fresh in every
	 * test.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	List<String> heard = new ArrayList<String>();

	MagicSelectDlg picker(int mode, int cols, String... texts) {
		MagicSelectDlg dlg = new MagicSelectDlg(activity, "Pick", "#FF37474F", mode, 300);
		dlg.setCols(cols);
		dlg.setTexts(texts);
		dlg.setOnItemListener(new MagicSelectDlg.OnItemListener() {
			public void OnOkListener(int position, SparseArray<String> selected) { heard.add("ok " + position + " " + selected); }
			public void OnCancelListener() { heard.add("cancel"); }
			public void OnBackPressed() { heard.add("back"); }
		});
		dlg.show();
		Screen.idle();
		return dlg;
	}

	/** Draws the grid, which lays out its cells, then taps cell (col, row). */
	static void tap(MagicSelectDlg dlg, int cols, int rows, int col, int row) {
		MagicView grid = Screen.first(Screen.content(dlg), MagicView.class);
		grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
		// The touch lands in the middle of the cell: with 3 columns, column 1 puts x at 1.5/3 of
		// the grid's width, which is its centre.
		float x = grid.getWidth() * (col + 0.5f) / cols, y = grid.getHeight() * (row + 0.5f) / rows;
		Screen.drag(grid, x, y, x, y, 50);
	}

	@Test
	public void singleModeReportsTheTappedCellAndMultiModeReportsTheSelectionOnOk() {
		// Six texts in three columns make two rows. Cell (1, 1) is index 1*3+1 = 4, the text "e",
		// and single mode reports it and closes at once.
		MagicSelectDlg single = picker(MagicSelectDlg.MODE_SINGLE_CHK, 3, "a", "b", "c", "d", "e", "f");
		tap(single, 3, 2, 1, 1);
		assertEquals(List.of("ok 4 {4=e}", "back"), heard);
		assertFalse(single.isShowing());

		heard.clear();
		MagicSelectDlg multi = picker(MagicSelectDlg.MODE_MULTI_CHK, 2, "a", "b", "c", "d");
		// The taps hit indexes 1, 3, 1 again and 2; the second tap on 1 clears it. Nothing is
		// reported until OK, which gives {2=c, 3=d} with position 2.
		tap(multi, 2, 2, 1, 0);
		tap(multi, 2, 2, 1, 1);
		tap(multi, 2, 2, 1, 0);
		tap(multi, 2, 2, 0, 1);
		assertTrue(heard.isEmpty());
		Screen.click(Screen.content(multi), "OK");
		assertEquals(List.of("ok 2 {2=c, 3=d}", "back"), heard);

		heard.clear();
		// Back on a multi dialog reports only OnBackPressed, not OnCancelListener.
		picker(MagicSelectDlg.MODE_MULTI_CHK, 2, "a", "b").onBackPressed();
		assertEquals(List.of("back"), heard);
	}

	@Test
	public void aPartialLastRowIsShownAndCanBeTapped() {
		// Seven texts in three columns need three rows, the last holding a single cell; (0, 2) is
		// index 6, "g".
		tap(picker(MagicSelectDlg.MODE_SINGLE_CHK, 3, "a", "b", "c", "d", "e", "f", "g"), 3, 3, 0, 2);
		assertEquals(List.of("ok 6 {6=g}", "back"), heard);
	}

	@Test
	public void okAfterTheTextsShrinkReportsNoStaleSelectionAndTheDialogShowsAgain() {
		MagicSelectDlg multi = picker(MagicSelectDlg.MODE_MULTI_CHK, 2, "a", "b", "c", "d");
		tap(multi, 2, 2, 1, 1);
		// Index 3 was chosen before the list shrank to two texts, so OK must report position -1
		// and an empty selection.
		multi.setTexts(new String[] {"a", "b"});
		Screen.click(Screen.content(multi), "OK");
		assertEquals(List.of("ok -1 {}", "back"), heard);
		multi.show();
		assertTrue(multi.isShowing());
	}

	@Test
	public void editDialogButtonsReportWithTheContentView() {
		ViewManager dlg = new ViewManager(activity, "Edit", G.FILL_PARENT, G.WRAP_CONTENT, "#FF37474F");
		EditText field = new EditText(activity);
		dlg.addView(field);
		final View[] sender = new View[1];
		dlg.setOnItemListener(new ViewManager.OnItemListener() {
			public void OnOKButtonClickListener(View view) { heard.add("save"); sender[0] = view; }
			public void OnCancelButtonClickListener(View view) { heard.add("close"); }
			public void OnDelButtonClickListener(View view) { heard.add("delete"); }
			public void OnBackPressed() { heard.add("back"); }
		});
		dlg.show();
		assertNull(Screen.find(Screen.content(dlg), "Delete"));
		Screen.click(Screen.content(dlg), "Save");
		// The Save callback receives the view holding the added field, not the button.
		assertSame(field.getParent(), sender[0]);
		assertFalse(dlg.isShowing());
		dlg.setDeleteVisible(true);
		dlg.show();
		Screen.click(Screen.content(dlg), "Delete");
		dlg.show();
		Screen.click(Screen.content(dlg), "Close");
		assertEquals(List.of("save", "back", "delete", "back", "close", "back"), heard);
	}
}
