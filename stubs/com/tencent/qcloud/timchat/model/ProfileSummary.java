// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): what a list shows of a profile.
package com.tencent.qcloud.timchat.model;

import android.content.Context;

public interface ProfileSummary {
    String getAvatarUrl();

    int getAvatarRes();

    String getName();

    String getDescription();

    String getIdentify();

    void onClick(Context context);
}
