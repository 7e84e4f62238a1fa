package giil.favorites;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import giil.favorites.db.DB;
import giil.favorites.db.UrlList;

import java.util.Map;

/**
 * The launcher: every favourite in a list. A tap opens it in webview, a long press opens the form
 * for it, and the list is read again when it comes back to the front or the form closes.
 */
public class main extends Activity {
	UrlList list = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		G.setConfig();
		DB.createTable();
		list = new UrlList(this);

		ListView lv = new ListView(this);
		lv.setAdapter(list.adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<?, ?> item = (Map<?, ?>)list.adapter.getItem(position);
				startActivity(new Intent(main.this, webview.class).putExtra("url", item.get("url").toString()));
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Map<?, ?> item = (Map<?, ?>)list.adapter.getItem(position);
				form.frmFavoriShow(main.this, L.app_name[G.lang], item.get("name").toString(), item.get("url").toString(), item.get("id").toString())
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							list.ReFresh();
						}
					});
				return true;
			}
		});
		setContentView(lv);
	}

	@Override
	public void onResume() {
		super.onResume();
		list.ReFresh();
	}
}
