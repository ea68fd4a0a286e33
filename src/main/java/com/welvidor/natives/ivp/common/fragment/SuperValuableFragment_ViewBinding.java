/*
 * Binds SuperValuableFragment's hint text and list, and attaches a click handler to the charge
 * button that calls onViewClicked. unbind releases both and refuses a second call.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuperValuableFragment_ViewBinding implements Unbinder {
    public SuperValuableFragment target;

    public View firstChargeView;

    @UiThread
    public SuperValuableFragment_ViewBinding(final SuperValuableFragment target, View source) {
        this.target = target;

        View view;
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.grade_charge_hint_tv, "field 'mTvHint'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.first_charge_tab_three_list_view, "field 'mListView'", ListView.class);
        // btn_first_charge gets only a click handler and no field. The id must still exist in the
        // layout, or findRequiredView throws while binding.
        view = Utils.findRequiredView(source, R.id.btn_first_charge, "method 'onViewClicked'");
        firstChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperValuableFragment target = this.target;
        // A repeated unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHint = null;
        target.mListView = null;

        firstChargeView.setOnClickListener(null);
        firstChargeView = null;
    }
}
