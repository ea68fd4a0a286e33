/*
 * Base for row holders: a subclass names its layout, finds its child views once, and is refilled
 * with each item.
 */
package app.mireren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a ListView built from a layout: createView inflates getLayoutId and lets initView
 * look up the row's views (findView), then setData fills them for each item.
 */
public abstract class BaseViewHolder2<T> {

    public View itemView;

    public abstract int getLayoutId();

    public abstract void initView(Context context, View view);

    public abstract void setData(T entity, int position);

    public View createView(Context context, ViewGroup parent) {
        itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // The holder is stored as the view's tag, so an adapter reusing the view gets the same
        // holder back without looking up the children again.
        itemView.setTag(this);
        initView(context, itemView);
        return itemView;
    }

    public View findView(int id) {
        // Works only after createView has set itemView; before that, itemView is null and this
        // throws.
        return itemView.findViewById(id);
    }
}
