/*
 * Runs one on-screen gift lane as a queue with a single timer. Callers add gifts to the queue and
 * call showNextGift. Each shown gift reposts nextGiftRunnable, so the lane keeps taking gifts from
 * the queue until it is empty. A new combo count resets that timer through setTotalAnimationCount.
 * Awards for the current gift run as a second loop: hideAwardRunnable hides one award and starts
 * the next, until that gift's award list is empty.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.LinkedList;

import app.gift2.NormalGiftListener;
import app.request.UrlHelper;
import app.util.UnicodeUtils;
import dalnelin.BitmapHelper;

/**
 * One lane of normal (non-animated) gifts in a mobile live room: it shows "sender sent gift xN"
 * for each gift queued in it, one after the other, then hands itself back to the gift manager
 * through the release action once its queue is empty. Awards won with the shown gift pop up on
 * top of it.
 */
public class NormalGiftView extends RelativeLayout {

    /**
     * How long one gift stays on screen.
     */
    public static final long SHOW_MILLIS = 3000;

    /**
     * Gifts waiting for this lane, taken first-in first-out by poll in showNextGift.
     */
    public LinkedList<WaitToShowGiftBean> waitToShowGiftBeanList = new LinkedList<>();
    /**
     * Also the source of awards: tryStartAwardAnimation only reads the award list of this gift.
     */
    public WaitToShowGiftBean waitToShowGiftBean;
    public NormalGiftListener releaseGiftViewAction;

    public TextView senderText;
    public TextView giftText;
    public TextView countText;
    public TextView awardText;
    public ImageView giftImage;

    /**
     * Held in a final field so that removeCallbacks can find and cancel the same pending instance
     * that postDelayed queued.
     */
    public final Runnable nextGiftRunnable = this::showNextGift;
    /**
     * After an award is hidden, the next one of the same gift is tried, so awards show one after
     * another rather than all at once.
     */
    public final Runnable hideAwardRunnable = () -> {
        awardText.setVisibility(View.GONE);
        tryStartAwardAnimation();
    };

    public NormalGiftView(Context context) {
        this(context, null);
    }

