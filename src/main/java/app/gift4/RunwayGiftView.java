/*
 * Shows a banner at the bottom of the activity with a message and a reward button, sliding it up
 * over 500 ms and removing it after 10 seconds through dismissHandler. Only one banner exists at a
 * time, because show() removes the previous one first. Tapping the reward button asks the server
 * for the prize tied to the stored giftCode when the user is logged in; otherwise it opens a login
 * prompt. The outcome is reported as a toast plus a chat line through rewardCallback. Either way,
 * the banner is dismissed right after the tap.
 */
package app.gift4;

import app.base.CommonData;

import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import api.client.MiscApi;

import app.request.RequestParams;

import app.request.UrlHelper;

import app.observer.ErrorHandlingObserver;

import app.util.ToastUtils;

import app.roomutil.UserStore;

import app.gift5.JavaScriptHelper;

import org.json.JSONObject;

import java.util.HashMap;

public class RunwayGiftView implements View.OnClickListener {
    public BaseChatroomActivity activity;
    public RelativeLayout rootView;
    public RoomMessageHandler rewardCallback;
    /**
     * Starts true before any banner exists, then tracks show() (true) and dismiss() (false).
     * isRootShowing, by contrast, checks the actual view.
     */
    public boolean shown = true;
    public String giftCode;

    public RunwayGiftView(BaseChatroomActivity activity, RoomMessageHandler callback) {
        this.activity = activity;
        this.rewardCallback = callback;
    }

    public boolean isRootShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // The root view shares this listener, but its id is replaced by its hash code in show(),
        // so only the reward button gets past this check.
        if (v.getId() == R.id.btn_get_reward) {
            dismissHandler.removeMessages(0);
            int userId = UserStore.getUid();
            // A uid above 0 is treated as logged in; 0 or below leads to the login prompt.
            if (userId > 0) {
                HashMap<String, Object> requestParams = RequestParams.buildRunwayParams(userId, giftCode);
                RtHttp.getInstance()
                        .setObservable(
                                MiscApi.fetchObjectInfo(
                                        requestParams,
                                        2196))
                        .subscribe(new ErrorHandlingObserver<JSONObject>() {
                            @Override
                            public void onResultError(ApiException e) {
                                // Code 501 gets its own failure toast and chat line; every other
                                // error is left to the base observer's handling.
                                if (e.getCode() == 501) {
                                    ToastUtils.showToastResId(R.string.imi_runway_gift_fail);
                                    rewardCallback.addChatMessage(activity.getString(R.string.imi_runway_gift_fail));
                                } else {
                                    super.onResultError(e);
                                }
                            }

                            @Override
                            public void onNext(JSONObject resultObject) {
                                int num = resultObject.optInt("prize");
                                int type = resultObject.optInt("awardType");
                                // awardType 0 reports prize as gold, and 1 reports a small gift as
                                // name + "x" + prize, for example "Rose" and 3 give "Rosex3". Any
                                // other type shows nothing.
                                if (type == 0) {
                                    ToastUtils.showToastMessage(activity.getString(R.string.imi_runway_gold_reward, String.valueOf(num)));
                                    rewardCallback.addChatMessage(activity.getString(R.string.imi_runway_gold_reward, JavaScriptHelper.numberTag(String.valueOf(num))));
                                } else if (type == 1) {
                                    String name = resultObject.optString("smallGiftName");
                                    int sn = resultObject.optInt("smallGiftSn");
                                    String awardString = name + "x" + num;
                                    ToastUtils.showToastMessage(activity.getString(R.string.imi_runway_gift_reward, awardString));
                                    rewardCallback.addChatMessage(activity.getString(R.string.imi_runway_gift_reward, JavaScriptHelper.numberTag(awardString)));
                                }
                            }
                        });
            } else {
                activity.showLiveLoginPromptDlg(2333);
            }

            // Runs right after subscribing, before the response arrives, so the callbacks above
            // use activity and rewardCallback rather than the banner.
            dismiss();
        }
    }

    public void show(int gift, Spanned msg, String giftCode) {
        // Any earlier banner and its pending auto-dismiss are removed before a new one is built.
        if (rootView != null) {
            dismissHandler.removeMessages(0);
            dismiss();
        }
        this.giftCode = giftCode;
        // Inflated without a parent; addContentView below supplies the layout params.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.ivp_common_room_runway_gift_view, null);
        rootView.setOnClickListener(this);

        TextView runwayGiftMsgTv = (TextView) rootView.findViewById(R.id.tv_msg);
        runwayGiftMsgTv.setText(msg);
        // Gift 1973 uses the bundled engagement art and button text. Any other gift loads its
        // image from a URL, with a default drawable on error.
        if (gift == 1973) {
            ((Button) rootView.findViewById(R.id.btn_get_reward)).setText(R.string.imi_runway_gift_engagement_bless_get);
            ((ImageView) rootView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.ivp_common_runway_engagement);
        } else {
            BitmapHelper.loadImageWithError(activity, ((ImageView) rootView.findViewById(R.id.iv_bg)), UrlHelper.getRunwayPngUrl(gift), R.drawable.ivp_common_runway_defualt);
        }


        rootView.findViewById(R.id.btn_get_reward).setOnClickListener(this);

        // The banner is 202 scaled pixels tall, for example 303 px at a scaleFactor of 1.5. The
        // animation starts the same distance below, so it slides up from just out of its own
        // height.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (202 * CommonData.scaleFactor)));
        flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(rootView, flp);
        shown = true;

        TranslateAnimation animation = new TranslateAnimation(0,0,202 * CommonData.scaleFactor,0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        rootView.setId(rootView.hashCode());
        rootView.startAnimation(animation);
        // 10 * 1000 ms; a tap or a newer show() cancels this pending message.
        dismissHandler.sendEmptyMessageDelayed(0,10 * 1000);
    }

    /**
     * Any message it receives dismisses the banner. The no-argument Handler binds to the looper of
     * the thread that creates this object.
     */
    public Handler dismissHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
           dismiss();
        }
    };

    public boolean isShown() {
        return shown;
    }

    /**
     * Clears shown even when no banner exists. It expects rootView to still be attached, since the
     * parent is cast and used without a check.
     */
    public void dismiss() {
        shown = false;
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            ((ViewGroup) parent).removeView(rootView);
            rootView = null;
            // Removes every pending message, including the 10-second auto-dismiss.
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }

}
