/*
 * Assigns the three views PKFragment declares with @BindView (refresh layout, recycler and
 * empty-state text) by id from the inflated root. findRequiredViewAsType fails, naming the field,
 * if an id is absent or has another type. unbind nulls all three fields and throws if called a
 * second time.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PKFragment_ViewBinding implements Unbinder {
	public PKFragment target;

	@UiThread
	public PKFragment_ViewBinding(PKFragment target, View source) {
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_pk, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pk, "field 'mRecyclerView'", RecyclerView.class);
		target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_pk_empty, "field 'mTvEmpty'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PKFragment target = this.target;
		// This guard makes unbind one-shot, because target is nulled right after it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.mRecyclerView = null;
		target.mTvEmpty = null;
	}
}
