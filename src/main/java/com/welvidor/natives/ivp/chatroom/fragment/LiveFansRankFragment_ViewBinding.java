/*
 * Looks up LiveFansRankFragment's RecyclerView, empty-state ConstraintLayout and empty-text
 * TextView in the given root by id and assigns them to the fragment's fields. A missing id or a
 * wrong view type throws. unbind clears the three fields and drops the target.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class LiveFansRankFragment_ViewBinding implements Unbinder {
    private LiveFansRankFragment target;

    @UiThread
    public LiveFansRankFragment_ViewBinding(LiveFansRankFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_fans_rank, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmpty'", ConstraintLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        LiveFansRankFragment target = this.target;
        // A second call to unbind throws, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mTvEmpty = null;
    }
}
