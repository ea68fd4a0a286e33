/*
 * Binds and unbinds the child views of a RechargeItem. The constructor looks up each view id
 * inside a source view and stores it in the matching public field of the target, and unbind clears
 * those fields and the target reference. RechargeItem reaches this class through its
 * ButterKnife.bind(this) call, which runs after its layout is inflated.
 */
package com.welvidor.natives.ivp.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.Utils;

public class RechargeItem_ViewBinding implements Unbinder {

    public RechargeItem target;

    @UiThread
    public RechargeItem_ViewBinding(RechargeItem target) {
        // With one argument the item is its own source, since the item inflated its children into
        // itself.
        this(target, target);
    }

    @UiThread
    public RechargeItem_ViewBinding(RechargeItem target, View source) {
        this.target = target;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.mTvAmount = Utils.findRequiredViewAsType(source,
                R.id.tv_item_recharge_amount, "field 'mTvAmount'", TextView.class);
        target.mTvGoldNum = Utils.findRequiredViewAsType(source,
                R.id.tv_item_recharge_gold_num, "field 'mTvGoldNum'", TextView.class);
        target.mEt = Utils.findRequiredViewAsType(source,
                R.id.et_item_recharge, "field 'mEt'", EditText.class);
        target.mFlOther = Utils.findRequiredViewAsType(source,
                R.id.fl_item_recharge_other, "field 'mFlOther'", FrameLayout.class);
        target.mIvSelected = Utils.findRequiredViewAsType(source,
                R.id.iv_item_recharge_selected, "field 'mIvSelected'", ImageView.class);
        // The edge lines are stored as plain View, so no type check applies to them.
        target.mTopLine = Utils.findRequiredView(source,
                R.id.line_recharge_item_top, "field 'mTopLine'");
        target.mRightLine = Utils.findRequiredView(source,
                R.id.line_recharge_item_right, "field 'mRightLine'");
        target.mBottomLine = Utils.findRequiredView(source,
                R.id.line_recharge_item_bottom, "field 'mBottomLine'");
        target.mLeftLine = Utils.findRequiredView(source,
                R.id.line_recharge_item_left, "field 'mLeftLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeItem target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvAmount = null;
        target.mTvGoldNum = null;
        target.mEt = null;
        target.mFlOther = null;
        target.mIvSelected = null;
        target.mTopLine = null;
        target.mRightLine = null;
        target.mBottomLine = null;
        target.mLeftLine = null;
    }
}
