/*
 * Shows a one-line broadcast ticker of nickname, colon and message, fed from a FIFO queue of
 * string pairs. enqueueMessage offers a pair and calls showNextMessage, which fades the view,
 * takes the next pair, posts it on the default EventBus, fills the texts and calls slideIn.
 * slideIn moves the whole view in from the right and then calls scrollMessageLeft, which scrolls
 * the message once if it is wider than the free space and then loops it with scrollMessageRepeat.
 * The animating flag is set by slideIn and cleared by the scroll steps, and it keeps a new message
 * from starting until the current one has been placed. Clicks on the back text and the root go to
 * an optional ClickListener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.ClickBroadcastEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.gift4.ChatEmotion;

import app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 广播消息滚动条
 */

public class LiveBroadcastViewCopy extends FrameLayout {
    public static final String TAG = "LiveBroadcastView";

    @BindView(R2.id.tv_live_broadcast_message)
    public TextView mTvMessage;
    @BindView(R2.id.tv_live_broadcast_back)
    public TextView mTvBack;
    @BindView(R2.id.iv_live_broadcast_horn)
    public ImageView mIvHorn;
    @BindView(R2.id.tv_live_broadcast_nick)
    public TextView mTvNick;
    @BindView(R2.id.tv_live_broadcast_colon)
    public TextView mTvColon;
    @BindView(R2.id.iv_live_broadcast_nav)
    public ImageView mIvNav;
    @BindView(R2.id.root_live_broadcast)
    public ConstraintLayout mRootView;

    public Context context;
    /**
     * Screen width in pixels and pixels per dp are read in the constructor before initViews,
     * because the limits and animation speeds below are derived from them.
     */
    public int screenWidth;
    public float density;

    /**
     * Horizontal pixel bounds of the text area, 26 dp from the left and 23 dp from the right
     * screen edge; with a 1080 px screen at density 3 they are 78 and 1011.
     */
    public int leftLimit;
    public int rightLimit;
    /**
     * The colon width is measured once at init, while messageWidth is remeasured for each message
     * and reused by scrollMessageRepeat.
     */
    public int colonWidth;
    public int messageWidth;

    /**
     * True from the start of slideIn until the message either fits or finishes its first scroll;
     * while it is set, showNextMessage does nothing.
     */
    public boolean animating;

    /**
     * Each entry holds the nickname at index 0 and the URL-encoded message at index 1; after
     * polling, the message slot is replaced by its decoded text.
     */
    public String[] currentMessage;
    public Queue<String[]> messageQueue;
    public ClickListener clickListener;

    /**
     * 广播点击接口
     */
    public interface ClickListener {
        void onBackClick();

        void onRootClick();
    }

    public LiveBroadcastViewCopy(Context context) {
        this(context, null);
    }

    public LiveBroadcastViewCopy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBroadcastViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.density = ScreenUtils.getDensity(context);

