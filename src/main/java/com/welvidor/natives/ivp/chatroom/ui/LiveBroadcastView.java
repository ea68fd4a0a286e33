/*
 * Shows queued broadcast messages in a strip that slides in from the right edge. offerMessage
 * queues a nickname and a URL-encoded text and schedules a slide-in, keeping scheduled slide-ins
 * two seconds apart. Each slide-in takes one message off the queue when its animation ends, posts
 * it as a ClickBroadcastEvent and displays it. When the queue runs empty, a 15-second timer clears
 * and hides the strip and resets the spacing. On lifecycle destroy, pending slide-ins and the
 * timer are cancelled.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.gift4.ChatEmotion;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.ClickBroadcastEvent;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.Queue;

import androidx.lifecycle.LifecycleObserver;

public class LiveBroadcastView extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "LiveBroadcastView";

    public Context context;
    /**
     * Each entry holds the nickname at index 0 and the encoded text at index 1.
     */
    public Queue<String[]> messageQueue;
    /**
     * Used as the starting translationX, so the strip begins just past the right edge.
     */
    public int screenWidth;

    @BindView(R2.id.root_live_broadcast)
    public ConstraintLayout mRootView;
    @BindView(R2.id.tv_social_trumpet_msg)
    public TextView mTvMessage;
    @BindView(R2.id.iv_social_trumpet_horn)
    public ImageView mIvHorn;

    /**
     * Created on the thread that builds the view, and that thread's looper runs the delayed
     * slide-ins.
     */
    public Handler handler = new Handler();

    /**
     * Delay for the next slide-in; it grows by 2000 ms per offer, shrinks by the time elapsed
     * since the previous offer, and resets to 0 when the hide timer finishes.
     */
    public long queueDelay;

    /**
     * Uptime of the previous offer. It starts at 0, so the first offer is always scheduled with no
     * delay.
     */
    private long lastOfferTime;

    public CountDownTimer hideTimer;
    public OnBroadcastClickListener clickListener;

    public LiveBroadcastView(Context context) {
        this(context, null);
    }

    public LiveBroadcastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth(context);
        messageQueue = new LinkedList<>();
        bindViews(context);
    }

    private void bindViews(Context context) {
        View root =
                LayoutInflater.from(context).inflate(R.layout.view_live_broadcast, this);
        ButterKnife.bind(this, root);
    }

    public void offerMessage(String[] messageArrays) {
        Log.d(TAG, "offer: " + queueDelay);
        messageQueue.offer(messageArrays);
        // Each queued message slides in two seconds after the previous one
        long now = SystemClock.uptimeMillis();
        // Example: offers at 0 ms and 500 ms. The first is posted with delay 0, leaving 2000. The
        // second gets 2000 - 500 = 1500, so it runs at 2000 ms, and queueDelay becomes 3500.
        queueDelay = Math.max(0L, queueDelay - (now - lastOfferTime));
        lastOfferTime = now;
        handler.postDelayed(this::slideIn, queueDelay);
        queueDelay = queueDelay + 2000L;
    }

    /**
     * Each slide-in consumes exactly one message, so the number of slide-ins matches the number of
     * offers.
     */
    private void displayNextMessage() {
        if (messageQueue.isEmpty()) {
            return;
        }

        String[] messageArr = messageQueue.poll();

        // The hide timer runs only after the last queued message; while more messages wait, any
        // running countdown is cancelled.
        if (messageQueue.isEmpty()) {
            startHideCountdown();
        } else {
            cancelHideTimer();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClickBroadcastEvent(messageArr));
        // Decodes in place, so the array passed to the event is changed as well. If decoding fails,
        // the encoded text is shown as it is.
        try {
            messageArr[1] = URLDecoder.decode(messageArr[1]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A separator is appended to the nickname only when the nickname is non-empty, so text
        // without a nickname shows alone.
        String nickName = TextUtils.isEmpty(messageArr[0]) ? "" : messageArr[0] + "\uff1a";
        // The nickname is drawn in a fixed yellow and the decoded text in white, with emotion
        // codes turned into spans.
        SpanUtils spanUtils =
                new SpanUtils().append(nickName).setForegroundColor(Color.parseColor("#fbe201"))
                        .append(ChatEmotion.toSpannableText(context, messageArr[1], 1)).setForegroundColor(
                        Color.WHITE);
        mTvMessage.setText(spanUtils.create());
    }

    private void slideIn() {
        // The animation runs from screenWidth to 0 over 200 ms; the new text is set only when it
        // ends.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                displayNextMessage();
            }
        });
        animator.start();
    }

    private void startHideCountdown() {
        cancelHideTimer();
        // 15000 ms in total, with one-second ticks that are only logged.
        hideTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "tick:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTvMessage.setText("");
                // Resetting the delay lets the next offer slide in at once.
                queueDelay = 0;
                setVisibility(GONE);
            }
        };
        hideTimer.start();
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d(TAG, "broadcast view destroy");
        // Removes every pending slideIn, so no animation touches the view after destroy.
        handler.removeCallbacksAndMessages(null);
        cancelHideTimer();
    }

    @OnClick({R2.id.root_live_broadcast})
    public void onViewClicked(View view) {
        // The id check confirms the tap came from the strip's root before notifying clickListener.
        if (view.getId() == R.id.root_live_broadcast) {
            if (clickListener != null) {
                clickListener.onBroadcastClick();
            }
        }
    }

    public void setClickListener(OnBroadcastClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnBroadcastClickListener {
        void onBroadcastClick();
    }
}
