/*
 * Attaches LovePayLightDialogFragment's seven bound fields and six click targets to views found in
 * the dialog layout, and reverses this on unbind. The four pay items serve as both fields and
 * click targets and are cast to LovePayItemView. The renew button and close icon are click targets
 * only. Each click target forwards through a debouncing listener to onViewClicked and is also kept
 * in a field here, so unbind can remove its listener after nulling the fragment's fields.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LovePayLightDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    public LovePayLightDialogFragment target;

    /**
     * One field per click target. Each is set in the constructor and read only by unbind.
     */
    public View oneMonthView;
    public View threeMonthView;
    public View sixMonthView;
    public View twelveMonthView;
    public View renewView;
    public View closeView;

    @UiThread
    public LovePayLightDialogFragment_ViewBinding(final LovePayLightDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mIvAvatar = Utils.findRequiredViewAsType(
                source, R.id.iv_love_pay_light_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvExpire = Utils.findRequiredViewAsType(
                source, R.id.tv_love_pay_light_expire, "field 'mTvExpire'", TextView.class);
        // findRequiredView and then castView: the view must exist and be a LovePayItemView, or
        // binding fails with a message naming both the field and the method.
        view = Utils.findRequiredView(
                source, R.id.payItem_one_month, "field 'mPayItemOneMonth' and method 'onViewClicked'");
        target.mPayItemOneMonth = Utils.castView(
                view, R.id.payItem_one_month, "field 'mPayItemOneMonth'", LovePayItemView.class);
        oneMonthView = view;
        // The debounced listener passes the clicked view, whose id tells onViewClicked which month
        // item was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.payItem_three_month, "field 'mPayItemThreeMonth' and method 'onViewClicked'");
        target.mPayItemThreeMonth = Utils.castView(
                view, R.id.payItem_three_month, "field 'mPayItemThreeMonth'", LovePayItemView.class);
        threeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.payItem_six_month, "field 'mPayItemSixMonth' and method 'onViewClicked'");
        target.mPayItemSixMonth = Utils.castView(
                view, R.id.payItem_six_month, "field 'mPayItemSixMonth'", LovePayItemView.class);
        sixMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.payItem_twelve_month, "field 'mPayItemTwelveMonth' and method 'onViewClicked'");
        target.mPayItemTwelveMonth = Utils.castView(
                view, R.id.payItem_twelve_month, "field 'mPayItemTwelveMonth'", LovePayItemView.class);
        twelveMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A field with no handler, so no view needs to be saved for unbind.
        target.mTvCost = Utils.findRequiredViewAsType(
                source, R.id.tv_love_pay_light_cost, "field 'mTvCost'", TextView.class);
        // Renew and close have handlers but no fields, so only renewView and closeView hold them.
        view = Utils.findRequiredView(
                source, R.id.btn_love_pay_light_renew, "method 'onViewClicked'");
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.iv_love_pay_light_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LovePayLightDialogFragment target = this.target;
        // target serves as the bound flag; a repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvExpire = null;
        target.mPayItemOneMonth = null;
        target.mPayItemThreeMonth = null;
        target.mPayItemSixMonth = null;
        target.mPayItemTwelveMonth = null;
        target.mTvCost = null;

        // The listeners are removed after the fragment fields are nulled, so these views no longer
        // hold a listener that calls back into the fragment.
        oneMonthView.setOnClickListener(null);
        oneMonthView = null;
        threeMonthView.setOnClickListener(null);
        threeMonthView = null;
        sixMonthView.setOnClickListener(null);
        sixMonthView = null;
        twelveMonthView.setOnClickListener(null);
        twelveMonthView = null;
        renewView.setOnClickListener(null);
        renewView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
