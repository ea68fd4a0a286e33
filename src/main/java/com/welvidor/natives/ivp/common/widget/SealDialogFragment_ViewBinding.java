/*
 * Connects a SealDialogFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and routes clicks on the two tab views
 * to onViewClicked. unbind undoes this and works only once per binding, since a second call finds
 * target cleared and throws.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SealDialogFragment_ViewBinding implements Unbinder {

    public SealDialogFragment target;

    /**
     * Kept so unbind can remove the click listeners attached here.
     */
    public View seniorView;

    public View standardView;

    @UiThread
    public SealDialogFragment_ViewBinding(final SealDialogFragment target, View source) {

        this.target = target;


        // Each required lookup fails with the given description, which names the field, when the
        // view is missing or of the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_seal_title, "field 'mTvTitle'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_seal, "field 'mPager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator_seal, "field 'mPagerIndicator'", PagerIndicator.class);

        // One lookup serves both the field and the click handler, hence the combined description.
        View standardView = Utils.findRequiredView(source, R.id.tv_seal_standard, "field 'mTvStandard' and method 'onViewClicked'");

        target.mTvStandard = Utils.castView(standardView, R.id.tv_seal_standard, "field 'mTvStandard'", TextView.class);
        this.standardView = standardView;
        // The debouncing listener passes each accepted click to onViewClicked with the tapped
        // view, which picks the page by the view's id.
        standardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View seniorView = Utils.findRequiredView(source, R.id.tv_seal_senior, "field 'mTvSenior' and method 'onViewClicked'");

        target.mTvSenior = Utils.castView(seniorView, R.id.tv_seal_senior, "field 'mTvSenior'", TextView.class);
        this.seniorView = seniorView;
        seniorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SealDialogFragment target = this.target;
        // target doubles as the bound flag, with null meaning already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fields are cleared so the fragment holds no views once its view is gone.
        target.mTvTitle = null;
        target.mPager = null;
        target.mPagerIndicator = null;
        target.mTvStandard = null;
        target.mTvSenior = null;

        this.standardView.setOnClickListener(null);
        this.standardView = null;

        this.seniorView.setOnClickListener(null);
        this.seniorView = null;
    }
}
