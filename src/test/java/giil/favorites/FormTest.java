/*
 * Checks the favourite form from both ends: adding the open page from webview, and editing or
 * deleting a row by long press in the launcher. Results are read back through MainTest's row
 * helpers.
 */
package giil.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import giil.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormTest {
	@Before
	public void freshDatabase() {
		// Clearing the static handle keeps DB.createTable from reusing a handle left by an earlier
		// test.
		G.DB = null;
	}

	/** The form's name and URL fields. */
	static EditText field(Dialog form, int index) {
		// Index 0 is the name field and 1 the URL field, in the order form adds them.
		return (EditText) ((LinearLayout) ((com.veltelor.dialog.ViewManager) form).getView()).getChildAt(index);
	}

	@Test
	public void addingTheCurrentPageShowsInTheListOnReturnAndCloseAddsNothing() {
		ActivityController<main> launcher = Robolectric.buildActivity(main.class).setup();
		// The launcher is paused and stopped as if the webview screen covered it, so its onResume
		// later reloads the list.
		launcher.pause().stop();
		webview web = WebviewTest.open("http://example.org/page");
		WebView wv = (WebView) web.findViewById(R.id.webview1);

		web.findViewById(R.id.btnaddfav).performClick();
		Dialog form = Screen.dialog();
		View screen = Screen.content(form);
		assertTrue(Screen.texts(screen).contains("Favorites Add"));
		assertEquals(wv.getTitle(), field(form, 0).getText().toString());
		assertEquals("http://example.org/page", field(form, 1).getText().toString());
		// A new favourite has no id, so Delete stays hidden.
		assertEquals(null, Screen.find(screen, "Delete"));
		field(form, 0).setText("Example");
		Screen.click(screen, "Save");
		assertFalse(form.isShowing());

		web.findViewById(R.id.btnaddfav).performClick();
		Screen.click(Screen.content(Screen.dialog()), "Close");

		// Restart and resume run onResume, which reloads the list. It then holds five seeded rows
		// plus the one saved, while Close added none.
		launcher.restart().resume();
		List<String> rows = MainTest.rows(launcher.get());
		assertEquals(6, rows.size());
		assertTrue(rows.contains("Example http://example.org/page"));
	}

	@Test
	public void longPressEditsOrDeletesTheRowAndTheListShowsItAtOnce() {
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		android.widget.ListView lv = MainTest.listOf(launcher);
		// Position 2 is the third row in name order. Save updates it in place, and the dismiss
		// listener refreshes the list straight away.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 2, 0);
		Dialog form = Screen.dialog();
		assertEquals("Google", field(form, 0).getText().toString());
		assertEquals("http://www.google.com", field(form, 1).getText().toString());
		field(form, 0).setText("Search");
		field(form, 1).setText("http://duckduckgo.com");
		Screen.click(Screen.content(form), "Save");
		assertTrue(MainTest.rows(launcher).contains("Search http://duckduckgo.com"));
		assertFalse(MainTest.rows(launcher).contains("Google http://www.google.com"));

		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		// Deleting position 0 removes the first row and leaves four, with the edited row sorted in
		// among them.
		Screen.click(Screen.content(Screen.dialog()), "Delete");
		assertEquals(List.of("Daum 지도 http://m.map.daum.net", "Naver 웹툰 http://m.comic.naver.com",
				"Search http://duckduckgo.com", "Twitter http://mobile.twitter.com"), MainTest.rows(launcher));
	}
}
