/*
 * Shows a vertical stack of incoming live-room gift rows and merges repeats from the same user and
 * gift into one growing count. addGift merges the bean against gifts from the last five seconds,
 * then shows it in one of two ways: it updates a row already showing that user and gift, or it
 * posts a new row at the bottom and drops the oldest row once four are visible. A layout
 * transition slides each new row in and then plays that row's number animation. destroy cancels
 * posted work and row timers, but only when this view observes a lifecycle that reaches
 * ON_DESTROY.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welvidor.natives.ivp.chatroom.entity.LiveGiftBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import app.util.Logger2;
import app.util.ScreenUtils;

/**
 * 直播间礼物展示容器
 */
public class LiveGiftView extends LinearLayout implements LifecycleObserver {

    public final Context context;
    /**
     * Beans waiting to be shown. Each addGift call adds exactly one through mergeGift and takes
     * one through showNextGift, so the queue is empty again after every call.
     */
    public Queue<LiveGiftBean> pendingGifts = new LinkedList<>();
    /**
     * Beans seen in the last five seconds, used only to find a match to merge into; older entries
     * are pruned at the start of each mergeGift.
     */
    public Queue<LiveGiftBean> recentGifts = new LinkedList<>();
    public Handler handler = new Handler();

    public static final long mergeIntervalMillis = 300;
    public static final long animationDurationMillis = 200;
    public static final int MAX_ITEMS = 4;
    public int topMarginPx;

    public long lastShowTime;
    public LiveGiftItem currentItem;

    public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // 第0个子View为占位的Space，礼物条目从下标1开始
        Space space = new Space(context);
        LayoutParams spaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        spaceParams.weight = 1;
        space.setLayoutParams(spaceParams);
        addView(space);
        setupLayoutTransition();
        topMarginPx = ScreenUtils.dp2px(context, 4);
    }

    private void setupLayoutTransition() {
        // LayoutTransition runs these animators on the child being added, shifted or removed
        // rather than on this container, so a new row slides in from 180 dp to the left over 300
        // ms.
        ObjectAnimator layoutChangeAnim = ObjectAnimator.ofFloat(this, "translationX", -ScreenUtils.dp2px(context, 180), 0);
        layoutChangeAnim.setDuration(300);
        layoutChangeAnim.setInterpolator(new AccelerateInterpolator());
        layoutChangeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentItem != null) {
                    currentItem.playNumberAnimation();
                }
            }
        });
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ObjectAnimator translateUpAnim = ObjectAnimator.ofFloat(this, "translationY",
                0, -ScreenUtils.dp2px(context, 80));
        AnimatorSet fadeOutTranslateUpAnim = new AnimatorSet();
        fadeOutTranslateUpAnim.playTogether(fadeOutAnim, translateUpAnim);
        fadeOutTranslateUpAnim.setDuration(animationDurationMillis);
        fadeOutTranslateUpAnim.setInterpolator(new AccelerateInterpolator());
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.APPEARING, layoutChangeAnim);
        // When a new row appears, the rows already shown fade out while rising 80 dp over 200 ms,
        // and a removed row does the same.
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, fadeOutTranslateUpAnim);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, fadeOutTranslateUpAnim);
        setLayoutTransition(layoutTransition);
    }

    private void removeOldestItem() {
        // Subtracts the placeholder space at index 0. This runs just before a row is added, so
        // with four rows the top one at index 1 is removed first and the count never exceeds four.
        int itemCount = this.getChildCount() - 1;
        if (itemCount == MAX_ITEMS) {
            this.removeViewAt(1);
        }
    }

    public void addGift(LiveGiftBean gift) {
        mergeGift(gift);
        showNextGift();
    }

    private void showNextGift() {
        if (pendingGifts.isEmpty()) {
            return;
        }
        LiveGiftBean gift = pendingGifts.poll();
        Logger2.debug("gift num: "+gift.getNum());
        showGift(gift);
    }

    /**
     * 合并 userId和giftId相同，并且发送时间间隔合理的礼物
     */
    private void mergeGift(LiveGiftBean gift) {
        Iterator<LiveGiftBean> iterator = recentGifts.iterator();
        while (iterator.hasNext()) {
            LiveGiftBean mCachedGift = iterator.next();
            if ((System.currentTimeMillis() - mCachedGift.getSendTime()) > 5 * DateUtils.SECOND_IN_MILLIS) {
                iterator.remove();
            }
        }

        for (LiveGiftBean mCachedGift : recentGifts) {
            // A match mutates the cached bean: a cached count of 1 plus an incoming 2 becomes 3,
            // and its send time moves forward, which extends its five-second window. The cached
            // bean is then queued for display instead of the incoming one.
            if (mCachedGift.getUserId() == gift.getUserId() && mCachedGift.getGiftId() == gift.getGiftId()) {
                mCachedGift.setNum(mCachedGift.getNum() + gift.getNum());
                mCachedGift.setSendTime(gift.getSendTime());
                Logger2.debug("cache gift num: "+mCachedGift.getNum());
                recentGifts.offer(mCachedGift);
                pendingGifts.offer(mCachedGift);
                return;
            }
        }
        recentGifts.offer(gift);
        pendingGifts.offer(gift);
    }

    public void showGift(LiveGiftBean gift) {
        // Index 0 is the placeholder space, so the scan starts at 1 and treats every later child
        // as a LiveGiftItem.
        for (int i = 1; i < this.getChildCount(); i++) {
            LiveGiftItem path = (LiveGiftItem) this.getChildAt(i);
            LiveGiftBean currentGift = path.getCurrentBean();

            if (currentGift == null) {
                continue;
            }

            // A row already showing the same user and gift takes the new bean in place with
            // setGift(..., false), so no row is added and no delay applies.
            if (gift.getUserId() == currentGift.getUserId()
                    && gift.getGiftId() == currentGift.getGiftId()) {
                path.setGift(gift, false);
                return;
            }
        }

        // If the previous post was within 300 ms, the new row waits for the elapsed time: a post
        // 100 ms ago gives a 100 ms delay, and one 450 ms ago gives none.
        long delayMillis = System.currentTimeMillis() - lastShowTime;
        if (delayMillis > mergeIntervalMillis || this.getChildCount() == 0) {
            delayMillis = 0;
        }
        handler.postDelayed(() -> {
            currentItem = new LiveGiftItem(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topMarginPx, 0, 0);
            currentItem.setLayoutParams(params);
            currentItem.setGift(gift, true);
            removeOldestItem();
            LiveGiftView.this.addView(currentItem);
        }, delayMillis);
        lastShowTime = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // A null token removes every pending row post, so no row is added after destruction.
        handler.removeCallbacksAndMessages(null);
        for (int i = 1; i < this.getChildCount(); i++) {
            LiveGiftItem item = (LiveGiftItem) this.getChildAt(i);
            item.cancelDismissTimer();
        }
    }
}
