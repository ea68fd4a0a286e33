/*
 * Binds IvpSettingActivity's views and clicks: the constructor looks up seven views by id into the
 * activity's fields and wires eight ids to one shared debouncing listener that forwards every
 * click to onViewClicked. The one-argument constructor binds against the window's decor view, so
 * the activity's content must already be set when it runs. unbind nulls the seven fields and works
 * once; a second call throws.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.widget.CommonItem;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvpSettingActivity_ViewBinding implements Unbinder {
    public IvpSettingActivity target;

    @UiThread
    public IvpSettingActivity_ViewBinding(IvpSettingActivity target) {
        // Binding against the whole window lets every id in the activity's layout be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpSettingActivity_ViewBinding(final IvpSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.mItemNick = Utils.findRequiredViewAsType(source, R.id.item_nick, "field 'mItemNick'", CommonItem.class);
        target.mItemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'mItemSex'", CommonItem.class);
        target.mItemPassword = Utils.findRequiredViewAsType(source, R.id.item_password, "field 'mItemPassword'", CommonItem.class);
        target.mItemAccountManager = Utils.findRequiredViewAsType(source, R.id.item_account_manager, "field 'mItemAccountManager'", CommonItem.class);
        target.mItemAbout = Utils.findRequiredViewAsType(source, R.id.item_about, "field 'mItemAbout'", CommonItem.class);
        target.mLlMystery = Utils.findRequiredViewAsType(source, R.id.ll_mystery, "field 'mLlMystery'", LinearLayout.class);
        target.mCbMystery = Utils.findRequiredViewAsType(source, R.id.cb_mystery, "field 'mCbMystery'", CheckBox.class);
        // One listener instance serves all eight views, so the view passed to onViewClicked is
        // what tells them apart.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // item_feedback and item_pack get only the click listener and no field; cb_mystery gets
        // both a field and the listener.
        for (int id : new int[] {R.id.item_nick, R.id.item_sex, R.id.item_password, R.id.item_account_manager,
                R.id.item_feedback, R.id.item_about, R.id.item_pack, R.id.cb_mystery}) {
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        IvpSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        target.mItemNick = null;
        target.mItemSex = null;
        target.mItemPassword = null;
        target.mItemAccountManager = null;
        target.mItemAbout = null;
        target.mLlMystery = null;
        target.mCbMystery = null;
    }
}
