/*
 * Connects a GiftView to its inflated layout. The constructor finds the pager, six tab labels, the
 * store badge and the page indicator by id under a source root and stores them in the view's
 * fields. Each tab label gets a debouncing listener that calls the view's onClick. unbind nulls
 * those fields, detaches the six listeners and drops the kept views. It may run only once, because
 * a second call throws IllegalStateException.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.sdk.R;

public class GiftView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where the null check uses it as the released flag.
     */
    public GiftView target;

    /**
     * Each view* field keeps one tab label so unbind can remove its listener after the GiftView
     * fields are cleared.
     */
    public View viewTvHot;

    public View viewTvLuck;

    public View viewTvConch;

    public View viewTvExclusive;

    public View viewTvLuxury;

    public View viewTvStore;

    @UiThread
    public GiftView_ViewBinding(GiftView target) {
        // Searches inside the GiftView itself, which holds the gift_view layout it inflated into
        // itself.
        this(target, target);
    }

    @UiThread
    public GiftView_ViewBinding(final GiftView target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mViewPager'", ViewPager.class);
        // All six tab labels route to the same onClick, which reads the clicked view's id and tag
        // to choose the message and the page.
        View view = Utils.findRequiredView(source, R.id.tv_gifthot, "field 'mTvHot' and method 'onClick'");
        target.mTvHot = Utils.castView(view, R.id.tv_gifthot, "field 'mTvHot'", TextView.class);
        viewTvHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftlucky, "field 'mTvLuck' and method 'onClick'");
        target.mTvLuck = Utils.castView(view, R.id.tv_giftlucky, "field 'mTvLuck'", TextView.class);
        viewTvLuck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftConch, "field 'mTvConch' and method 'onClick'");
        target.mTvConch = Utils.castView(view, R.id.tv_giftConch, "field 'mTvConch'", TextView.class);
        viewTvConch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftExclusive, "field 'mTvExclusive' and method 'onClick'");
        target.mTvExclusive = Utils.castView(view, R.id.tv_giftExclusive, "field 'mTvExclusive'", TextView.class);
        viewTvExclusive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftluxury, "field 'mTvLuxury' and method 'onClick'");
        target.mTvLuxury = Utils.castView(view, R.id.tv_giftluxury, "field 'mTvLuxury'", TextView.class);
        viewTvLuxury = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onClick'");
        target.mTvStore = Utils.castView(view, R.id.tv_store, "field 'mTvStore'", TextView.class);
        viewTvStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, since the GiftView only changes its visibility.
        target.mIvStorePoint = Utils.findRequiredView(source, R.id.iv_store_point, "field 'mIvStorePoint'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_gift, "field 'mIndicator'", PagerIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftView target = this.target;
        // A second unbind ends here instead of failing on the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvHot = null;
        target.mTvLuck = null;
        target.mTvConch = null;
        target.mTvExclusive = null;
        target.mTvLuxury = null;
        target.mTvStore = null;
        target.mIvStorePoint = null;
        target.mIndicator = null;

        // Detaching drops the anonymous listener, which captures the GiftView.
        viewTvHot.setOnClickListener(null);
        viewTvHot = null;

        viewTvLuck.setOnClickListener(null);
        viewTvLuck = null;

        viewTvConch.setOnClickListener(null);
        viewTvConch = null;

        viewTvExclusive.setOnClickListener(null);
        viewTvExclusive = null;

        viewTvLuxury.setOnClickListener(null);
        viewTvLuxury = null;

        viewTvStore.setOnClickListener(null);
        viewTvStore = null;
    }
}