        messageQueue = new LinkedList<>();
        initViews(context);
    }

    /**
     * GONE rather than INVISIBLE, so the back text gives up its space in the layout.
     */
    public void setBackVisibility(boolean visible) {
        mTvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initViews(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_live_broadcast, this));

        int[] nickLocation = new int[2];
        mTvNick.getLocationOnScreen(nickLocation);
        leftLimit = (int) (26 * density);

        int[] navLocation = new int[2];
        mIvNav.getLocationOnScreen(navLocation);
        rightLimit = screenWidth - (int) (23 * density);

        Log.d(TAG, "left: " + leftLimit + ", right: " + rightLimit);
        colonWidth = measureTextWidth(mTvColon);
    }

    /**
     * The queue is unbounded; showNextMessage picks up the head now if nothing is animating,
     * otherwise a later scroll end does.
     */
    public void enqueueMessage(String[] message) {
        messageQueue.offer(message);
        showNextMessage();
    }

    private void slideIn() {
        // When more messages wait, the view travels on past the left edge to -screenWidth so the
        // next one can replace it; otherwise it stops at 0.
        float targetX = messageQueue.isEmpty() ? 0 : -screenWidth;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(this, "translationX", screenWidth, targetX);
        // Speed is fixed at 0.4 px per ms, so a 1080 px screen gives 2700 ms to stop at 0, or 5400
        // ms to cross to -1080.
        animator.setDuration(
                (long) ((screenWidth - targetX) / 0.4));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRootView.setVisibility(VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollMessageLeft();
            }
        });
        animator.start();
    }

    /**
     * Checks whether nickname, colon and message fit between the limits. With limits 78 and 1011
     * the free span is 933 px, so a 200 px nick, a 20 px colon and a 900 px message overflow by
     * 187 px and trigger a scroll.
     */
    private void scrollMessageLeft() {
        messageWidth = measureTextWidth(mTvMessage);
        boolean remain = rightLimit - leftLimit - measureTextWidth(mTvNick) - colonWidth
                - messageWidth < 0;
        if (!remain) {
            // 文字未超出，无需滚动
            animating = false;
            showNextMessage();
            return;
        }
        // Scroll speed is 13 ms per dp of message width: 900 px at density 3 is 300 dp, which
        // gives 3900 ms.
        long duration = (long) (messageWidth / density * 13);
        Log.d(TAG, "message 0->left duration: " + duration);
        TranslateAnimation animation = new TranslateAnimation(0, -messageWidth, 0, 0);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "onBroadcast onAnimationEnd: ");
                // The flag is cleared before showNextMessage so a waiting message can start; that
                // call then clears the repeating scroll started just above.
                animating = false;
                scrollMessageRepeat();
                showNextMessage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTvMessage.startAnimation(animation);
    }

    /**
     * Loops the message from the right limit off to the left forever at the same 13 ms per dp.
     * With a right limit of 1011, a 900 px message and density 3, each pass takes 8281 ms, and the
     * loop runs until showNextMessage clears the animation.
     */
    private void scrollMessageRepeat() {
        TranslateAnimation animation =
                new TranslateAnimation(rightLimit, -messageWidth, 0, 0);
        long duration = (long) ((rightLimit + messageWidth) / density * 13);
        Log.d(TAG, "message right->left duration: " + duration);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        mTvMessage.startAnimation(animation);
    }

    /**
     * Returns early while a message is animating or nothing is queued. Otherwise it stops any
     * looping scroll and fades the whole view out over 500 ms, and only then polls, so the queue
     * head is read after the fade.
     */
    private void showNextMessage() {
        Log.d(TAG, "startAnimation: " + messageQueue.size() + ", " + animating);
        if (animating || messageQueue.isEmpty()) {
            return;
        }

        mTvMessage.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentMessage = messageQueue.poll();
                // The event is posted with the array before its message slot is decoded in place
                // below.
                EventBus.getDefault().post(new ClickBroadcastEvent(currentMessage));
                mTvNick.setText(currentMessage[0]);
                try {
                    // If decoding throws, the raw text stays in the slot and is shown as it is.
                    currentMessage[1] = URLDecoder.decode(currentMessage[1], "utf-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                mTvMessage.setText(ChatEmotion
                        .toSpannableText(context, currentMessage[1], 1));
                slideIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.startAnimation(animation);
    }

    /**
     * Returns the ink width of the view's plain string drawn with its own paint, ignoring padding;
     * empty text gives 0.
     */
    private int measureTextWidth(TextView textView) {
        String text = textView.getText().toString();
        TextPaint textPaint = textView.getPaint();
        final Rect bounds = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    @OnClick({R2.id.tv_live_broadcast_back, R2.id.root_live_broadcast})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_live_broadcast_back) {
            if (clickListener != null) {
                clickListener.onBackClick();
            }
        } else if (id == R.id.root_live_broadcast) {
            if (clickListener != null) {
                clickListener.onRootClick();
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
