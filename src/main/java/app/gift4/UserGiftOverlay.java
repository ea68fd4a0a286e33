/*
 * Shows a floating card for a gift that someone sent, with the sender's nickname, count, gift
 * image and combo text. The card slides up and is removed 3 seconds later by an animHandler
 * message whose what equals the card's hash code, which is also set as its view id. Only combo
 * gifts (comboCount > 0) become currentGiftView. Further combos from the same sender and gift
 * queue "xN" texts that a Timer drains through message 0. Any other gift that arrives while a
 * combo card is current is not shown.
 */
package app.gift4;

import app.base.CommonData;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ScreenUtils;

/**
 * 显示用户发送礼物
 */
public class UserGiftOverlay {
    public LinearLayout currentGiftView;
    public Activity activity;

    public int senderId;
    public int giftId;
    /**
     * Combo texts waiting to be shown, oldest first; they are drained only while comboTimer runs.
     */
    public List<String> comboMessages = new ArrayList<>();

    public Timer comboTimer;

    public UserGiftOverlay(Activity activity) {
        this.activity = activity;
    }


    /**
     * what 0 means "show the next queued combo text"; any other value is the id of a card to
     * remove.
     */
    public Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && comboMessages.size() > 0) {
                // Cancels the pending removal so the card stays while combo texts play.
                animHandler.removeMessages(currentGiftView.hashCode());
                ((TextView) currentGiftView.findViewById(R.id.tv_tims)).setText(comboMessages.get(0));

                comboMessages.remove(0);
                // After the last queued text, the timer stops and removal is scheduled again 3000
                // ms later.
                if (comboMessages.isEmpty()) {
                    comboTimer.cancel();
                    animHandler.sendEmptyMessageDelayed(currentGiftView.hashCode(), 3000);
                }
            } else {
                // The card is found by the id set in showGift. When it is the tracked combo card,
                // clearing the combo state lets the next gift create a fresh card.
                LinearLayout giftView = (LinearLayout) activity.findViewById(msg.what);
                if (giftView != null) {
                    ((ViewGroup) giftView.getParent()).removeView(giftView);
                    if (currentGiftView == giftView) {
                        currentGiftView = null;
                        comboMessages.clear();
                        senderId = 0;
                        giftId = 0;
                    }
                }
            }

        }
    };


    public void showGift(int senderId, String senderNick, int giftId, int count, int comboCount) {

        // Cards for non-combo gifts are never stored, so several of them can be on screen at once.
        if (currentGiftView == null) {
            // local view; it is kept as the current one only for combo gifts
            LinearLayout currentGiftView = (LinearLayout) LayoutInflater.from(
                    activity).inflate(R.layout.ivp_common_user_gift_show, null);

            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            flp.bottomMargin = (int) (50 * CommonData.scaleFactor);


            ((TextView) currentGiftView.findViewById(R.id.tv_nickname)).setText(senderNick);//发送人
            ((TextView) currentGiftView.findViewById(R.id.tv_num)).setText(
                    activity.getString(R.string.imi_chatroom_user_gift_show_msg_num, count));
            // A comboCount of 0 leaves the combo text blank and the card untracked, so later
            // combos cannot join it.
            if (comboCount == 0) {
                ((TextView) currentGiftView.findViewById(R.id.tv_tims)).setText("");
            } else {
                ((TextView) currentGiftView.findViewById(R.id.tv_tims)).setText("x" + comboCount);
                this.currentGiftView = currentGiftView;
                this.senderId = senderId;
                this.giftId = giftId;
            }
            // For example, giftId 12 loads pngDir + "12.png".
            BitmapHelper.loadImage(activity, ((ImageView) currentGiftView.findViewById(R.id.iv_gift)), CommonData.pngDir + giftId + ".png");

            // Cards go into RoomLayoutInitActivity's full-screen content frame when that is the
            // host; otherwise they go into the activity content.
            if (activity instanceof RoomLayoutInitActivity) {
                ((RoomLayoutInitActivity) activity).mFlFullScreenContent.addView(currentGiftView, flp);
            } else {
                activity.addContentView(currentGiftView, flp);
            }

            int viewHeight = ScreenUtils.getViewHeight(currentGiftView);
            int bottomValue = ScreenUtils.getBottomBarHeight(activity);
            // Example: lastCount 1920, retryCount 1080 (1080 * 3 / 4 = 810), scaleFactor 2 (128 *
            // 2 = 256), viewHeight 100 and bottomValue 120 give 1920 - 810 - 256 - 100 - 120 =
            // 634. The card then moves up 634 px.
            float startToStopScrollValue = CommonData.lastCount - CommonData.retryCount * 3 / 4 - 128 * CommonData.scaleFactor - viewHeight - bottomValue;

            TranslateAnimation translateAnimation
                    = new TranslateAnimation(0, 0, 0, -startToStopScrollValue);
            translateAnimation.setInterpolator(new LinearInterpolator());
            // Keeps the card at its end position after the animation, because its layout position
            // itself never changes.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500);
            // The id lets animHandler find the card with findViewById(msg.what) when the removal
            // message arrives.
            currentGiftView.setId(currentGiftView.hashCode());
            currentGiftView.startAnimation(translateAnimation);

            animHandler.sendEmptyMessageDelayed(currentGiftView.hashCode(), 3000);
        } else if (this.senderId == senderId && this.giftId == giftId && comboCount > 0) {
            comboMessages.add("x" + comboCount);

            // The timer starts only when the queue goes from empty to one item. Its first tick
            // comes after 300 ms, then every 333 ms. Ticks run on the Timer thread and only post
            // message 0, so the text changes on the handler's thread. The timer is cancelled once
            // the activity is finishing.
            if (comboMessages.size() == 1) {
                animHandler.removeMessages(currentGiftView.hashCode());
                comboTimer = new Timer();
                comboTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            comboTimer.cancel();
                        } else {
                            animHandler.sendEmptyMessage(0);
                        }
                    }
                }, 300, 333);
            }
        }

    }
}
