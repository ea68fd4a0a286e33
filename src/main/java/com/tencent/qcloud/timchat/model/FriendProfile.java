/*
 * Presents an IM user profile through the ProfileSummary interface. The display name falls back
 * from remark to nickname to identifier, and the avatar resource is fixed. A selection flag lets a
 * list track which friends are picked.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.welvidor.natives.ivp.sdk.R;
import com.tencent.TIMUserProfile;

/**
 * 好友资料。
 */
public class FriendProfile implements ProfileSummary {
    public TIMUserProfile profile;
    public boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public int getAvatarRes() {
        // The same drawable is returned for every friend.
        return R.drawable.im_bg_btn_corner;
    }

    @Override
    public String getName() {
        // A non-empty remark wins, then a non-empty nickname, then the identifier; remark "" and
        // nickname "abc" give "abc".
        if (!profile.getRemark().equals("")) {
            return profile.getRemark();
        }
        if (!profile.getNickName().equals("")) {
            return profile.getNickName();
        }
        return profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        // Profiles carry no description.
        return null;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    public String getRemark(){
        return profile.getRemark();
    }

    @Override
    public void onClick(Context context) {
        FriendshipInfo.getInstance().isFriend(profile.getIdentifier());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
