/*
 * Turns FreeDialog into a titled list with Close and Add buttons in the tag row and one tappable
 * row per added item. Each row shows the first string of its item and reports taps and long
 * presses to the single listener set through setOnItemListener, which receives the id and the full
 * string array given to addItem. Both buttons also report to that listener, and Close then
 * dismisses the dialog.
 */
package giil.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

public class ListManager extends FreeDialog {
	private Context mActi = null;
	private int count = 0;
	/**
	 * Every button and row handler calls this directly, so it needs to be set before the user can
	 * tap anything.
	 */
	OnItemListener OnItemListener = null;
	
	public interface OnItemListener {
		public void OnItemClickListener(View v, String id, String[] val);
		public void OnItemLongClickListener(View v, String id, String[] val);
		public void OnCloseButtonClickListener(View v);
		public void OnAddButtonClickListener(View v);
	}
	
	public ListManager(Activity context, int lang, String title, int width, int height, String sColor) {
		this(context, lang, title, width, height, sColor, 3);
	}
	
	/**
	 * Uses FreeDialog's scrolling layout, and assigns lang to the static G.lang before the button
	 * labels are taken from L.
	 */
	public ListManager(Activity context, int lang, String title, int width, int height, String sColor, int corner) {
		super(context, width, height, sColor, corner);
		mActi = context;
		G.lang = lang;
		
		TextView tvTitle = new TextView(mActi);
		tvTitle.setText(title);
		tvTitle.setBackgroundDrawable(G.mod.getDrawable(0, 0xDD333333, corner));
		addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5, 0, 5, 2}));
		
		Button btnClose = new Button(mActi);
		btnClose.setText(L.close());
		btnClose.setTextSize(18);
		btnClose.setBackgroundDrawable(G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
		Button btnAdd = new Button(mActi);
		btnAdd.setText(L.add());
		btnAdd.setTextSize(18);
		btnAdd.setBackgroundDrawable(G.mod.getButton(2, 0x99DDDDDD, 0xDD333333, 3));
		
		// tagView keeps LinearLayout's default horizontal orientation and Close is added first, so
		// Close sits to the left of Add.
		addTagView(btnClose, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5, 10, 0, 7}, true));
		addTagView(btnAdd, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{3, 10, 5, 7}, true));
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				OnItemListener.OnAddButtonClickListener(view);
			}
		});
		
		// The listener is notified first, so it runs while the dialog is still showing.
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				OnItemListener.OnCloseButtonClickListener(view);
				dismiss();
			}
		});
	}
	
	public void setOnItemListener(OnItemListener listener) {
		this.OnItemListener = listener;
	}
	
	public void close() {
		dismiss();
	}
	
	public void removeAll() {
		this.removeAllViews();
	}
	
	/**
	 * strs needs at least one element, since strs[0] is the visible label. count is the number of
	 * rows added so far and becomes the row's hint, so the third item added gets hint "2";
	 * removeAll clears the rows but leaves count as it was.
	 */
	public void addItem(final String id, final String[] strs) {
		final LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(9102);
		rlout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT, G.WRAP_CONTENT));
        rlout.setOrientation(LinearLayout.VERTICAL);
		
		TextView tvItem = new TextView(mActi);
		tvItem.setTextSize(20);
		tvItem.setText(strs[0]);
		tvItem.setHint(count+"");
		rlout.addView(tvItem, G.mod.getLParam(G.FILL_PARENT, 50, new int[]{7, 7, 7, 0}));
		
		View vBar = new View(mActi);
		vBar.setBackgroundDrawable(G.mod.getDrawable(3, 0xFF999999, 2));
		rlout.addView(vBar, G.mod.getLParam(G.FILL_PARENT, 2, new int[]{5, 0, 5, 0}));
		
		this.addView(rlout);
		count++;
		
		// The handlers capture id and strs, so the listener receives the values passed to addItem
		// rather than anything read back from the row.
		tvItem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				OnItemListener.OnItemClickListener(view, id, strs);
			}
		});
		tvItem.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				OnItemListener.OnItemLongClickListener(v, id, strs);
				// Consumed, so releasing the long press does not also click the row.
				return true;
			}
		});
	}
}
