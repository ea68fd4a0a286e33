/*
 * Connects NickAvatarFragment to its inflated layout. The constructor looks up the avatar,
 * nickname and hint views by resource ID, stores them in the fragment, and sends clicks on the
 * nickname, refresh and enter views to onClick. Those three views are kept so that unbind can
 * detach their listeners; unbind also nulls the fragment's fields and refuses a second call.
 */
package com.welvidor.ivp.login.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.ivp.login.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NickAvatarFragment_ViewBinding implements Unbinder {
    public NickAvatarFragment target;

    public View nickView;
    public View refreshView;
    public View enterView;
    @UiThread
    public NickAvatarFragment_ViewBinding(NickAvatarFragment target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_random_avatar, "field 'mIvAvatar'", ImageView.class);
        View view;
        // The nickname view is both a field and a click source, so it is found once, cast for the
        // field, and kept as nickView.
        view = Utils.findRequiredView(source, R.id.tv_random_nick, "field 'mTvNick' and method 'onClick'");
        target.mTvNick = Utils.castView(view, R.id.tv_random_nick, "field 'mTvNick'", TextView.class);
        nickView = view;
        // Each listener filters out repeat clicks that arrive before the first is handled, then
        // passes the view to onClick, which tells the sources apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_random_nick_hint, "field 'mTvHint'", TextView.class);
        // Refresh and enter exist here only as click sources; the fragment holds no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_random_refresh, "method 'onClick'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_random_enter, "method 'onClick'");
        enterView = view;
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
        NickAvatarFragment target = this.target;
        // target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNick = null;
        target.mTvHint = null;

        // Removing the listeners drops their references to the fragment.
        nickView.setOnClickListener(null);
        nickView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }
}
