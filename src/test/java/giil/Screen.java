package giil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers that read and press what a screen or dialog shows, as a user would.
 */
public class Screen {
	/** Every text shown under root, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return out;
	}

	/** The shown label (a TextView, not a field) with this text under root, or null. */
	public static TextView find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** The first view of this type under root, or null. */
	public static <T extends View> T first(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	/** Sends a press at (x, y) and a release at (x2, y2) after ms milliseconds, with one move between. */
	public static void drag(View v, float x, float y, float x2, float y2, long ms) {
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + ms / 2, android.view.MotionEvent.ACTION_MOVE, (x + x2) / 2, (y + y2) / 2, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + ms, android.view.MotionEvent.ACTION_MOVE, x2, y2, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + ms, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
		idle();
	}

	/** Presses the text's nearest clickable view: the text itself or the button holding it. */
	public static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		idle();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static View content(Dialog d) {
		return d.getWindow().getDecorView();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
