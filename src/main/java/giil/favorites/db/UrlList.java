/*
 * Keeps favorites rows in memory and shows them in a list through a mainAdapter bound to the same
 * ArrayList. Append, Update and Delete write to tbFavorites in G.DB but leave the list as it is.
 * Callers must call ReFresh afterwards to reload the rows and notify the adapter. G.DB must
 * already be open before construction, because the constructor calls ReFresh.
 */
package giil.favorites.db;

import android.app.Activity;
import android.database.Cursor;
import android.widget.BaseAdapter;

import giil.favorites.G;
import giil.favorites.R;
import giil.favorites.mainAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Query쪽 처리함
 * */
public class UrlList {
	public BaseAdapter adapter = null;
	/**
	 * Shared by reference with the adapter; ReFresh clears and refills it in place rather than
	 * replacing it, so the adapter keeps seeing current rows.
	 */
	private ArrayList<HashMap<String, Object>> _DataSource = new ArrayList<HashMap<String, Object>>();
	private Activity _acti = null;
	
	public UrlList(Activity a) {
		_acti = a;

		adapter = new mainAdapter(_acti, _DataSource, R.layout.main_layout,
			new String[] { "name", "date", "id", "url" },
			new int[] { R.id.tvName, R.id.tvDate, R.id.tvId, R.id.tvUrl }
		);


		ReFresh();
	}
	
	public int getLastRowID() {
		// last_insert_rowid() belongs to the connection, not the table; the from clause yields
		// that same value once per table row and only the first is read, so an empty table returns
		// -1.
		Cursor cr = G.DB.rawQuery("Select last_insert_rowid() from tbFavorites", null);
		int ret = -1;
		if(cr.moveToFirst()) {
			ret = cr.getInt(0);
		}
		cr.close();
		return ret;
	}
	
	public void Append(String name, String url) {
		G.DB.execSQL("Insert into tbFavorites(name, url) values(?, ?)", new Object[] { name, url });
	}

	public void Update(String id, String name, String url) { 
		G.DB.execSQL("Update tbFavorites set name = ?, url = ? where id=?", new Object[] { name, url, id });
	}

	public void Delete(String id) {
		G.DB.execSQL("Delete from tbFavorites where id=?", new Object[] { id });
	}
	
	public HashMap<String, String> getData(String id) {
		// Returns an empty map when no row matches; endDate is put only when workDate is not null.
		Cursor _cursor = G.DB.rawQuery("Select name, url, workDate from tbFavorites where id=?", new String[] { String.valueOf(id) });
		HashMap<String, String> _item = new HashMap<String, String>();
		if (_cursor.moveToFirst()) {
			_item.put("name", _cursor.getString(0).toString());
			if(!_cursor.isNull(2))	_item.put("endDate", _cursor.getString(2).toString());
		}
		_cursor.close();
		return _item;
	}

	//ReFresh ========================S
	public void ReFresh() {
		_DataSource.clear();
		// Sorted by workDate, then workTime, then name, so rows left at the default date and time
		// sort together, ordered by name.
		Cursor _cursor = G.DB.rawQuery("Select name, workDate, url, id from tbFavorites order by workDate,workTime, name", null);
		if (_cursor.moveToFirst()) {
			do {
				HashMap<String, Object> _item = new HashMap<String, Object>();
				_item.put("name", _cursor.getString(0));
				_item.put("date", _cursor.getString(1));
				_item.put("url", _cursor.getString(2));
				_item.put("id", _cursor.getString(3));
				_DataSource.add(_item);
			} while (_cursor.moveToNext());
		}
		_cursor.close();
		adapter.notifyDataSetChanged();
	}

}
