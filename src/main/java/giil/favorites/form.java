package giil.favorites;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.veltelor.dialog.ViewManager;

import giil.favorites.db.UrlList;

/**
 * The favourite form: a name and a URL field. Save appends a new row when id is null and updates
 * the row otherwise; Delete, shown only with an id, deletes the row; Close changes nothing.
 */
public class form {
	public static ViewManager frmFavoriShow(Activity a, String title, String name, String url, final String id) {
		ViewManager dlg = new ViewManager(a, title, com.veltelor.util.G.FILL_PARENT, com.veltelor.util.G.WRAP_CONTENT, G.mainColor);
		final EditText edName = new EditText(a);
		edName.setText(name);
		final EditText edUrl = new EditText(a);
		edUrl.setText(url);
		dlg.addView(edName);
		dlg.addView(edUrl);
		dlg.setDeleteVisible(id != null);
		final UrlList list = new UrlList(a);
		dlg.setOnItemListener(new ViewManager.OnItemListener() {
			public void OnOKButtonClickListener(View view) {
				if(id == null) list.Append(edName.getText().toString(), edUrl.getText().toString());
				else list.Update(id, edName.getText().toString(), edUrl.getText().toString());
			}
			public void OnCancelButtonClickListener(View view) {
			}
			public void OnDelButtonClickListener(View view) {
				list.Delete(id);
			}
			public void OnBackPressed() {
			}
		});
		dlg.show();
		return dlg;
	}
}
