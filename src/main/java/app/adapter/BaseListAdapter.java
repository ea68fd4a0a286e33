/*
 * Base RecyclerView adapter that subclasses extend with a layout id and a bindData.
 * onCreateViewHolder inflates getItemLayoutId for the view type and records mContext.
 * onBindViewHolder attaches the optional item-click listener and then calls bindData with mData at
 * that position. addAll, add, change and clear edit mData and notify the RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：子类给出条目布局并绑定数据
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Stays null until the first view holder is created, unless a subclass sets it in its
     * constructor.
     */
    public Context mContext;

    /**
     * This is the list the caller passed in, not a copy, so callers and the adapter share it.
     */
    public List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    public BaseListAdapter(List<T> data) {
        // A null list becomes a fresh empty list, so mData is never null and getItemCount cannot
        // fail.
        mData = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context so the inflated views follow the RecyclerView's theme.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        // The listener is attached only at bind time, so a listener set later affects only rows
        // bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position may be NO_POSITION during a layout change; such a tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, adapterPosition);
                }
            });
        }
        // Subclasses that add extra rows, such as footers, must handle those positions before
        // calling here, because mData.get would throw past its end.
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /** The whole list: replaces what the adapter holds (callers hand the complete list on each load). */
    public void addAll(List<T> list) {
        // Copying first keeps addAll(getData()) from clearing its own input. Without the copy,
        // clear would empty the list before add reads it.
        List<T> items = list == null ? null : new ArrayList<>(list); // list may be mData itself
        mData.clear();
        // A null list leaves the adapter empty and still notifies.
        add(items);
    }

    /** A further page: appended to what the adapter holds. */
    public void add(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        // The notify runs even when list is null, so a redraw always follows.
        notifyDataSetChanged();
    }

    /** Replaces the item at position and redraws that row. */
    public void change(int position, T item) {
        // A position outside 0 to size minus 1 throws from List.set before any notify.
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
