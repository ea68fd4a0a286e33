/*
 * Shows a live room host's avatar, nickname and audience count, plus a label whose visibility
 * follows the follow state. Every constructor ends in the three-argument one, which inflates the
 * layout into this view and caches the four child views. setData then fills those views from a
 * HostInfoViewBean, and the getters hand the avatar, audience count and label views to callers.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.mobile.bean.HostInfoViewBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

/**
 * 直播间-主播信息View
 */
public class HostInfoView extends LinearLayout {
    public Context context;

    public ImageView avatar;
    public TextView nickText;
    public TextView audienceNumText;
    public TextView focusText;

    public HostInfoView(Context context) {
        this(context, null);
    }

    public HostInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Passing this as root attaches the inflated children to this LinearLayout and returns
        // this view, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_view_host_info, this);
        avatar = view.findViewById(R.id.host_avatar);
        nickText = view.findViewById(R.id.host_nick);
        audienceNumText = view.findViewById(R.id.tv_num_audience);
        focusText = view.findViewById(R.id.tv_focus);
    }

    public void setData(HostInfoViewBean infoViewBean, boolean showFocus) {
        BitmapHelper.loadImageNoAnimationPlaceholder(context, avatar, infoViewBean.avatarAddr, R.drawable.ivp_common_defualt_avatar_72);
        nickText.setText(infoViewBean.nick);
        audienceNumText.setText(String.valueOf(infoViewBean.audienceNum));
        // The label shows only when showFocus is true and the host is not yet followed; showFocus
        // false hides it whatever isFollowed holds.
        if (!showFocus) {
            focusText.setVisibility(View.GONE);
        } else if (infoViewBean.isFollowed) {
            focusText.setVisibility(View.GONE);
        } else {
            focusText.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getIvAvatar() {
        return avatar;
    }

    public TextView getTvAudienceNum() {
        return audienceNumText;
    }

    public TextView getTvFocus() {
        return focusText;
    }
}
