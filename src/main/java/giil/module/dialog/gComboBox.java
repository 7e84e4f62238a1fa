/*
 * Builds a titleless dialog with a styled title bar and a ListView of choices, and reports the
 * tapped row to a listener before closing itself. The constructor picks the row style and adapter
 * from opt. addItem then fills parallel lists: idlist for the ids, and either list (plain text) or
 * list2 (maps) for what is shown, so one position indexes both. A tap turns the row's position
 * into its id and a text value, passes both to the listener, and dismisses the dialog.
 */
package giil.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.veltelor.util.G;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class gComboBox {
	private Dialog abdlg = null;
	private Activity mActi = null;
	DialogInterface.OnClickListener click = null;
	private ListView lvbody = null;
	private ListAdapter adapter = null;
	private SimpleAdapter adapter2 = null;
	/**
	 * Holds one id per addItem call, in call order. The click handler looks up the id at the
	 * tapped position, so positions line up only when a single addItem overload is used per
	 * instance.
	 */
	private ArrayList<String> idlist = new ArrayList<String>();
	private List<String> list = new ArrayList<String>();
	private ArrayList<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
	
	public gComboBox(Activity a, String title, String sColor){
		this(a, title, sColor, 0, 0, null);
	}
	public gComboBox(Activity a, String title, String sColor, int opt){
		this(a, title, sColor, opt, 0, null);
	}

	/**
	 * opt picks the row style. 1 gives a single-choice row, 2 uses the caller's lyout with rids as
	 * the target view ids for key0 and key1 of each map, and 0 or any other value gives a plain
	 * text row.
	 */
	public gComboBox(Activity a, String title, String sColor, int opt, int lyout, int[] rids) {
		mActi = a;
		abdlg = new Dialog(mActi);
		abdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		abdlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
		LinearLayout mView = new LinearLayout(mActi);
		mView.setOrientation(LinearLayout.VERTICAL);
		mView.setBackgroundDrawable(G.mod.getDrawable(2, Color.parseColor(sColor), 3));
		RelativeLayout layout = G.mod.makeTitlebar(a, title, Color.parseColor(sColor));
		mView.addView(layout, G.mod.getLParam(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0,0,0,3}));
		
		lvbody = new ListView(mActi);
		int itemLayout = android.R.layout.simple_expandable_list_item_1;
		if(opt == 1) itemLayout = android.R.layout.simple_list_item_single_choice;
		if(opt == 2) itemLayout = lyout;

		if(opt == 2){
			adapter2 = new SimpleAdapter(mActi, list2, itemLayout, new String[]{"key0", "key1"}, rids);
			lvbody.setAdapter(adapter2);
		} else {
			adapter = new ArrayAdapter<String>(mActi, itemLayout, list);
			lvbody.setAdapter(adapter);
		}
		if(opt == 1 || opt == 2) lvbody.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		InputStream separator = getClass().getResourceAsStream("panel_separator.png");
		lvbody.setDivider(Drawable.createFromStream(separator, "tit"));
		try { separator.close(); } catch (IOException e) {}
		lvbody.setCacheColorHint(0);
		lvbody.setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(sColor), 10));
		lvbody.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String str = "";
				if(list.size() > 0) {
					str = list.get(position);
				} else {
					// key1, followed by "^" and key2 when key2 is present and non-empty
					str = list2.get(position).get("key1").toString();
					Object key2 = list2.get(position).get("key2");
					if(key2 != null){
						String k2 = key2.toString();
						if(!k2.equals("")) str += "^" + k2;
					}
				}
				// A listener must be set before any row is tapped, since it is called directly
				// here. The dialog closes after the listener returns.
				OnItemListener.OnItemClickListener(view, idlist.get(position), str);
				abdlg.dismiss();
			}
		});
		mView.addView(lvbody, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{0,3,0,3}));
        
    	// Sets a horizontal margin of 50 px in landscape and 17 px in portrait to keep the panel
    	// off the screen edges; the vertical margin is 10 on both sides.
    	int wMargin = mActi.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 50 : 17;
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mParam.setMargins(wMargin, 10, wMargin, 10);
		LinearLayout transView = new LinearLayout(mActi);
		// 0xFFFFFF has a zero alpha byte, so this wrapper is transparent and only serves to apply
		// the margins.
		transView.setBackgroundColor(0xFFFFFF);
		transView.addView(mView, mParam);
		abdlg.setContentView(transView);
	}

	OnItemListener OnItemListener = null;
	public interface OnItemListener {
		void OnItemClickListener(View sender, String id, String vals);
	}
	public void setOnItemListener(OnItemListener listener) {
		OnItemListener = listener;
	}
	public void addItem(String id, String name){
		idlist.add(id);
		list.add(name);
	}

	public void addItem(String id, HashMap<String, Object> item){
		idlist.add(id);
		list2.add(item);
	}

	/**
	 * Marks the row at position as checked. The mark only shows when opt was 1 or 2, because only
	 * those set single choice mode.
	 */
	public void setSelection(int position){
		if(lvbody != null) lvbody.setItemChecked(position, true);
	}
	
	public void show(){
		abdlg.show();
	}
}
