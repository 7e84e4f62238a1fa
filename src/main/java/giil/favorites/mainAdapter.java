/*
 * Binds each favorites row map to a main_layout row view, filling the name, date, id and url text
 * views and a fixed icon. It keeps its own reference to the list passed to SimpleAdapter, so
 * getView reads the live maps; edits to that list appear after notifyDataSetChanged.
 */
package giil.favorites;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class mainAdapter extends SimpleAdapter {

	Context context;
	List<? extends Map<String, Object>> data= null;

	public mainAdapter(Context context, List<? extends Map<String, Object>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
	}

	/**
	 * Reuses the recycled view when one is given, otherwise inflates a new row; the context must
	 * be an Activity for the cast. Every map needs non-null name, date, id and url values, since
	 * toString is called on each.
	 */
	public View getView(int pos, View inView, ViewGroup parent) {
		
		View item = inView;
        if(item == null){
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            item = inflater.inflate(R.layout.main_layout, null);
        }

        String url = data.get(pos).get("url").toString();
        String sid = data.get(pos).get("id").toString();
        String sName = data.get(pos).get("name").toString();
        String sEndDate = data.get(pos).get("date").toString();

        
        TextView tvName = (TextView)item.findViewById(R.id.tvName);
        tvName.setText(sName);
        
        ((TextView)item.findViewById(R.id.tvDate)).setText(sEndDate);        	
        ((TextView)item.findViewById(R.id.tvDate)).setSelected(true);    	
        ((TextView)item.findViewById(R.id.tvId)).setText(sid);
        ((TextView)item.findViewById(R.id.tvUrl)).setText(url);
        ((ImageView)item.findViewById(R.id.iconBase)).setImageResource(R.drawable.icon);
        
		return item;
	}
    
}
