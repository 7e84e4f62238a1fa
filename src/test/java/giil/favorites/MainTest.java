/*
 * Checks the launcher's list against the seeded favourites and shows that seeding runs only when
 * the table is empty. The helpers listOf and rows are shared with FormTest.
 */
package giil.favorites;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import giil.favorites.db.DB;
import giil.favorites.db.UrlList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void freshDatabase() {
		G.DB = null;
	}

	static ListView listOf(main activity) {
		// main sets the ListView itself as the content view, so it is the first child of
		// android.R.id.content.
		return (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static List<String> rows(main activity) {
		List<String> rows = new ArrayList<String>();
		ListView lv = listOf(activity);
		// Rows come from the adapter, not from drawn views, so rows off screen are included too.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(i);
			rows.add(row.get("name") + " " + row.get("url"));
		}
		return rows;
	}

	@Test
	public void launcherListsTheFiveSeededFavourites() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(List.of("Daum 만화속세상 http://m.webtoon.daum.net/m/", "Daum 지도 http://m.map.daum.net",
				"Google http://www.google.com", "Naver 웹툰 http://m.comic.naver.com", "Twitter http://mobile.twitter.com"), rows(activity));
	}

	@Test
	public void seedingHappensOnlyOnAnEmptyTable() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		new UrlList(activity).Append("Example", "http://example.org");
		G.DB = null;
		DB.createTable();
		// Clearing the handle and calling createTable again leaves the five seeded rows plus the
		// appended one, so no second seeding happens.
		assertEquals(6, new UrlList(activity).adapter.getCount());

		G.DB.execSQL("Delete from tbFavorites");
		UrlList emptied = new UrlList(activity);
		assertEquals(0, emptied.adapter.getCount());
		G.DB = null;
		DB.createTable();
		// The emptied table is seeded again, and ReFresh loads the new rows into the adapter built
		// earlier.
		emptied.ReFresh();
		assertEquals(5, emptied.adapter.getCount());
	}
}
