/*
 * Connects LoveRenewDialogFragment's view fields and its three clickable views to the views under
 * a given root, and later disconnects them. Plain fields are looked up by id with a required type.
 * Each clickable view is found once, cast for its field, and kept in its own member. It also gets
 * a debounced listener that passes the clicked view to the fragment's single onViewClicked, which
 * branches on the id. unbind clears every field, removes each listener through the kept members,
 * and throws if called again.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.sdk.R;

public class LoveRenewDialogFragment_ViewBinding implements Unbinder {
    public LoveRenewDialogFragment target;

    /**
     * These three references are kept so unbind can remove the listeners after the fragment's own
     * fields have been nulled.
     */
    public View btnView;
    public View rankView;
    public View memberView;

    @UiThread
    public LoveRenewDialogFragment_ViewBinding(final LoveRenewDialogFragment target, View source) {
        this.target = target;

        target.mIvHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_renew_host_avatar, "field 'mIvHostAvatar'", ImageView.class);
        target.mTvHostNick = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_host_nick, "field 'mTvHostNick'", TextView.class);
        target.mTvHostGroup = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_host_group, "field 'mTvHostGroup'", TextView.class);

        // Found with findRequiredView first because the same view serves both a field and a click
        // handler; castView then checks its type for the field.
        View view = Utils.findRequiredView(source, R.id.btn_love_renew, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn_love_renew, "field 'mBtn'", MaterialButton.class);
        btnView = view;
        // The clicked view is passed on so onViewClicked can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_value, "field 'mTvValue'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_level, "field 'mTvLevel'", TextView.class);

        // Same pattern as the button: one lookup feeds the mLlRank field, the kept rankView member
        // and the shared click handler.
        View llRankView = Utils.findRequiredView(source, R.id.ll_love_renew_rank, "field 'mLlRank' and method 'onViewClicked'");
        target.mLlRank = Utils.castView(llRankView, R.id.ll_love_renew_rank, "field 'mLlRank'", LinearLayout.class);
        rankView = llRankView;
        llRankView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_rank, "field 'mTvRank'", TextView.class);

        // The member row follows the same pattern, ending in the kept memberView member.
        View llMemberView = Utils.findRequiredView(source, R.id.ll_love_renew_member, "field 'mLlMember' and method 'onViewClicked'");
        target.mLlMember = Utils.castView(llMemberView, R.id.ll_love_renew_member, "field 'mLlMember'", LinearLayout.class);
        memberView = llMemberView;
        llMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_love_renew_member, "field 'mTvMember'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_love_renew_mission, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveRenewDialogFragment target = this.target;
        // The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHostAvatar = null;
        target.mTvHostNick = null;
        target.mTvHostGroup = null;
        target.mBtn = null;
        target.mTvValue = null;
        target.mTvLevel = null;
        target.mLlRank = null;
        target.mTvRank = null;
        target.mLlMember = null;
        target.mTvMember = null;
        target.mRecycler = null;

        // Listeners are removed through the kept members, not the fragment's fields, which were
        // just cleared.
        btnView.setOnClickListener(null);
        btnView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        memberView.setOnClickListener(null);
        memberView = null;
    }
}
