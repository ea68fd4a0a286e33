/*
 * Shows a share sheet for a live host. newInstance packs the host id, avatar URL and nickname into
 * the fragment arguments, and onAttach reads them back into fields. initData3 builds the share
 * link, title and description from those fields. A click on any item dismisses the dialog and
 * hands the stored values to ShareUtils for the chosen target.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.request.UrlHelper;
import app.util.ShareUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

public class LiveShareDialogFragment extends BaseDialogFragment {

    /**
     * Arguments travel in a Bundle so they survive fragment recreation; the keys here must match
     * the ones read back in onAttach.
     */
    public static LiveShareDialogFragment newInstance(int hostId, String avatarUrl, String nickname) {
        LiveShareDialogFragment dialogFragment = new LiveShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", hostId);
        bundle.putString("avatarUrl", avatarUrl);
        bundle.putString("nickname", nickname);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public String shareLink;
    public String shareTitle;
    public String shareDesc;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void initData3() {
        super.initData3();

        shareLink = UrlHelper.getDownloadPageUrl();
        // The title is formatted with the nickname field, which onAttach fills from the arguments
        // bundle.
        shareTitle = getString(R.string.imi_live_room_share_title, nickname);
        shareDesc = attachedContext.getString(R.string.imi_live_room_share_des);
    }

    public BaseActivity host;
    public int hostId;
    public String avatarUrl;
    public String nickname;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast assumes the hosting activity is a BaseActivity; any other activity type throws
        // ClassCastException here.
        host = (BaseActivity) getActivity();

        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: hostId 0 and null strings.
        if (bundle != null) {
            hostId = bundle.getInt("hostId");
            avatarUrl = bundle.getString("avatarUrl");
            nickname = bundle.getString("nickname");
        }
    }

    @OnClick({R.id.tv_live_share_qq, R.id.tv_live_share_wx_timeline, R.id.tv_live_share_wx,
            R.id.tv_live_share_zone, R.id.iv_live_share_close})
    public void onClick(View view) {
        // Dismissal happens first for every handled id, before the share call starts.
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_live_share_qq) {
            ShareUtils.shareWebpageToQq(host, shareLink, shareTitle, shareDesc, avatarUrl);
        } else if (id == R.id.tv_live_share_wx) {
            // This target receives only the host and hostId; the link, title, description and
            // avatar built in initData3 are not passed.
            ShareUtils.shareMiniProgramWithHost(host, hostId);
        } else if (id == R.id.tv_live_share_wx_timeline) {
            ShareUtils.shareWebpageToWeChatTimeline((Context) host, shareLink, shareTitle, shareDesc, avatarUrl);
        } else if (id == R.id.tv_live_share_zone) {
            ShareUtils.shareWebpageToQzone(host, shareLink, shareTitle, shareDesc, avatarUrl);
        } else if (id == R.id.iv_live_share_close) {
            dismiss();
        }
    }
}
