/*
 * Lists items with holders created by reflection from the given class. A fresh row view gets a new
 * holder, which inflates its layout and stores itself in the view's tag, and a recycled view hands
 * back its holder through that tag. Each getView call then passes the item at that position to the
 * holder.
 */
package app.mireren;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are made by a BaseViewHolder2 class, one holder per row view.
 */
public class ItemAdapter<T> extends BaseAdapter {

    /**
     * The class needs an accessible no-argument constructor, since newInstance calls it.
     */
    public final Class<? extends BaseViewHolder2<T>> holderClass;
    public List<T> items = new ArrayList<>();

    public ItemAdapter(Class<? extends BaseViewHolder2<T>> holderClass) {
        this.holderClass = holderClass;
    }

    public void setItems(List<T> items) {
        // A null list becomes empty; any other list is kept by reference, not copied.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder2<T> holder;
        if (convertView == null) {
            try {
                holder = holderClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // getView cannot throw checked exceptions, so a failure to build the holder is
                // rethrown unchecked, with the class name.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
            convertView = holder.createView(parent.getContext(), parent);
        } else {
            // createView set this tag, so the cast holds for every view this adapter made.
            holder = (BaseViewHolder2<T>) convertView.getTag();
        }
        holder.setData(getItem(position), position);
        return convertView;
    }
}
