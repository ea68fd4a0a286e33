/*
 * Looks up LiveAudienceFragment's RecyclerView and SmartRefreshLayout in the given root by id and
 * assigns them to the fragment's fields. It throws if either id is missing or has another view
 * type, and unbind clears both fields.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class LiveAudienceFragment_ViewBinding implements Unbinder {
    private LiveAudienceFragment target;

    @UiThread public LiveAudienceFragment_ViewBinding(LiveAudienceFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_audience, "field 'mRecycler'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_live_audience, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override @CallSuper public void unbind() {
        LiveAudienceFragment target = this.target;
        // unbind can run once. A second call throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
