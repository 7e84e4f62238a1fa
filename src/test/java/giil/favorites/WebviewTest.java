/*
 * Robolectric tests that drive the webview activity the way a user would. One test opens it by
 * tapping a row in main, then lets the WebView shadow's history and client callbacks decide which
 * image each of the prev and next buttons shows. The other tests open it directly with a "url"
 * extra and cover the hidden address bar, speech input, a missing recogniser and a page with an
 * unsupported scheme. Before each test, G.DB is set back to null, because a static field keeps its
 * value across tests that run in the same JVM.
 */
package giil.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;

import giil.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
	@Before
	public void freshDatabase() {
		G.DB = null;
	}

	/**
	 * Builds the activity from the same "url" extra that main puts in its Intent, and runs setup()
	 * so that create, start and resume have all run before a test touches the views.
	 */
	static webview open(String url) {
		return Robolectric.buildActivity(webview.class, new Intent(RuntimeEnvironment.getApplication(), webview.class).putExtra("url", url)).setup().get();
	}

	static int imageOf(Activity a, int id) {
		// Compares images by the resource id Robolectric recorded when the drawable was loaded,
		// not by pixels, so a check passes only if the button was given that exact resource.
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tappingARowOpensItsPageAndPrevNextFollowTheHistory() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		MainTest.listOf(activity).performItemClick(null, 2, 0);
		// The Intent that main started is reused as it is, so the URL extra travels the real path
		// from the list into the webview.
		Intent next = shadowOf(activity).getNextStartedActivity();
		webview web = Robolectric.buildActivity(webview.class, next).setup().get();
		WebView wv = (WebView) web.findViewById(R.id.webview1);
		assertEquals("http://www.google.com", shadowOf(wv).getLastLoadedUrl());

		// With two history entries, the current one is the last, so going back is possible and
		// going forward is not; onPageFinished is called by hand because the shadow never loads
		// pages, and it is the call that makes the buttons update.
		shadowOf(wv).pushEntryToHistory("http://www.google.com");
		shadowOf(wv).pushEntryToHistory("http://www.google.com/search");
		shadowOf(wv).getWebViewClient().onPageFinished(wv, "http://www.google.com/search");
		assertEquals(R.drawable.prev, imageOf(web, R.id.btnPrev));
		assertEquals(android.R.drawable.ic_media_next, imageOf(web, R.id.btnNext));

		// After prev is clicked, the finish is reported for the first entry, and the two images
		// swap: prev now shows the system drawable and next shows the app's own drawable.
		web.findViewById(R.id.btnPrev).performClick();
		shadowOf(wv).getWebViewClient().onPageFinished(wv, "http://www.google.com");
		assertEquals(android.R.drawable.ic_media_previous, imageOf(web, R.id.btnPrev));
		assertEquals(R.drawable.next, imageOf(web, R.id.btnNext));

		web.findViewById(R.id.btnNext).performClick();
		// The shadow does not navigate, so the only proof that the click reached the WebView is
		// its count of goForward calls.
		assertEquals(1, shadowOf(wv).getGoForwardInvocations());

		// At 100 percent progress the chrome client sets the window title; only the fixed prefix
		// is checked, because the rest comes from the page.
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
		assertTrue(shadowOf(web.getWindow()).getTitle().toString().startsWith("Favorites - "));
	}

	@Test
	public void addressBarShowsHidesAndLoadsTheTypedAddress() {
		webview web = open("http://www.google.com");
		View bar = web.findViewById(R.id.lyUrl);
		// The bar starts hidden, and each press of btnnewurl flips it between GONE and VISIBLE.
		assertEquals(View.GONE, bar.getVisibility());
		web.findViewById(R.id.btnnewurl).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		web.findViewById(R.id.btnnewurl).performClick();
		assertEquals(View.GONE, bar.getVisibility());

		EditText edUrl = (EditText) web.findViewById(R.id.edUrl);
		// The field starts with the scheme already typed, so a user only has to add the host.
		assertEquals("http://", edUrl.getText().toString());
		web.findViewById(R.id.btnnewurl).performClick();
		edUrl.setText("http://example.org/");
		// btnMove loads whatever text is in the field, exactly as typed, and hides the bar again.
		web.findViewById(R.id.btnMove).performClick();
		assertEquals("http://example.org/", shadowOf((WebView) web.findViewById(R.id.webview1)).getLastLoadedUrl());
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void recognisedSpeechLandsInTheInputField() {
		webview web = open("http://www.google.com");
		web.findViewById(R.id.btnVoice).performClick();
		// btnVoice has to start the speech action for a result; the test then sends back two
		// candidates, and only the first one ends up in edInput.
		Intent asked = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		ArrayList<String> heard = new ArrayList<String>(List.of("hello world", "hello word"));
		shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		assertEquals("hello world", ((EditText) web.findViewById(R.id.edInput)).getText().toString());
	}

	@Test
	public void withoutARecogniserAMessageSaysSo() {
		webview web = open("http://www.google.com");
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for any Intent
		// no installed activity can handle, which is how a device with no recogniser looks to the
		// app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		web.findViewById(R.id.btnVoice).performClick();
		assertTrue(Screen.dialog().isShowing());
		assertTrue(Screen.texts(Screen.content(Screen.dialog())).contains(L.googlevoice[0]));
	}

	@Test
	public void aPageThatNoAppCanOpenLeavesTheBrowserOpen() {
		webview web = open("http://www.google.com");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView wv = (WebView) web.findViewById(R.id.webview1);
		// The failing URL has a scheme no activity can open, and the activity must stay open
		// rather than finish.
		shadowOf(wv).getWebViewClient().onReceivedError(wv, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "", "foo:bar");
		assertFalse(web.isFinishing());
	}
}
