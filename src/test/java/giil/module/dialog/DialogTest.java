/*
 * Tests gMsgManager, gComboBox, ViewDialog, ListManager and PasswdDlg through their listeners.
 * Helper methods build each dialog, connect a listener that adds a short tag to heard, and show
 * it; the tests then tap controls by their visible text through Screen and check the order of the
 * recorded tags and whether the dialog closed. Toast text is read from ShadowToast so the keypad's
 * wrong and mismatched entries can be checked.
 */
package giil.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import giil.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	Activity activity;
	/**
	 * Each callback adds a tag here, and sender keeps the view from the latest callback, so the
	 * tests can look inside it.
	 */
	List<String> heard = new ArrayList<String>();
	View sender;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Maps the three button callbacks to "ok", "close" and "opt", and shows the dialog at once, so
	 * Screen.dialog() finds it.
	 */
	gMsgManager message(String... labels) {
		gMsgManager msg = new gMsgManager(activity, "Title", "Body", labels, "#FF37474F");
		msg.setOnItemListener(new gMsgManager.OnItemListener() {
			public void OnOKButtonClickListener(View s) { heard.add("ok"); sender = s; }
			public void OnCancelButtonClickListener(View s) { heard.add("close"); sender = s; }
			public void OnOptButtonClickListener(View s) { heard.add("opt"); sender = s; }
		});
		msg.show();
		return msg;
	}

	@Test
	public void messageButtonsEachReportWithTheBodyAndClose() {
		// With a single label, that button fires the cancel callback; with two labels, the second
		// fires ok; with three, the third fires opt.
		message("Close");
		assertTrue(Screen.texts(Screen.content(Screen.dialog())).containsAll(List.of("Title", "Body", "Close")));
		Screen.click(Screen.content(Screen.dialog()), "Close");
		message("Close", "OK");
		Screen.click(Screen.content(Screen.dialog()), "OK");
		gMsgManager three = message("Close", "OK", "More");
		LinearLayout extra = new LinearLayout(activity);
		TextView note = new TextView(activity);
		note.setText("Extra");
		extra.addView(note);
		// The extra view is added after show and still appears, and the sender passed to the opt
		// callback contains it, so the view reported is the dialog's body.
		three.addView(extra);
		Dialog shown = Screen.dialog();
		List<String> texts = Screen.texts(Screen.content(shown));
		// The buttons are placed in the reverse of the label array, so the last label comes first
		// in the row.
		assertEquals(List.of("More", "OK", "Close"), texts.subList(texts.size() - 3, texts.size()));
		Screen.click(Screen.content(shown), "More");
		assertEquals(List.of("close", "ok", "opt"), heard);
		assertSame(note, Screen.find(sender, "Extra"));
		assertFalse(shown.isShowing());
	}

	@Test
	public void messageTitleChangesBeforeAndAfterShowAndReadsLightOnItsDarkBar() {
		gMsgManager msg = new gMsgManager(activity, "Title", "Body", new String[] {"Close"}, "#FF37474F");
		// The title can be set both before and after show; the later call changes the same
		// TextView that is already on screen.
		msg.setTitle("Before");
		msg.show();
		TextView title = Screen.find(Screen.content(Screen.dialog()), "Before");
		msg.setTitle("After");
		assertEquals("After", title.getText().toString());
		// at least the 3:1 contrast that large bold text needs against the 0xdd333333 bar
		assertTrue((Color.luminance(title.getCurrentTextColor()) + 0.05f) / (Color.luminance(0xff333333) + 0.05f) >= 3);
	}

	/**
	 * opt picks the kind of row: 0 is plain text, 1 is single choice, and 2 is a two-line row
	 * built from layout and ids; the listener records id=value.
	 */
	gComboBox combo(int opt, int layout, int[] ids) {
		gComboBox box = new gComboBox(activity, "Pick", "#FF37474F", opt, layout, ids);
		box.setOnItemListener(new gComboBox.OnItemListener() {
			public void OnItemClickListener(View s, String id, String vals) { heard.add(id + "=" + vals); }
		});
		return box;
	}

	/**
	 * Idling first lets the ListView create its row views before the click; idling after runs any
	 * dismiss that was queued.
	 */
	static void tapRow(int position) {
		Screen.idle();
		ListView lv = Screen.first(Screen.content(Screen.dialog()), ListView.class);
		lv.performItemClick(lv.getChildAt(position), position, position);
		Screen.idle();
	}

	@Test
	public void comboReportsTheTappedItemInEachRowKindAndCloses() {
		// Tapping row 1 reports the second item added, b with Banana, and closes the dialog.
		gComboBox plain = combo(0, 0, null);
		plain.addItem("a", "Apple");
		plain.addItem("b", "Banana");
		plain.show();
		tapRow(1);
		assertFalse(Screen.dialog().isShowing());

		gComboBox single = combo(1, 0, null);
		single.addItem("c", "Cherry");
		single.addItem("d", "Date");
		// A selection set before show is already checked when the list appears.
		single.setSelection(1);
		single.show();
		Screen.idle();
		assertTrue(Screen.first(Screen.content(Screen.dialog()), ListView.class).isItemChecked(1));
		tapRow(0);

		// In map rows, key0 fills text1 and key1 fills text2. The value reported joins key1 and
		// key2 with '^', as in "fig tree^sweet", but an empty key2, as for Lime, adds no '^' at
		// all.
		gComboBox rows = combo(2, android.R.layout.simple_list_item_2, new int[] {android.R.id.text1, android.R.id.text2});
		HashMap<String, Object> fig = new HashMap<String, Object>();
		fig.put("key0", "Fig");
		fig.put("key1", "fig tree");
		fig.put("key2", "sweet");
		HashMap<String, Object> lime = new HashMap<String, Object>();
		lime.put("key0", "Lime");
		lime.put("key1", "lime tree");
		lime.put("key2", "");
		rows.addItem("f", fig);
		rows.addItem("l", lime);
		rows.show();
		Screen.idle();
		assertTrue(Screen.texts(Screen.content(Screen.dialog())).containsAll(List.of("Fig", "fig tree", "Lime")));
		tapRow(0);
		// Showing the same box a second time reopens it with its items still in place.
		rows.show();
		tapRow(1);
		assertEquals(List.of("b=Banana", "c=Cherry", "f=fig tree^sweet", "l=lime tree"), heard);
	}

	@Test
	public void buttonRowReportsTheIndexAndBackClosesTheDialog() {
		// Buttons report their 0-based index and leave the dialog open; only onBackPressed reports
		// "back" and closes it.
		ViewDialog dlg = new ViewDialog(activity, 0, "Choose", new String[] {"One", "Two", "Three"}, 300, 200, "#FF37474F");
		dlg.setOnItemListener(new ViewDialog.OnItemListener() {
			public void OnButtonClickListener(View s, int idx) { heard.add("button " + idx); }
			public void OnBackPressed() { heard.add("back"); }
		});
		dlg.show();
		Screen.click(Screen.content(dlg), "Two");
		Screen.click(Screen.content(dlg), "Three");
		assertTrue(dlg.isShowing());
		dlg.onBackPressed();
		assertEquals(List.of("button 1", "button 2", "back"), heard);
		assertFalse(dlg.isShowing());
	}

	@Test
	public void listRowsReportClicksAndLongClicksAndTheButtonsReport() {
		// A click reports the row id with its whole value array, and a long click reports the same
		// id and array, of which the test logs only the second value. Add leaves the dialog open,
		// while Close reports and dismisses it.
		ListManager list = new ListManager(activity, 0, "Items", 300, 300, "#FF37474F");
		list.setOnItemListener(new ListManager.OnItemListener() {
			public void OnItemClickListener(View v, String id, String[] val) { heard.add("click " + id + " " + Arrays.toString(val)); }
			public void OnItemLongClickListener(View v, String id, String[] val) { heard.add("long " + id + " " + val[1]); }
			public void OnCloseButtonClickListener(View v) { heard.add("close"); }
			public void OnAddButtonClickListener(View v) { heard.add("add"); }
		});
		list.addItem("7", new String[] {"Seven", "sieben"});
		list.addItem("8", new String[] {"Eight", "acht"});
		list.show();
		Screen.click(Screen.content(list), "Eight");
		View seven = Screen.find(Screen.content(list), "Seven");
		// Long press is simulated by hand: a down event, then the main looper is moved on a second
		// so the platform's pending long-press action fires, then an up event stamped a second
		// later.
		long t = SystemClock.uptimeMillis();
		seven.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		seven.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		Screen.idle();
		Screen.click(Screen.content(list), "Add");
		assertTrue(list.isShowing());
		Screen.click(Screen.content(list), "Close");
		assertEquals(List.of("click 8 [Eight, acht]", "long 7 sieben", "add", "close"), heard);
		assertFalse(list.isShowing());
	}

	/**
	 * type 0 asks for the password once, to log in; type 1 runs the change sequence. pass is the
	 * password the digits are checked against.
	 */
	PasswdDlg keypad(int type, String pass) {
		PasswdDlg dlg = new PasswdDlg(activity, 0, type, pass, "#FF37474F");
		dlg.setOnItemListener(new PasswdDlg.OnItemListener() {
			public void OnOKButtonClickListener(View s, String passwd) { heard.add("ok " + passwd); }
			public void OnBackPressed() { heard.add("back"); }
		});
		dlg.show();
		return dlg;
	}

	/**
	 * Taps one keypad key per character, found by the label on the key.
	 */
	static void type(PasswdDlg dlg, String keys) {
		for (char c : keys.toCharArray()) Screen.click(Screen.content(dlg), String.valueOf(c));
	}

	/**
	 * Reads the entry row by going up from its first EditText and joining the text of every child;
	 * each child is cast to TextView.
	 */
	static String boxes(PasswdDlg dlg) {
		LinearLayout row = (LinearLayout) Screen.first(Screen.content(dlg), android.widget.EditText.class).getParent();
		String out = "";
		for (int i = 0; i < row.getChildCount(); i++) out += ((TextView) row.getChildAt(i)).getText();
		return out;
	}

	@Test
	public void loginTakesTheRightPasswordAndClearsAWrongOne() {
		// The fourth digit alone sets off the check: a wrong entry shows a toast and empties the
		// boxes, while the right entry reports ok with the password and closes the dialog. Clear
		// empties the boxes before that point.
		PasswdDlg login = keypad(0, "1234");
		type(login, "1111");
		assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
		assertEquals("", boxes(login));
		type(login, "12");
		assertEquals("12", boxes(login));
		Screen.click(Screen.content(login), "Clear");
		assertEquals("", boxes(login));
		type(login, "123");
		assertTrue(login.isShowing());
		type(login, "4");
		assertEquals(List.of("ok 1234"), heard);
		assertFalse(login.isShowing());
	}

	@Test
	public void changeChecksTheOldPasswordThenAsksAndConfirmsTheNewOne() {
		// Change mode goes through three stages, current, new and confirm, each with its own
		// heading. No callback fires until the confirmation matches, and then ok reports the new
		// password.
		PasswdDlg change = keypad(1, "1111");
		View screen = Screen.content(change);
		assertTrue(Screen.texts(screen).containsAll(List.of("Current password", "The initial password is 1111.")));
		type(change, "2222");
		assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
		type(change, "1111");
		assertTrue(Screen.texts(screen).contains("New password"));
		type(change, "5678");
		assertTrue(Screen.texts(screen).contains("Confirm password"));
		type(change, "5679");
		assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());
		assertTrue(heard.isEmpty());
		type(change, "5678");
		assertEquals("The password has been changed.", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("ok 5678"), heard);
		assertFalse(change.isShowing());

		// Login mode does not show the initial-password hint; pressing back reports "back" and
		// closes the dialog.
		PasswdDlg back = keypad(0, "1234");
		back.onBackPressed();
		assertEquals(List.of("ok 5678", "back"), heard);
		assertFalse(back.isShowing());
		assertNull(Screen.find(Screen.content(back), "The initial password is 1111."));
	}
}
