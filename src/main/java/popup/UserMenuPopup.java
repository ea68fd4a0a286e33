/*
 * Shows a popup list of gift recipients. The constructor inflates the layout, sizes the window and
 * attaches the inner MenuAdapter, which reads the outer items list and currentUserId directly.
 * show records the user to highlight, scrolls to the top and opens the window above the anchor.
 * Tapping a row reports its index to the listener and closes the popup. Callers that change items
 * must call notifyDataSetChanged on getAdapter for the list to redraw.
 */
package popup;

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

import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼对象弹出菜单: the users a gift was recently sent to, above the gift user button; the one
 * being sent to is drawn in the accent colour.
 */
public class UserMenuPopup implements AdapterView.OnItemClickListener {
    public PopupWindow popupWindow;
    public ListView listView;
    public Context context;
    public LayoutInflater inflater;

    public List<GiftUserInfo> items = new ArrayList<>();
    public int currentUserId;
    public int popupOffsetY;

    public OnMenuItemSelectedListener listener;
    public MenuAdapter adapter;

    public UserMenuPopup(Context context, int width) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View viewPop = inflater.inflate(R.layout.ivp_common_chatroom_popmenu, null);
        // Views are found by tag, not by id, so the layout must tag its list view "listView".
        listView = (ListView) viewPop.findViewWithTag("listView");
        float dp = context.getResources().getDisplayMetrics().density;
        // Room for three rows of 50dp plus 10dp padding, opened above the anchor.
        int h = (int) (10 * dp + 50 * 3 * dp);
        // The negative offset lifts the popup above the anchor. With density 2, h is 20 + 300 =
        // 320 px, so the offset is -(320 + button height + 8) px.
        popupOffsetY = (int) (0 - h - context.getResources().getDimension(R.dimen.gift_pop_btn_height) - 4 * dp);
        popupWindow = new PopupWindow(viewPop, width, h);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Keeps the list by reference, so users added later show after notifyDataSetChanged.
     */
    public void setItems(List<GiftUserInfo> items) {
        this.items = items;
    }

    public void setPopupWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public MenuAdapter getAdapter() {
        return adapter;
    }

    public void show(View anchor, int userId) {
        // Stored before the window opens, so rows bound during this show compare against the new
        // id.
        currentUserId = userId;
        listView.setSelection(0);
        popupWindow.showAsDropDown(anchor, 0, popupOffsetY);
        // Focus and outside touch are set after showAsDropDown, so update is called to apply them
        // to the window that is already open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null listener only skips the report; the popup still closes.
        if (listener != null) {
            listener.onItemSelected(position);
        }
        dismiss();
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(int index);
    }

    public final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay attached to a user when items changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row gets both its text and its colour set again, so nothing carries over
            // from the user it showed before.
            View row = convertView != null ? convertView
                    : inflater.inflate(R.layout.ivp_common_chatroom_popmenu_item, null);
            TextView label = (TextView) row.findViewWithTag("tv_item");
            GiftUserInfo user = items.get(position);
            label.setText(user.getUserName());
            // The colour is chosen by user id, not by position, so if an id appears twice in the
            // list every matching row is highlighted.
            label.setTextColor(user.getUserId() == currentUserId ? 0xFFFB596D : 0xFFADADAE);
            return row;
        }
    }
}
