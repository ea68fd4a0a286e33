/*
 * ButterKnife binding that fills the fragment's four annotated view fields from the inflated
 * layout and routes clicks on the get-conch and exchange buttons to its onClick. The button views
 * are kept so that unbind can remove their listeners. Unbind also nulls the fragment fields and
 * the target, and a second unbind throws.
 */
package com.welvidor.natives.ivp.game.wulin.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WulinPackDialogFragment_ViewBinding implements Unbinder {
    public WulinPackDialogFragment target;

    public View conchButton;
    public View exchangeButton;

    @UiThread
    public WulinPackDialogFragment_ViewBinding(final WulinPackDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTvConch = Utils.findRequiredViewAsType(source, R.id.tv_conch, "field 'mTvConch'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mEtGiftNum = Utils.findRequiredViewAsType(source, R.id.et_giftNum, "field 'mEtGiftNum'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_wulin_pack, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_get_conch, "method 'onClick'");
        conchButton = view;
        // The debouncing listener ignores further clicks until the first has been handled, so one
        // quick double tap does not fire the exchange twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange, "method 'onClick'");
        exchangeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WulinPackDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind hit the check above.
        this.target = null;

        target.mTvConch = null;
        target.mTvPrice = null;
        target.mEtGiftNum = null;
        target.mRecyclerView = null;

        // The buttons themselves still hold the listeners, so those are detached here before the
        // references are dropped.
        conchButton.setOnClickListener(null);
        conchButton = null;
        exchangeButton.setOnClickListener(null);
        exchangeButton = null;
    }
}
