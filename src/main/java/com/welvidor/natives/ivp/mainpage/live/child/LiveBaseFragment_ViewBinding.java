/*
 * Assigns the fragment's refresh layout and recycler view by id from the inflated root, and clears
 * them on unbind. Utils.findRequiredViewAsType fails if an id is missing or has the wrong type,
 * and the string names the field in that error. unbind works once; a second call throws because
 * target has already been nulled.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveBaseFragment_ViewBinding implements Unbinder {
	public LiveBaseFragment target;

	@UiThread
	public LiveBaseFragment_ViewBinding(LiveBaseFragment target, View source) {
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_live, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Taking a local copy lets this.target be nulled first, so a repeated unbind fails
		// immediately instead of clearing the fields twice.
		LiveBaseFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.recyclerView = null;
	}
}
