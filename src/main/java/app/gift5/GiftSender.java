/*
 * Sends the currently selected gift of a live room. sendSelectedGift runs a fixed chain of checks
 * and routes the gift to a dialog, to the treasure-opening request, or to requestSendGift, which
 * posts the HTTP request and turns the reply into callback messages. The selection comes from the
 * SendGiftInfo and the target from the GiftUserInfo given through the two setters, and both must
 * be set before sending. loadSelectedGift copies the chosen gift into the selected* fields that
 * later steps read. Every outward event, including results, is a Message with an integer code
 * handed to GiftCallback.onSendMsg.
 */
package app.gift5;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.gift3.Analytics;
import app.gift4.RoomDataHolder;
import app.http.RtHttp;
import app.live.ui.NumSelectDialog;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.ToastUtils;

import api.client.MiscApi;

import chatroom.dialog.CommandSendDialog;
import chatroom.dialog.GiftPackageDialog2;
import chatroom.dialog.TreasureRewardDialog2;

import app.listener.GiftCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftSender {

    public static final String TAG = "GiftUtil";


    // 用户信息
    public GiftUserInfo userInfo;
    /**
     * Supplies the selected gift and the chosen count as a string. That count must parse as an
     * integer whenever a gift is actually sent.
     */
    public SendGiftInfo sendGiftInfo;

    // 当前选中礼物
    public int selectedGiftId;
    /**
     * These are filled by loadSelectedGift. A selectedGiftId of -1 means no gift is selected, and
     * sendGiftWithText rejects it.
     */
    public int selectedCategory;
    public int selectedStoreType;
    public int packageType;
    public int vipLevel;// 赠送礼物需要的最低VIP等级
    public int richLevel;// 赠送礼物需要的最低财富等级
    // 当前选中礼物完整对象，含礼包详情 items（礼物子类型=包裹时使用）
    public GiftInfo currentGift;

    public Context context;
    public RoomDataHolder roomInfo;
    public GiftCallback callback;

    public GiftSender(Context context, RoomDataHolder mConfigInfo, GiftCallback callback) {
        this.context = context;
        roomInfo = mConfigInfo;
        this.callback = callback;
    }

    /**
     * 默认发送礼物逻辑
     */
    private void sendGiftDefault() {
        sendGiftWithText("");
    }


    /**
     * Returns true only when sending must stop, which happens for a category 6 gift with a stock
     * of 0 or less. When nothing is selected, only the three fields in the else branch are reset.
     */
    private boolean loadSelectedGift() {
        // Load selected gift info
        if (sendGiftInfo.getCurrentGift() != null) {
            currentGift = sendGiftInfo.getCurrentGift();
            selectedGiftId = currentGift.getGiftId();
            selectedCategory = currentGift.getGiftCategoryType();
            selectedStoreType = currentGift.getStoreType();
            vipLevel = currentGift.getVipLevel();
            richLevel = currentGift.getRichLevel();
            packageType = currentGift.getPackageType();

            // 礼物数量为0,却点击发送,给出提示
            if (currentGift.getStoreNum() <= 0 && selectedCategory == 6) {
                ToastUtils.showToastResId(R.string.imi_toast_gift_zero);
                return true;
            }
        } else {
            selectedGiftId = -1;
            selectedCategory = -1;
            selectedStoreType = -1;
        }
        return false;
    }

    /**
     * 检查礼物赠送权限
     */
    private boolean checkGiftEligibility() {
        // 未达到财富等级要求
        if (UserStore.getCurrentUser().getRichLevel() < richLevel) {
            // Returns true after showing a tip when the gift is blocked. Checks run in order
            // (wealth level, VIP level, supernova, guard) and stop at the first failure, using the
            // levels copied by loadSelectedGift.
            DialogUtils.showTipDialogWithButton(context, context.getString(R.string.imi_gift_richlevel_to)
                    + BonusCodes.formatRichLevel(richLevel) + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
            return true;
        }
        // 未达到vip等级要求
        if (UserStore.getVip() < vipLevel) {
            DialogUtils.showTipDialogWithButton(context, context.getString(R.string.imi_gift_vip_to) + vipLevel
                    + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
            return true;
        }
        // With no gift selected, the remaining checks are skipped and the chain continues;
        // sendGiftWithText then rejects selectedGiftId -1.
        if (sendGiftInfo.getCurrentGift() == null) {
            return false;
        }
        // 超新星礼物必须是已认证主播才可以使用
        if (sendGiftInfo.getCurrentGift().getGiftCategoryType() == 12 && !userInfo.isAuthenticated()) {
            DialogUtils.showTipDialogRes(context, R.string.imi_gift_super_nova,
                    R.string.imi_positive_btn_text_known, null);
            return true;
        }
        // 守护礼物
        if (roomInfo.pendingCount < sendGiftInfo.getCurrentGift().getDeamonLevel()) {
            // Reached when roomInfo.pendingCount is below the gift's required level. For example,
            // count 1 and level 3 shows the gold tip. A level other than 2 or 3 still blocks, but
            // shows no dialog.
            if (sendGiftInfo.getCurrentGift().getDeamonLevel() == 2) {
                DialogUtils.showTipDialogRes(context, R.string.imi_gift_guard_need_silver,
                        R.string.imi_positive_btn_text_known, null);
            } else if (sendGiftInfo.getCurrentGift().getDeamonLevel() == 3) {
                DialogUtils.showTipDialogRes(context, R.string.imi_gift_guard_need_gold,
                        R.string.imi_positive_btn_text_known, null);
            }
            return true;
        }


        // Gifts 8001 to 8004 have their count forced to 1 and message 1021 posted. The method
        // still returns false, so sending goes on.
        if (selectedGiftId >= 8001 && selectedGiftId <= 8004) {
            // 4个守护礼物的数量固定设为1个
            sendGiftInfo.setCurrentSelectedNum("1");
            sendMessage(1021, 1, null);
        }
        return false;
    }

    /**
     * 处理特殊礼物的发送逻辑
     */

    private boolean handleSpecialGift() {
        // Called only for category 6. selectedCategory is 6 only when loadSelectedGift has just
        // set currentGift, so currentGift is non-null here. Returns true when it has handled the
        // gift itself; false lets sendSelectedGift send it normally.
        Logger2.info(TAG, "mSelectedGiftId: " + selectedGiftId);
        Logger2.info(TAG, "mSelectedPackageType: " + packageType);
        Logger2.info(TAG, "mSelectedUseType: " + selectedStoreType);
        // 宝箱：走开箱接口，而非普通赠送
        if (currentGift.getIsTreasure()) {
            openTreasure(currentGift.getTreasureId());
            return true;
        }

        // Package types 11 and 12 skip every store-type rule and go to the count dialog in the
        // else branch.
        if (packageType != 11 && packageType != 12) {
            // 当前不是神秘福袋和超值福袋
            if (selectedGiftId >= 1934 && selectedGiftId <= 1941) {
                // 数字表情礼物，交由外层处理
                sendMessage(1037, 0, null);
                return true;
            }

            // Store types 1, 6 and 7 only get an explanatory tip and are never sent from here.
            if (selectedStoreType == 1 || selectedStoreType == 6 || selectedStoreType == 7) {
                // 只能在电脑上使用的礼物
                DialogUtils.showTipDialogRes(context, R.string.imi_gift_computer_only, R.string.imi_positive_btn_text_known, null);
                return true;
            }
            // For gifts 4001 and 5001, the message is posted only from the dialog's button, after
            // this method has already returned true.
            if (selectedStoreType == 4 && selectedGiftId == 4001) {
                // 印章
                DialogUtils.showTipDialogRes(context, R.string.imi_seal_message,
                        R.string.imi_positive_btn_text_known, (dialog, which) ->
                                sendMessage(1, 0, null));
                return true;
            }
            // 彩色飞屏
            if (selectedStoreType == 5 && selectedGiftId == 5001) {
                DialogUtils.showTipDialogRes(context, R.string.imi_flyscreen_message,
                        R.string.imi_positive_btn_text_known, (dialog, which) -> {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg1 = 0;
                            sendMessage(2, 0, null);
                        });
                return true;
            }if (selectedStoreType == 9) {
                // Authenticated users with store type 9 fall through to return false, so the gift
                // is sent normally.
                if (!userInfo.isAuthenticated()) {
                    DialogUtils.showTipDialogRes(context, R.string.imi_gift_super_nova,
                            R.string.imi_positive_btn_text_known, null);
                    return true;
                }
            }

            else if (selectedStoreType == 11) {
                // 礼物子类型为包裹：弹出礼包内容弹窗
                if (currentGift == null) return true;
                // The package dialog receives the same GiftCallback, so anything it sends reports
                // through the same channel.
                GiftPackageDialog2 pkgDialog = new GiftPackageDialog2(
                        context, currentGift.getItems(), currentGift.getGiftId(), currentGift.getPackageType(), callback);
                pkgDialog.show();
                return true;
            }
            //金牌送礼
            else if (selectedStoreType == 13&&selectedGiftId == 9999) {
                sendMessage(1040, 0, null);
                return true;
            }
        } else {
            // 选中的是福袋神秘礼物和超值大礼
            if (UserStore.getVip() < 5) {
                // vip等级不足，给出提示
                DialogUtils.showTipDialog(context,
                        context.getString(R.string.imi_good_num_limit));
                return true;
            }
            // 打开选择个数的对话框
            NumSelectDialog numSelectDialog = new NumSelectDialog(context, R.style.imi_GiftStarDialog, selectedGiftId);
            numSelectDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 赠送当前选中的礼物
     */
    public void sendSelectedGift() {

        // When roomInfo.msgCount is 0 or less, message 1004 with arg 2333 is posted and nothing
        // else runs, not even loading the selection.
        if (roomInfo.msgCount <= 0) {
            sendMessage(1004, 2333, null);
            return;
        }
        // Load selected gift info
        if (loadSelectedGift()) return;

        // Check gift eligibility (vip, richlevel, authentication, deamon)
        if (checkGiftEligibility()) return;


        // Send custom command gift
        if (selectedGiftId == 1957) {
            // Gift 1957 opens a command dialog before any category check. Its plain choice sends
            // with empty text, and its command choice sends the entered text.
            Logger2.debug(TAG, "mSelectedGiftId == 1957");
            CommandSendDialog csd = new CommandSendDialog(context, roomInfo.hostAvatarUrl,
                    new CommandSendDialog.CommandListener() {

                        @Override
                        public void onTypeNormal() {
                            sendGiftDefault();
                        }

                        @Override
                        public void onCommandSent(String cmd) {
                            sendGiftWithText(cmd);
                        }
                    });
            csd.show();
            return;
        }

        // Gift 1969 is sent directly
        if (selectedGiftId == 1969) {
            // Gift 1969 bypasses handleSpecialGift even when its category is 6.
            sendGiftDefault();
            return;
        }

        // Handle special gifts
        if (selectedCategory == 6) {
            // Other categories skip the special rules and go straight to sendGiftDefault.
            if (handleSpecialGift()) return;
        }

        // Send normal gift
        sendGiftDefault();
    }


    /**
     * 真正发送礼物的开始
     */
    private void sendGiftWithText(String commandText) {
        // Requires a target user id above 0 and a selected gift. Each failure only shows a toast.
        if (userInfo.getUserId() <= 0) {
            ToastUtils.showToastResId(R.string.imi_const_tip_choosegift);
            return;
        }

        if (selectedGiftId == -1) {
            ToastUtils.showToastResId(R.string.imi_const_tip_choosegiftFirst);
            return;
        }

        // A count that is not an integer string throws NumberFormatException here.
        final int giftNum = Integer.parseInt(sendGiftInfo.getCurrentSelectedNum());
        // 判断是否是快捷礼物
        int sendType = 0;
        // sendType 1 marks a quick gift; requestSendGift then attaches a SendGiftInfo to the
        // result message, while with 0 no bundle is attached. For example, gift 1921 gets sendType
        // 1 whatever its category.
        if (selectedCategory == 6 || selectedGiftId == 1921 || selectedGiftId == 2418) {
            // 快捷礼物
            sendType = 1;
        }
        // The callback hears about the quick gift before the request is made, so it runs even if
        // the request later fails.
        callback.onSetFastGift(selectedGiftId, giftNum, sendType);
        // hasNewInfo false makes a successful reply carry the current sendGiftInfo field itself
        // rather than a rebuilt copy.
        requestSendGift(selectedGiftId, giftNum, sendType, 0, 1, commandText, false);
    }

    /**
     * 按指定礼物、数量和类型发送礼物
     */
    public void sendGift(final int giftId, final int giftNum, final int sendType, boolean isAdd) {
        // isAdd switches the request to isMulti 1 with a count of 3. A successful quick-gift reply
        // reports that count through setLiansongTime.
        int isHave = 0;
        int suCount = 1;
        if (isAdd) {
            isHave = 1;
            suCount = 3;
        }
        if (userInfo == null) {
            return;
        }
        // This test reads the selectedGiftId field, not the giftId parameter. In the dialog
        // branch, the request uses isMulti 0 and count 1 whatever isAdd is.
        if (selectedGiftId == 1957) {
            Logger2.debug(TAG, "mSelectedGiftId == 1957");
            CommandSendDialog csd = new CommandSendDialog(context, roomInfo.hostAvatarUrl,
                    new CommandSendDialog.CommandListener() {

                        @Override
                        public void onTypeNormal() {
                            requestSendGift(giftId, giftNum, sendType, 0, 1, "", true);
                        }

                        @Override
                        public void onCommandSent(String cmd) {
                            requestSendGift(giftId, giftNum, sendType, 0, 1, cmd, true);
                        }
                    });
            csd.show();
            return;
        }
        requestSendGift(giftId, giftNum, sendType, isHave, suCount, "", true);
    }

    /**
     * 赠送礼物http 请求
     */
    private void requestSendGift(final int giftId, final int giftNum, final int sendType,
                                 int isMulti, int multiCount, String cmdTextEmotion, final boolean hasNewInfo) {
        // msgCount and roomId come from roomInfo and the target id from userInfo, so both must be
        // set. The literal 1 arguments are the same for every call.
        HashMap params = RequestParams.buildGiftSendParams(roomInfo.msgCount, roomInfo.roomId, giftId,
                userInfo.getUserId(), 1, giftNum, 1, sendType, isMulti, multiCount, cmdTextEmotion);

        Logger2.error(TAG, "==> reqSendGift:" + params.toString());

        // The observer's callbacks run later, so this method returns before any reply arrives.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1006)).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject response) {
                String str = response.toString();

                Message handlerMsg = new Message();
                handlerMsg.obj = str;

                // Only quick gifts (sendType 1) get a bundle. With hasNewInfo, a fresh
                // SendGiftInfo is built from giftId and giftNum with page index -1, and a multi
                // count above 1, such as 3, is stored as its repeat count.
                if (sendType == 1) {
                    if (hasNewInfo) {
                        Bundle data = new Bundle();
                        SendGiftInfo sendGiftInfo = new SendGiftInfo();
                        GiftInfo giftInfo = new GiftInfo();
                        giftInfo.setGiftId(giftId);
                        sendGiftInfo.setCurrentGift(giftInfo);
                        sendGiftInfo.setCurrentSelectedNum(giftNum + "");
                        sendGiftInfo.setPageIndex(-1);
                        if (multiCount > 1) {
                            sendGiftInfo.setLiansongTime(multiCount);
                        }
                        data.putSerializable("sendGiftInfo", sendGiftInfo);
                        handlerMsg.setData(data);
                    } else {
                        Bundle data = new Bundle();
                        data.putSerializable("sendGiftInfo", sendGiftInfo);
                        handlerMsg.setData(data);
                    }
                }
                // Gift 1522 posts message 1038 before the result is processed.
                if (giftId == 1522) {
                    sendBundleMessage(1038, null);
                }

                // Analytics is recorded even when parsing fails, because handleSendResult catches
                // its own JSONException.
                handleSendResult(handlerMsg);
                Analytics.recordGiftSent(context);
                Logger2.info(TAG, "==> fast send gift Success:" + str);
            }

            @Override
            public void onResultError(ApiException e) {
                // Code 2001 shows a toast only for gifts 8001 to 8004 and is otherwise dropped
                // without default handling. Code 10062 posts message 1005 with the room id, and
                // 10064 shows a toast. All other codes fall back to ErrorHandlingObserver.
                int extraCode = e.getCode();
                if (extraCode == 2001) {
                    if (giftId >= 8001 && giftId <= 8004) {
                        ToastUtils.showToastResId(R.string.imi_godwealthcancel);
                    }
                } else if (extraCode == 10062) {
                    sendMessage(1005, 0, roomInfo.roomId);
                } else if (extraCode == 10064) {
                    ToastUtils.showToastResId(R.string.imi_const_tip_sendgift_notself);
                } else {
                    super.onResultError(e);
                }
            }
        });
    }


    private void handleSendResult(Message msg) {
        try {
            // The reply must contain amount and conchAmount. If either is missing, the exception
            // skips every message below.
            JSONObject dataObject = new JSONObject(msg.obj.toString());
            roomInfo.amount = dataObject.getLong("amount");
            roomInfo.timestamp = dataObject.getLong("conchAmount");

            sendMessage(1010, 0, null);

            // getData returns an empty Bundle when none was set, so non-quick gifts skip this
            // block. Quick gifts post 1014, and ids 8001 to 8004 also post 1019 with the same
            // bundle.
            if (msg.getData().getSerializable("sendGiftInfo") != null) {
                sendBundleMessage(1014, msg.getData());
                int giftId = ((SendGiftInfo) msg.getData().get("sendGiftInfo")).getCurrentGift().getGiftId();
                if (giftId >= 8001 && giftId <= 8004) {
                    sendBundleMessage(1019, msg.getData());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过回调发送消息
     */
    private void sendMessage(int type, int arg, Object obj) {
        // Each call builds a new Message and hands it directly to callback.onSendMsg.
        Message msg = new Message();
        msg.what = type;
        msg.arg1 = arg;
        msg.obj = obj;
        callback.onSendMsg(msg);

    }

    private void sendBundleMessage(int type, Bundle bundle) {
        Message msg = new Message();
        msg.what = type;
        msg.setData(bundle);
        callback.onSendMsg(msg);
    }


    /**
     * 设置用户信息
     */
    public void setUserInfo(GiftUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 设置当前发送礼物信息
     */
    public void setSendGiftInfo(SendGiftInfo sendGiftInfo) {
        this.sendGiftInfo = sendGiftInfo;
    }


    // ----------------宝箱开箱逻辑----------------

    /**
     * 调用开箱接口，成功后展示开箱结果。
     */
    private void openTreasure(int giftId) {
        // The treasure id arrives as giftId. Failures use the default ErrorHandlingObserver
        // handling, so no result dialog appears.
        HashMap params = RequestParams.buildUserIdRoomParams(roomInfo.msgCount, giftId, roomInfo.roomId);
        Logger2.info(TAG, "==> openTreasure:" + params.toString());

        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2190)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                showTreasureResult(json);
            }
        });
    }

    /**
     * 宝箱开箱结果展示。
     * 用宝箱结果弹窗展示礼包物品列表。
     */
    private void showTreasureResult(JSONObject json) {
        try {
            // Each list entry needs stuffSn, stuffName, stuffType and stuffNums. A single missing
            // key aborts the whole result, so there is no dialog, no message 1015 and no selection
            // reset.
            JSONArray arr = json.getJSONArray("list");
            ArrayList<GiftItemInfo> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                GiftItemInfo item = new GiftItemInfo();
                item.setId(obj.getInt("stuffSn"));
                item.setName(obj.getString("stuffName"));
                item.setType(obj.getInt("stuffType"));
                item.setNum(obj.getInt("stuffNums"));
                items.add(item);
            }
            // 展示结果弹窗
            TreasureRewardDialog2 resultDialog = new TreasureRewardDialog2(context, items);
            resultDialog.show();
            // 通知外层
            sendBundleMessage(1015, null);
            // 重置已选状态
            GiftSelectionUtil.clearGiftSelection();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
