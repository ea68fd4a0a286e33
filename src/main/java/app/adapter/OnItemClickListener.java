/*
 * Callback for a tap on a list row, given the view and its adapter position.
 */
package app.adapter;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
