/*
 * Tests gSelectDate in its day, month and year modes, gSelectTime, CalendarView touch handling,
 * and the G date helpers. Taps and swipes are sent as drags through Screen, and dates are read
 * back as yyyy-MM-dd strings after each move. NATIVE graphics mode means drawing into a Bitmap
 * gives real pixels, so the day picker's highlight can be checked by colour.
 */
package giil.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TimePicker;

import com.veltelor.util.G;
import com.veltelor.view.CalendarView;

import giil.Screen;
import giil.view.MonthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
	Activity activity;
	List<String> heard = new ArrayList<String>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * The listener records "ok" with the chosen date, or "cancel".
	 */
	gSelectDate picker(int mode) {
		gSelectDate dlg = new gSelectDate(activity, 0, "Date", "#FF37474F", mode);
		dlg.setOnItemListener(new gSelectDate.OnItemListener() {
			public void OnOKButtonClickListener(View view, String strdate) { heard.add("ok " + strdate); }
			public void OnCancelButtonClickListener(View view) { heard.add("cancel"); }
		});
		return dlg;
	}

	/** The centre of day d's cell, with the month starting offset cells in. */
	static float[] cell(CalendarView cv, int offset, int d) {
		// c is the day's zero-based cell in a 7 by 6 grid below a 40 dp header. For example,
		// offset 4 and day 10 give c = 13: column 6, row 1. The cell's width and height are
		// returned too, so callers can reach its corner.
		int c = offset + d - 1;
		float head = G.getDip(40), cw = cv.getWidth() / 7f, ch = (cv.getHeight() - head) / 6f;
		return new float[] {(c % 7) * cw + cw / 2, head + (c / 7) * ch + ch / 2, cw, ch};
	}

	@Test
	public void dayPickerMarksTapsMovesWithTheDialogAndSwipesMonths() {
		gSelectDate dlg = picker(gSelectDate.SELECT_DAY);
		// Month 2 gives "2024-02", so this setDate takes months counting from 1.
		dlg.setDate(2024, 2, 10);
		dlg.show();
		Screen.idle();
		Dialog shown = Screen.dialog();
		CalendarView cv = Screen.first(Screen.content(shown), CalendarView.class);
		assertEquals("2024-02-10", cv.getDate());

		// 1 February 2024 is a Thursday: four cells in.
		Bitmap bmp = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
		cv.draw(new Canvas(bmp));
		float[] ten = cell(cv, 4, 10), eleven = cell(cv, 4, 11);
		// A point 3 px inside the top-left corner of day 10's cell has the selection colour, and
		// the same point in day 11's cell does not, so only the chosen day is filled there.
		assertEquals(0xff4569b4, bmp.getPixel((int) (ten[0] - ten[2] / 2 + 3), (int) (ten[1] - ten[3] / 2 + 3)));
		assertTrue(bmp.getPixel((int) (eleven[0] - eleven[2] / 2 + 3), (int) (eleven[1] - eleven[3] / 2 + 3)) != 0xff4569b4);

		float[] twenty = cell(cv, 4, 20);
		// A drag that starts and ends on the same point counts as a tap, and it selects day 20.
		Screen.drag(cv, twenty[0], twenty[1], twenty[0], twenty[1], 50);
		assertEquals("2024-02-20", cv.getDate());

		// A tap in the header strip opens a DatePickerDialog; its updateDate counts months from 0,
		// so 5 is June, which gives 2025-06-03.
		Screen.drag(cv, cv.getWidth() / 2f, 5, cv.getWidth() / 2f, 5, 50);
		DatePickerDialog month = (DatePickerDialog) Screen.dialog();
		month.updateDate(2025, 5, 3);
		month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertEquals("2025-06-03", cv.getDate());

		// A right-to-left swipe moves one month forward, from June to July; the two left-to-right
		// swipes then go back two months, to May, and the day stays 3 throughout.
		Screen.drag(cv, cv.getWidth() - 5, cv.getHeight() / 2f, 5, cv.getHeight() / 2f, 100);
		assertEquals("2025-07-03", cv.getDate());
		Screen.drag(cv, 5, cv.getHeight() / 2f, cv.getWidth() - 5, cv.getHeight() / 2f, 100);
		Screen.drag(cv, 5, cv.getHeight() / 2f, cv.getWidth() - 5, cv.getHeight() / 2f, 100);
		assertEquals("2025-05-03", cv.getDate());

		Screen.click(Screen.content(shown), "Apply");
		assertEquals(List.of("ok 2025-05-03"), heard);
		assertFalse(shown.isShowing());

		// A new picker is used, so Close reports cancel without touching the date already
		// recorded.
		gSelectDate other = picker(gSelectDate.SELECT_DAY);
		other.show();
		Screen.click(Screen.content(Screen.dialog()), "Close");
		assertEquals(List.of("ok 2025-05-03", "cancel"), heard);
	}

	/** The fill a view's button background shows when not pressed. */
	static int fill(View v) {
		return ((GradientDrawable) ((StateListDrawable) v.getBackground()).getCurrent()).getColors()[0];
	}

	@Test
	public void monthPickerMarksTheMonthTakesATapGoesToNowAndSwipesYears() {
		gSelectDate dlg = picker(gSelectDate.SELECT_MONTH);
		// In month mode the chosen month's button has the darker fill 0x99777777, and the other
		// months have 0x99ffffff.
		dlg.setDate(2024, 5, 15);
		dlg.show();
		Screen.idle();
		View screen = Screen.content(Screen.dialog());
		assertTrue(Screen.texts(screen).contains("2024"));
		assertEquals(0x99777777, fill(Screen.find(screen, "May")));
		assertEquals(0x99ffffff, fill(Screen.find(screen, "Jun")));

		MonthView mv = Screen.first(screen, MonthView.class);
		// The MonthView's own listener is replaced here to capture its code: tapping Mar reports
		// "3", moves the date to 2024-03-01 with the day reset to 1, and moves the highlight.
		mv.setOnItemListener(new MonthView.OnItemListener() {
			public void OnButtonClickListener(View v, String codeString) { heard.add(codeString); }
		});
		Screen.click(screen, "Mar");
		assertEquals(List.of("3"), heard);
		assertEquals("2024-03-01", mv.getDate());
		assertEquals(0x99777777, fill(Screen.find(screen, "Mar")));
		assertEquals(0x99ffffff, fill(Screen.find(screen, "May")));

		Screen.click(screen, "Now..");
		String today = G.getCurrentDate();
		assertEquals(today, mv.getDate());
		// After Now.., a left-to-right drag across the grid goes back one year, and the year shown
		// in the header follows.
		Screen.drag(Screen.find(screen, "Jan"), 5, 5, 200, 5, 50);
		String yearAgo = G.getDate(today, -1, 0, 0);
		assertEquals(yearAgo, mv.getDate());
		assertTrue(Screen.texts(screen).contains(yearAgo.substring(0, 4)));

		// Clearing drops the month code recorded earlier, so only the Apply result is compared.
		heard.clear();
		Screen.click(screen, "Apply");
		assertEquals(List.of("ok " + yearAgo), heard);
	}

	@Test
	public void yearPickerShowsThreeYearsAndAFlingMovesOne() {
		gSelectDate dlg = picker(gSelectDate.SELECT_YEAR);
		dlg.setDate("2024-04-04");
		dlg.show();
		Screen.idle();
		View screen = Screen.content(Screen.dialog());
		assertTrue(Screen.texts(screen).containsAll(List.of("2023", "2024", "2025")));
		// The drag is sent to the parent of the year labels; an upward fling moves every year
		// shown forward by one, and Apply keeps the month and day.
		Screen.drag((View) Screen.find(screen, "2024").getParent(), 50, 150, 50, 10, 50);
		assertTrue(Screen.texts(screen).containsAll(List.of("2024", "2025", "2026")));
		Screen.click(screen, "Apply");
		assertEquals(List.of("ok 2025-04-04"), heard);
	}

	@Test
	public void timePickerNowOkAndClose() {
		gSelectTime dlg = new gSelectTime(activity, "Time", "#FF37474F");
		dlg.setOnItemListener(new gSelectTime.OnItemListener() {
			// The hour is read from the picker when OK is pressed, so what is recorded is what the
			// picker shows.
			public void OnOKButtonClickListener(View view) { heard.add("ok " + dlg.getTimePicker().getCurrentHour()); }
			public void OnCancelButtonClickListener(View view) { heard.add("cancel"); }
		});
		dlg.show();
		Dialog shown = Screen.dialog();
		TimePicker tp = dlg.getTimePicker();
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The hour is set one ahead, wrapping 23 to 0, so Now has to change it back for the check
		// to pass.
		dlg.setDate((hour + 1) % 24, 0, null);
		Screen.click(Screen.content(shown), "N o w........");
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.HOUR_OF_DAY), (int) tp.getCurrentHour());
		assertEquals(now.get(Calendar.MINUTE), (int) tp.getCurrentMinute());
		Screen.click(Screen.content(shown), "Apply");
		assertEquals(List.of("ok " + now.get(Calendar.HOUR_OF_DAY)), heard);
		assertFalse(shown.isShowing());

		// The same dialog is shown again and closed, which records cancel as the second entry.
		dlg.show();
		Screen.click(Screen.content(shown), "Close");
		assertEquals("cancel", heard.get(1));
		assertFalse(shown.isShowing());
	}

	@Test
	public void datesMoveAcrossMonthAndYearEndsAndPartsHaveTwoDigits() {
		// Arguments are years, months, days. When adding months or years would land past a month's
		// end, the date is clamped: 31 January plus one month gives 29 February 2024, and 29
		// February plus a year gives 28 February 2025. Adding or taking days carries over year
		// ends. decimalFormat pads to at least two digits.
		assertEquals("2024-02-29", G.getDate("2024-01-31", 0, 1, 0));
		assertEquals("2025-01-01", G.getDate("2024-12-31", 0, 0, 1));
		assertEquals("2023-12-31", G.getDate("2024-01-01", 0, 0, -1));
		assertEquals("2025-02-28", G.getDate("2024-02-29", 1, 0, 0));
		assertEquals("2023-11-30", G.getDate("2024-01-30", 0, -2, 0));
		assertEquals(LocalDate.now().toString(), G.getCurrentDate());
		assertEquals("03", G.decimalFormat.format(3));
		assertEquals("2024", G.decimalFormat.format(2024));
	}

	@Test
	public void calendarLongPressReportsWithoutChoosingAndEmptyCellsDoNothing() {
		CalendarView cv = new CalendarView(activity);
		cv.setDate("2024-02-10");
		// The view is laid out by hand so the grid below the header is 600 px high, making each
		// row 100 px.
		cv.layout(0, 0, 700, G.getDip(40) + 600);
		cv.setOnClickListener(new CalendarView.OnClickListener() {
			public void OnButtonClickListener(View view, String strMode, String strDate) { heard.add("click " + strMode + " " + strDate); }
			public void OnChangeListener(View view, String strMode, String strDate) { heard.add("change " + strMode + " " + strDate); }
			public void OnLongClickListener(View view, String strMode, String strDate) { heard.add("long " + strMode + " " + strDate); }
		});
		// Day 0 falls in the empty cell just before the 1st.
		float[] twenty = cell(cv, 4, 20), beforeFirst = cell(cv, 4, 0);
		// A one-second press on day 20 is a long click: it reports the day but leaves the
		// selection on the 10th. A tap on the empty cell reports nothing.
		Screen.drag(cv, twenty[0], twenty[1], twenty[0], twenty[1], 1000);
		Screen.drag(cv, beforeFirst[0], beforeFirst[1], beforeFirst[0], beforeFirst[1], 50);
		assertEquals(List.of("long day 2024-02-20"), heard);
		assertEquals("2024-02-10", cv.getDate());
		// A right-to-left swipe reports a change in "month" mode to the next month, keeping day
		// 10.
		Screen.drag(cv, 600, 300, 100, 300, 100);
		assertEquals(List.of("long day 2024-02-20", "change month 2024-03-10"), heard);
	}
}
