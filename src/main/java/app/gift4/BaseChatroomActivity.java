/*
 * Routes room messages through a Handler and shows the balance and recharge dialogs. onSendMsg
 * creates the RoomHandler on first use and queues each message on it. The handler logs the
 * message, then acts on its code. A listed set of codes goes to onRoomMsgSwitch, which is empty
 * here, so subclasses can handle them. Codes 1004, 1005 and 1006 open a login prompt, the balance
 * dialog or the first-charge page, and any other code is dropped. onDestroy clears whatever is
 * still queued.
 */
package app.gift4;

import app.base.BaseLiveRoomActivity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import app.util.ChargeNavigator;
import app.util.DialogUtils;
import app.util.Logger2;

import app.live.ui.LiveAlertDialog;

import app.roomutil.UserStore;

import app.listener.GiftCallback;

public abstract class BaseChatroomActivity extends BaseLiveRoomActivity implements GiftCallback {

    /**
     * Log tag used by the handler's trace line.
     */
    public static final String Tag = "BaseChatroomActivity";

    /**
     * Stays null until the first onSendMsg call creates it, which is why onDestroy checks it
     * before use.
     */
    public RoomHandler mRoomHandler;

    @Override
    public void onGetEnterRoomData() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * Receives the room codes routed by RoomHandler; empty here, so those messages have no effect
     * unless a subclass overrides it.
     */
    public void onRoomMsgSwitch(Message msg) {

    }

    @Override
    public void onSetFastGift(int giftId, int giftNum, int avatarid) {

    }

    /**
     * Non-static inner class, so its cases call methods of the enclosing activity. The no-argument
     * Handler constructor binds it to the looper of the thread that creates it, which is whichever
     * thread first calls onSendMsg.
     */
    public class RoomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.info(Tag, "onRoomMsgSwitch msg.what->" + msg.what+ "|arg1->"+msg.arg1+"|arg2->"+msg.arg2);
            // Case labels are matched by value, so 1004 to 1006, written after default, are still
            // reached; any code not listed falls to default and is ignored.
            switch (msg.what) {
                // room messages handled by subclasses
                case 1:
                case 1007:
                case 1008:
                case 1009:
                case 1010:
                case 1013:
                case 1014:
                case 1015:
                case 1016:
                case 1017:
                case 1019:
                case 1021:
                case 1022:
                case 1023:
                case 1024:
                case 1026:
                case 1027:
                case 1028:
                case 1029:
                case 1030:
                case 1031:
                case 1035:
                case 1036:
                case 1037:
                case 1038:
                case 1040:
                    onRoomMsgSwitch(msg);
                    break;
                default:
                    break;

                case 1005:
                    // Codes 1005 and 1006 call toString on msg.obj directly, so they must carry a
                    // non-null obj; its text is used as the room id.
                    showBalancePromtDlg(msg.obj.toString());
                    break;
                case 1006:
                    ChargeNavigator.openFirstCharge(msg.obj.toString());
                    break;
                case 1004:
                    // This code carries its value in arg1 rather than obj.
                    showLiveLoginPromptDlg(msg.arg1);
                    break;
            }
        }
    }


    public void onKickShut(int channelType, String userId, String userName) {

    }

    @Override
    public void onSendMsg(Message msg) {
        if (mRoomHandler == null) {
            mRoomHandler = new RoomHandler();
        }
        // Delivery is queued, so handleMessage runs later on the handler's looper rather than
        // inside this call.
        mRoomHandler.sendMessage(msg);

    }

    @Override
    public void showBalanceDialog(String rid) {
        // Users who have recharged get one cached chargeDialog that is built once and only
        // re-shown afterwards, so its confirm action keeps the rid from the call that built it;
        // other users get the new-user dialog instead.
        if (UserStore.hasRecharged()) {
            if (chargeDialog == null) {
                chargeDialog = DialogUtils.showTipDialogResCancelDisabled(this,
                        R.string.imi_const_tip_charge, R.string.imi_const_tip_yes,
                        (dialogInterface, i) -> onBalanceClick(rid));
            } else if (!chargeDialog.isShowing()) {
                chargeDialog.show();
            }
        } else {
            showNewUserInsufficientDialog(rid);
        }
    }

    /**
     * Builds a new dialog on every call, with a two-line message and a color resource set through
     * SpanUtils; only the positive button leads to onBalanceClick with the given rid.
     */
    private void showNewUserInsufficientDialog(final String rid) {
        CharSequence span = new SpanUtils()
                .append("金豆余额不足，请先完成充值。")
                .appendLine()
                .append("首次充值有概率完全免单哦，还有丰厚礼包等你来领。")
                .setForegroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.yellow_new_user_insufficient))
                .create();
        new LiveAlertDialog.Builder(mContext)
                .setMessage(span)
                .setNegativeButton(R.string.imi_common_button_cancel, null)
                .setPositiveButton(R.string.recharge_immediately,
                        (dialog, which) -> onBalanceClick(rid))
                .setGravity(Gravity.START)
                .create()
                .show();
    }

    @Override
    public void showBalancePromtDlg(String rid) {
        // Stores the room id on the inherited field before choosing which dialog to show.
        mRoomId = rid;
        showBalanceDialog(rid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRoomHandler != null) {
            // Passing null removes every pending message and callback, so nothing already queued
            // reaches the activity after it is destroyed.
            mRoomHandler.removeCallbacksAndMessages(null);
        }
    }
}
