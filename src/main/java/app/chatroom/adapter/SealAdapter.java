/*
 * Grid adapter that shows one ImageView per seal id, with the image resource taken from
 * BonusCodes.getSealRes.
 */
package app.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util.BonusCodes;

/**
 * Grid of seal icons, one cell per seal id.
 */
public class SealAdapter extends BaseAdapter {
    public Context context;
    public int[] sealIds;

    public SealAdapter(Context context, int[] sealIds) {
        this.context = context;
        this.sealIds = sealIds;
    }

    @Override
    public int getCount() {
        // sealIds must not be null, since its length is read directly.
        return sealIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the seal id itself, boxed as an Integer.
        return sealIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast straight to ImageView, which works because this adapter only
        // ever creates ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Set only when the view is first created; reused views keep it.
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(BonusCodes.getSealRes(sealIds[position]));
        return imageView;
    }
}
