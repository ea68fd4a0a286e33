/*
 * Shows a dropdown list of strings in a fixed-size popup anchored under a view. The constructor
 * inflates the menu layout, finds its ListView by tag, and wires it to the inner adapter and to
 * this class as click handler; the adapter reads rows straight from mItems. Items are added or
 * replaced through the item methods. show applies the stored padding and opens the popup at the
 * given offsets, and a tap passes the row position to MenuItemListener before closing the window.
 */
package popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class PopMenu implements AdapterView.OnItemClickListener {
	public static final String TAG = "MobPopMenu";
	public Context mContext;
	public ArrayList<String> mItems;
	public MenuAdapter mAdapter;
	public LayoutInflater mInflater;
	public View mContentView;
	public ListView mListView;
	public PopupWindow mPopupWindow;
	public DisplayMetrics mDisplayMetrics;
	public int mWidth;
	public int mHeight;
	public int mOffsetX;
	public int mOffsetY;
	/**
	 * Applied to the list as left, top, right, bottom; the constructor replaces this array with
	 * the caller's, so that array must hold at least four entries by the time show runs.
	 */
	public int[] mPadding = new int[4];
	public MenuItemListener itemClickListener;

	public interface MenuItemListener {
		public void onItemClick(int index);
	}

	public final class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Recycled rows keep their TextView in a ViewHolder tag, so findViewWithTag runs only
			// when a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.ivp_live_room_popmenu_item, null);
				viewHolder.textView = (TextView) convertView.findViewWithTag("tv_item");
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.textView.setText(mItems.get(position));
			return convertView;
		}

		public final class ViewHolder {
			public TextView textView;
		}
	}

	public PopMenu(Context context, final int width, final int height, final int offsetX, final int offsetY, final int[] padding) {
		mContext = context;
		mItems = new ArrayList<String>();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContentView = mInflater.inflate(R.layout.ivp_live_room_popmenu, null);
		mListView = (ListView) mContentView.findViewWithTag("listView");
		mAdapter = new MenuAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		mListView.setFastScrollEnabled(false);
		mListView.setOnItemClickListener(this);
		mWidth = width;
		mHeight = height;
		mOffsetX = offsetX;
		mOffsetY = offsetY;
		// Stored by reference, not copied, so later changes to the caller's array take effect at
		// the next show.
		mPadding = padding;

		mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void applyPadding() {
		mContext.getResources().getDisplayMetrics();
		mListView.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener runs before dismiss and receives the row position, which is the index into
		// mItems.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position);
		}

		dismiss();
	}

	public void setItemClickListener(MenuItemListener listener) {
		itemClickListener = listener;
	}

	public MenuAdapter getAdapter() {
		return mAdapter;
	}

	public void show(View parent) {
		applyPadding();
		mPopupWindow.showAsDropDown(parent, mOffsetX, mOffsetY);
		// These flags are set after the window is already showing, so update() is needed to apply
		// them to the open window.
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.update();
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	public void addItems(String[] items) {
		for (String string : items) {
			mItems.add(string);
		}
	}

	public void addItem(String item) {
		mItems.add(item);
	}

	public void setItems(ArrayList<String> items) {
		// The adapter reads mItems through this outer field, so it sees the new list, but nothing
		// here calls notifyDataSetChanged on it.
		mItems = items;
	}
}
