/*
 * Drop-down popup that lists string items in a ListView and colors the item passed to show
 * differently from the rest. The constructor inflates the layout, sizes the window and attaches
 * the inner adapter. The adapter reads the outer items list and currentItem directly, so both must
 * be set before rows are drawn. A tap reports the row index to the registered listener and then
 * closes the popup.
 */
package chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ScreenUtils;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 聊天室弹出菜单
 */
public class ChatMenuPopup implements AdapterView.OnItemClickListener {
    public PopupWindow popupWindow;
    public ListView listView;
    public Context context;

    public ArrayList<String> items; //所有项
    public LayoutInflater inflater;
    /**
     * Text of the row to highlight. show sets it, and getView compares it with equals, so it must
     * be non-null before any row binds.
     */
    public String currentItem;

    public OnMenuItemSelectedListener listener;

    public MenuAdapter adapter;

    /**
     * Negative y offset for showAsDropDown that moves the popup up past the anchor. initSize
     * computes it once.
     */
    public int popupOffsetY;

    public ChatMenuPopup(Context context, int width) {
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPop = inflater.inflate(R.layout.ivp_common_chatroom_popmenu, null);
        listView = (ListView) viewPop.findViewWithTag("listView");
        // The height of 0 is only a placeholder. initSize replaces it, so initSize must run after
        // this window exists.
        popupWindow = new PopupWindow(viewPop, width, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initSize();

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(this);
    }

    public void setPopupWidth(int width) {
        if(popupWindow != null) {
            popupWindow.setWidth(width);
        }
    }

    /**
     * Height fits three 50dp rows plus 10dp; at density 2 that is 20+300 = 320px. The offset also
     * lifts by the button height, converted to dp, plus 4dp, times density; e.g. an 80px button at
     * density 2 is 40dp, so the offset is 0-320-(40+4)*2 = -408.
     */
    private void initSize() {
        float buttonHeight = context.getResources().getDimension(R.dimen.gift_pop_btn_height);
        int intButtonHeight = ScreenUtils.px2dp(context, buttonHeight);

        float dp = context.getResources().getDisplayMetrics().density;
        int h = (int) (10 * dp + 50 * 3 * dp);
        popupOffsetY = (int) (0 - h - (intButtonHeight + 4) * dp);

        popupWindow.setHeight(h);
    }

    /**
     * position indexes items. The popup closes whether or not a listener is set.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
        dismiss();
    }

    public static ArrayList<String> getItems(ChatMenuPopup menu) {
        return menu.items;
    }

    public static LayoutInflater getInflater(ChatMenuPopup menu) {
        return menu.inflater;
    }

    public static String getCurrent(ChatMenuPopup menu) {
        return menu.currentItem;
    }

    public MenuAdapter getAdapter() {
        return adapter;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Records the highlight, scrolls back to the first row, then shows the window. Focus and
     * outside touch are set after showing, so update() is needed to apply them to the visible
     * window.
     */
    public void show(View anchor, String item) {
        currentItem = item;
        listView.setSelection(0);
        popupWindow.showAsDropDown(anchor, 0, popupOffsetY);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); //设置点击其他区域，则popwindow消失
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Appends to the current list and keeps duplicates. setItems instead swaps the list reference,
     * and the adapter reads the new list on its next call.
     */
    public void addItems(String[] items) {
        Collections.addAll(this.items, items);
    }

    public void addItem(String item) {
        items.add(item);
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The id is just the row position.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View row;

            // Rows are reused through convertView and the ViewHolder kept in its tag. A new row is
            // inflated, and its label is found by the tag tv_item.
            if (convertView == null) {
                holder = new ViewHolder();
                row = inflater.inflate(R.layout.ivp_common_chatroom_popmenu_item,
                        null);
                holder.label = (TextView) row.findViewWithTag("tv_item");
                row.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                row = convertView;
            }

            holder.label.setText(items.get(position));
            //判断当前项是否被选中，如果被选中，更改它的颜色
            if (currentItem.equals(items.get(position))) {
                holder.label.setTextColor(0xFFFB596D);
            } else {
                holder.label.setTextColor(0xFFADADAE);
            }
            return row;
        }

        public final class ViewHolder {
            public TextView label;
        }
    }
}
