// Stand-in for the TIMChat demo module (com.tencent.qcloud.presentation): what a chat screen shows.
package com.tencent.qcloud.presentation.viewfeatures;

import android.content.Context;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatView {
    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    void showDraft(TIMMessageDraft draft);

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void sending();

    void sendText(int type);

    void sendVip(String identify);

    void doPay();

    void sendGiftByWeb(Context context, String giftName, String giftSn);

    void clearAllMessage();

    void cancelShield();

    void resend(int position);

    void playGift(int position);

    void receiveGiftByWeb(int position);

    void clickRightMsg(int position);
}
