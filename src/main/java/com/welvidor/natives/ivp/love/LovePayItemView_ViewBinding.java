/*
 * Finds LovePayItemView's label and tick views by id and assigns them to its fields, then clears
 * them again on unbind. The one-argument constructor searches within the item view itself.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class LovePayItemView_ViewBinding implements Unbinder {
    public LovePayItemView target;

    @UiThread
    public LovePayItemView_ViewBinding(LovePayItemView target) {
        this(target, target);
    }

    @UiThread
    public LovePayItemView_ViewBinding(LovePayItemView target, View source) {
        this.target = target;

        target.mTvLength = Utils.findRequiredViewAsType(
                source, R.id.tv_love_pay_item, "field 'mTvLength'", TextView.class);
        target.mIvSelected = Utils.findRequiredViewAsType(
                source, R.id.iv_love_pay_item, "field 'mIvSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LovePayItemView target = this.target;
        // Throws on a repeated unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLength = null;
        target.mIvSelected = null;
    }
}
