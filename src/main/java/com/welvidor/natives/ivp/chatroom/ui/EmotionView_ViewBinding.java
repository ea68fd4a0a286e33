/*
 * Connects an EmotionView to its views. The page flow and indicator are looked up optionally,
 * while the two tab buttons are required. Each button is cast to TextView, stored both on the view
 * and in this binding, and given a debouncing listener that forwards to onViewClicked. unbind
 * clears all four view fields on the target and detaches both button listeners, and it throws if
 * called again after the target was cleared.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmotionView_ViewBinding implements Unbinder {
    public EmotionView target;

    public View standardButton;
    public View vipButton;

    /**
     * This single-argument form is for a view that is its own root, so lookups search its own
     * hierarchy.
     */
    @UiThread
    public EmotionView_ViewBinding(EmotionView target) {
        this(target, target);
    }

    @UiThread
    public EmotionView_ViewBinding(EmotionView target, View source) {
        this.target = target;

        target.mViewFlow = Utils.findOptionalViewAsType(source, R.id.viewFlow_emotion, "field 'mViewFlow'", ViewFlow.class);
        target.mIndicator = Utils.findOptionalViewAsType(source, R.id.indicator_emotion, "field 'mIndicator'",
                ChgCircleFlowIndicator.class);
        // One local is reused for both buttons, and each is copied into its own field before being
        // reassigned so that unbind can still reach it.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_emotion_standard, "field 'mBtnStandard' and method 'onViewClicked'");
        //noinspection Annotator
        target.mBtnStandard = Utils.castView(view, R.id.btn_emotion_standard, "field 'mBtnStandard'", TextView.class);
        standardButton = view;
        // Butter Knife's debouncing listener ignores repeated clicks in quick succession, so a
        // double tap does not jump the flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emotion_vip, "field 'mBtnVip' and method 'onViewClicked'");
        //noinspection Annotator
        target.mBtnVip = Utils.castView(view, R.id.btn_emotion_vip, "field 'mBtnVip'", TextView.class);
        vipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EmotionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind call fail the check
        // above.
        this.target = null;

        target.mViewFlow = null;
        target.mIndicator = null;
        target.mBtnStandard = null;
        target.mBtnVip = null;

        // Detaching the listeners drops the anonymous listeners' hold on the target view.
        standardButton.setOnClickListener(null);
        standardButton = null;
        vipButton.setOnClickListener(null);
        vipButton = null;
    }
}
