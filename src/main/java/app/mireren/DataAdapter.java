/*
 * Keeps the rows of a ListView in a list and redraws after every change; subclasses supply
 * getView.
 */
package app.mireren;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list that is replaced (setData, first page) or extended (addData, later
 * pages); subclasses make the row views.
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    public List<T> data = new ArrayList<>();

    public void setData(List<T> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list throws here.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // Appends in place, and after setData this is the adapter's own copy rather than the
        // caller's list.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
