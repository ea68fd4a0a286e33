/*
 * Holds the caller's list by reference, so changes to it show after notifyDataSetChanged; the
 * listener may be set or replaced at any time.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;

import java.util.List;

import app.callbacks.GiftListener;

/**
 * 发现页的礼包列表：每行礼包名和“领取”，点领取把礼包交给 listener（类型、礼包 id）。
 */
public class FoundGiftAdapter extends BaseAdapter {

    public Context context;
    public List<FoundGiftBean> giftList;
    public GiftListener listener;

    public FoundGiftAdapter(Context context, List<FoundGiftBean> giftList) {
        this.context = context;
        this.giftList = giftList;
    }

    public void setListener(GiftListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public FoundGiftBean getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against the parent for its layout params but not attached, as an adapter
            // must; recycled rows are reused as they come.
            view = LayoutInflater.from(context).inflate(R.layout.item_found_gift, parent, false);
        }
        FoundGiftBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.tv_found_gift_name)).setText(bean.getpName());
        // A new click listener is set on every bind, so a recycled row always reports the item now
        // at its position.
        view.findViewById(R.id.tv_found_gift_receive).setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still works; with none,
            // taps do nothing.
            if (listener != null) {
                listener.onGiftSelected(bean, bean.getType(), bean.getPid());
            }
        });
        return view;
    }
}
