/*
 * Connects LoveRankingActivity's view fields and back button to the views of a layout, and later
 * disconnects them. The constructor looks up each view by id, requiring it to be present and of
 * the declared type, and assigns it to the activity field. It gives the back view a debounced
 * click listener that calls onViewClicked. unbind clears those fields and the listener, and may
 * run only once.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoveRankingActivity_ViewBinding implements Unbinder {
    public LoveRankingActivity target;

    public View backView;

    @UiThread
    public LoveRankingActivity_ViewBinding(LoveRankingActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveRankingActivity_ViewBinding(final LoveRankingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_love_rank, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_love_rank, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvMinePlace = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_place, "field 'mIvMinePlace'", ImageView.class);
        target.mTvMinePlace = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_place, "field 'mTvMinePlace'", carbon.widget.TextView.class);
        target.mIvMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_avatar, "field 'mIvMineAvatar'", ImageView.class);
        target.mTvMineNick = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_nick, "field 'mTvMineNick'", android.widget.TextView.class);
        target.mTvMineValue = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_value, "field 'mTvMineValue'", android.widget.TextView.class);
        target.mTvMineDiff = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_diff, "field 'mTvMineDiff'", android.widget.TextView.class);

        backView = Utils.findRequiredView(source, R.id.iv_love_rank_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
        // quick double tap reaches onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveRankingActivity target = this.target;
        // The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefreshLayout = null;
        target.mIvMinePlace = null;
        target.mTvMinePlace = null;
        target.mIvMineAvatar = null;
        target.mTvMineNick = null;
        target.mTvMineValue = null;
        target.mTvMineDiff = null;

        // Removing the listener stops the back view from keeping the activity reachable through
        // the anonymous listener after unbinding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
