/*
 * Binds GradeFragment's button, hint text and list from an inflated view, and routes button clicks
 * to onViewClicked. unbind clears the fields and the listener, and calling it a second time
 * throws.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GradeFragment_ViewBinding implements Unbinder {
    public GradeFragment target;

    public View firstChargeView;

    @UiThread
    public GradeFragment_ViewBinding(final GradeFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws IllegalStateException, quoting the description
        // text, when the id is absent from the layout. Binding therefore fails at once instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_first_charge, "field 'mBtnFirstCharge' and method 'onViewClicked'");
        target.mBtnFirstCharge = Utils.castView(view, R.id.btn_first_charge, "field 'mBtnFirstCharge'", Button.class);
        firstChargeView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.grade_charge_hint_tv, "field 'mTvHint'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.first_charge_tab_two_list_view, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnFirstCharge = null;
        target.mTvHint = null;
        target.mListView = null;

        // Clearing the listener drops the anonymous class, which captures target, so the view no
        // longer holds the fragment.
        firstChargeView.setOnClickListener(null);
        firstChargeView = null;
    }
}