    public NormalGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ivp_mob_normal_gift_view, this, true);
        senderText = (TextView) findViewById(R.id.tv_normal_gift_sender);
        giftText = (TextView) findViewById(R.id.tv_normal_gift_name);
        countText = (TextView) findViewById(R.id.tv_normal_gift_count);
        awardText = (TextView) findViewById(R.id.tv_normal_gift_award);
        giftImage = (ImageView) findViewById(R.id.iv_normal_gift_icon);
        // Starting invisible makes the first showNextGift slide the lane in. INVISIBLE, unlike
        // GONE, keeps the lane's layout space.
        setVisibility(View.INVISIBLE);
    }

    public LinkedList<WaitToShowGiftBean> getWaitToShowGiftBeanList() {
        return waitToShowGiftBeanList;
    }

    /**
     * The gift on screen now, or null before the first one.
     */
    public WaitToShowGiftBean getWaitToShowGiftBean() {
        return waitToShowGiftBean;
    }

    /** The gift on screen now (a combo that continues it keeps the same lane). */
    public void setWaitToShowGiftBean(WaitToShowGiftBean waitToShowGiftBean) {
        this.waitToShowGiftBean = waitToShowGiftBean;
    }

    /**
     * A combo of the gift on screen reached a higher count: shows the new total and keeps the lane
     * up for another full round.
     */
    public void setTotalAnimationCount(int total) {
        // Only the count changes. Sender, gift and image stay as showNextGift set them.
        countText.setText(getContext().getString(R.string.imi_mob_normal_gift_count, total));
        ObjectAnimator.ofFloat(countText, "scaleX", 1.6f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(countText, "scaleY", 1.6f, 1f).setDuration(300).start();
        // Cancelling first leaves one pending switch, so the gift stays a full SHOW_MILLIS from
        // this update. For example, an update 2500 ms into a round keeps the lane up 3000 ms more,
        // not 500.
        removeCallbacks(nextGiftRunnable);
        postDelayed(nextGiftRunnable, SHOW_MILLIS);
    }

    public void setReleaseGiftViewAction(NormalGiftListener releaseGiftViewAction) {
        this.releaseGiftViewAction = releaseGiftViewAction;
    }

    /**
     * Shows the next queued gift, or, with nothing left, hides the lane and gives it back.
     */
    public void showNextGift() {
        // Drops any pending switch so a direct call and the timer cannot both advance the queue.
        removeCallbacks(nextGiftRunnable);
        WaitToShowGiftBean next = waitToShowGiftBeanList.poll();
        if (next == null) {
            // With the queue empty, the lane, its award popup and the pending award hide are all
            // cleared before the lane is handed back. A later showNextGift then starts from the
            // invisible state and slides in.
            setVisibility(View.INVISIBLE);
            awardText.setVisibility(View.GONE);
            removeCallbacks(hideAwardRunnable);
            if (releaseGiftViewAction != null) {
                releaseGiftViewAction.showNormalGift(this);
            }
            return;
        }
        // A combo that continues the gift on screen only updates the count; a new gift slides in.
        boolean slideIn = getVisibility() != View.VISIBLE || !next.isBegin();
        waitToShowGiftBean = next;
        // Marks the gift as started, so a later entry for it in the queue counts as a continuation
        // and skips the slide.
        next.setBegin(true);
        senderText.setText(UnicodeUtils.decodeUnicodeEscapes(next.getFn()));
        giftText.setText(getContext().getString(R.string.imi_mob_normal_gift_to,
                UnicodeUtils.decodeUnicodeEscapes(next.getTn())));
        countText.setText(getContext().getString(R.string.imi_mob_normal_gift_count, next.getCount()));
        try {
            // Gift ids are numeric strings. One that does not parse clears the icon instead of
            // keeping the previous gift's image.
            BitmapHelper.loadImage(getContext(), giftImage,
                    UrlHelper.getGiftPngUrl(Integer.parseInt(next.getGiftId())));
        } catch (NumberFormatException e) {
            giftImage.setImageDrawable(null);
        }
        setVisibility(View.VISIBLE);
        if (slideIn) {
            // Starts a full screen width off to the left and moves to its place in 300 ms. On a
            // 1080 px wide screen that is -1080 to 0.
            ObjectAnimator.ofFloat(this, "translationX", -getResources().getDisplayMetrics().widthPixels, 0)
                    .setDuration(300).start();
        }
        ObjectAnimator.ofFloat(countText, "scaleX", 1.6f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(countText, "scaleY", 1.6f, 1f).setDuration(300).start();
        // Awards of the new gift only start if no award popup is still visible; otherwise
        // hideAwardRunnable picks them up when the current one ends.
        tryStartAwardAnimation();
        postDelayed(nextGiftRunnable, SHOW_MILLIS);
    }

    /**
     * Pops the next award won with the gift on screen, if any, and shows it for a moment.
     */
    public void tryStartAwardAnimation() {
        // The visibility check keeps one award on screen at a time. A call made while an award
        // shows does nothing.
        if (waitToShowGiftBean == null || waitToShowGiftBean.getAwardList() == null
                || waitToShowGiftBean.getAwardList().isEmpty() || awardText.getVisibility() == View.VISIBLE) {
            return;
        }
        // Removed from the list, so each award is shown once even though this method is called
        // again from both showNextGift and hideAwardRunnable.
        int award = waitToShowGiftBean.getAwardList().pop();
        awardText.setText(getContext().getString(R.string.imi_mob_normal_gift_award, award));
        awardText.setVisibility(View.VISIBLE);
        // Rises by its own height in 600 ms and is hidden at 1200 ms, so it rests in place about
        // 600 ms.
        ObjectAnimator.ofFloat(awardText, "translationY", 0, -awardText.getHeight()).setDuration(600).start();
        postDelayed(hideAwardRunnable, 1200);
    }
}
