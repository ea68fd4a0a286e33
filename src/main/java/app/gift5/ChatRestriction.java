/*
 * Decides whether chat text may be sent or shown. It judges the text by its length and by how many
 * letter-like characters it holds. It judges the user by authentication, rich level and VIP value,
 * and the room by its type and speech flags. canSendMessage shows a toast for each refusal, and
 * canSpeakWithTip adds one more room rule on top of it, while isAllowed, canSpeak and
 * isContentValid answer without a toast. All content checks share hasTooManyLetters, and the two
 * request methods post speech settings through RtHttp and toast on the reply; the class keeps no
 * state.
 */
package app.gift5;

import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.sdk.R;

import api.client.MiscApi;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.http.RtHttp;

import app.roomutil.UserStore;

import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天限制
 */
public class ChatRestriction {


    /**
     * Builds the message parameters from the arguments and sends them through
     * MiscApi.fetchObjectInfo together with 2362. The call returns at once, and the JSON reply
     * arrives later in onNext.
     */
    public static void sendSpeechRequest(Context context, String roomId, String userId, int isIncludeSpeech, int msgState, int opmGoods, int isInclude, String number) {
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildMsgParams(roomId, userId, isIncludeSpeech, msgState, opmGoods, isInclude, number), 2362)).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    int resultCode = jsonObject.getInt("");
                    // Only a result of 0 shows the tip. Any other value passes without feedback,
                    // and a JSONException is printed and swallowed.
                    if (0 == resultCode) {
                        ToastUtils.showToastResId(R.string.imi_const_tip_nottalk_five_minute);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Empty and without a super call, so a failed request gets no toast or retry from this
            // observer.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public static void sendDefaultSpeechRequest(Context context, String roomId, int isIncludeSpeech) {
        // Same request as sendSpeechRequest but with an empty user id and fixed values for the
        // remaining parameters, so only the room and isIncludeSpeech vary between calls.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildMsgParams(roomId, "", isIncludeSpeech, -1, 2, 8, ""), 2362)).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("") == 0) {
                        ToastUtils.showToastResId(R.string.imi_const_tip_nottalk_five_minute);
                    }
                    // An independent if rather than an else, so both checks run on each reply; a
                    // JSONException in the first skips the second through the catch.
                    if (jsonObject.getInt("") == 1) {
                        ToastUtils.showToastMessage("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 发言内容检查用的字符集
     */
    public class SpeechChars {
        public static final String EMPTY_LEFT = "";
        /**
         * Characters that hasTooManyLetters weights one each: dot-like punctuation, including
         * full-width forms and the ideographic full stop, plus ASCII and full-width Latin letters.
         */
        public static final String COUNTED_CHARS = "./．·点。abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ";
        public static final String EMPTY_RIGHT = "";
    }

    /**
     * 根据一定的限制规则限制或者放行需要发送的文字内容
     * 规则：非认证、低财富等级且非VIP的用户发送超过十个字的内容，或字母过多的内容时，不予发送并给出提示；
     * 房间发言受限时也不予发送并给出提示
     *
     * @param msg 发送的消息内容
     * @return 是否允许发送
     */
    public static boolean canSendMessage(String msg, int type, int isSpeech) {
        // Empty or null text is refused, with its own toast, before the current user is read.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToastResId(R.string.imi_const_tip_talk_msg_notempty);
            return false;
        }
        User user = UserStore.getCurrentUser();
        int richLevel = user.getRichLevel();
        int vip = user.getVip();
        // The length and letter limits apply only to users who are unauthenticated, below rich
        // level 6 and with no positive VIP value. For example, rich level 5, vip 0 and an
        // 11-character message returns false with the length toast, while rich level 6 lets the
        // same text through.
        if (0 == user.getIsAuthenticated()) {
            if (richLevel < 6 && vip <= 0) {
                if (msg.length() > 10) {
                    ToastUtils.showToastResId(R.string.imi_const_tip_send_msg_length_limited);
                    return false;
                }
                if (hasTooManyLetters(msg)) {
                    ToastUtils.showToastResId(R.string.imi_const_tip_toomany_letters);
                    return false;
                }
            }
        }

        // Room checks run for every user after the content checks. Type 0 with isSpeech 1 blocks
        // everyone, and isSpeech 2 blocks anyone below rich level 6 even if authenticated.
        if (type == 0 && isSpeech == 1) {
            ToastUtils.showToastResId(R.string.imi_room_speech_restrict);
            return false;
        }
        if (richLevel < 6 && isSpeech == 2) {
            ToastUtils.showToastResId(R.string.imi_room_speech_newbee_restrict);
            return false;
        }
        return true;
    }

    /**
     * 检查是否允许发言，不允许时给出提示
     *
     * @param msg     发言消息内容
     * @param type    房间类型
     * @param isSpeek 房间说话执行
     * @param UI      为 true 时不做该项限制
     * @return 是否允许发言
     */
    public static boolean canSpeakWithTip(String msg, int type, int isSpeek, int isByte, boolean UI) {
        // canSendMessage runs first and may already show its own toast; the rule below can only
        // turn a positive answer into a refusal.
        boolean canSendMessage = canSendMessage(msg, type, isSpeek);
        if (canSendMessage && type == 0) {
            // With type 0, isSpeek 3 and isByte 0 or 1, the text is refused with a toast unless UI
            // is true, in which case the earlier answer stands.
            if (isSpeek == 3 && isByte < 2) {
                if (!UI) {
                    ToastUtils.showToastMessage("");
                    return false;
                }
            }
        }
        return canSendMessage;
    }

    /**
     * 收到的公屏/悄悄话是否显示：与 canSendMessage 同一规则，但按发送者的认证、财富等级、贵族判断，不弹提示。
     */
    public static boolean isAllowed(String msg, int auth, int richLevel, int vip) {
        // Applies the content part of canSendMessage to a received message using the sender's
        // values. Room flags are not checked, and null or empty text is hidden.
        if (TextUtils.isEmpty(msg)) return false;
        if (auth == 0 && richLevel < 6 && vip <= 0) {
            return msg.length() <= 10 && !hasTooManyLetters(msg);
        }
        return true;
    }

    public static boolean canSpeak(String msg, int type, int isSpeek, int isByte) {
        // Passes isCh as 0, so the isCh rule in isContentValid never applies on this path.
        return isContentValid(msg, type, isSpeek, isByte, 0);
    }

    /**
     * 不弹提示地检查消息内容是否允许发送
     */
    public static boolean isContentValid(String msg, int type, int isSpeek, int isByte, int isCh) {
        if (TextUtils.isEmpty(msg)) return false;
        // Length and letter limits apply only for type 0 with isSpeek below 6 and isByte not
        // positive; any other combination skips them.
        if (type == 0 && isSpeek < 6 && isByte <= 0) {
            if (msg.contains(SpeechChars.EMPTY_LEFT)) {
                msg = msg.substring(0, msg.lastIndexOf(SpeechChars.EMPTY_RIGHT));
            }
            if (msg.length() > 10) {
                return false;
            }
            if (hasTooManyLetters(msg)) {
                return false;
            }
        }
        // Independent of content: isCh 2 with type 0 and isSpeek below 6 refuses even a short
        // message.
        if (type == 0 && isSpeek < 6 && isCh == 2) {
            return false;
        }
        return true;
    }

    public static boolean hasTooManyLetters(String message) {
        // Each character can add to a running score, and the message counts as too letter-heavy
        // only when the total exceeds 5. Characters matched by the first test add 3, while the
        // second test and COUNTED_CHARS add 1, so a total of 6 returns true and 5 returns false.
        int count = 0;
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            if ("".indexOf(c) > -1) {
                count += 3;
                continue;
            }
            if (
                    "".indexOf(c) > -1) {
                count += 1;
                continue;
            }
            if (SpeechChars.COUNTED_CHARS.indexOf(c) > -1) {
                count += 1;
            }
        }
        return count > 5;
    }
}
