/*
 * Plays live-room gift announcements one at a time on pooled GiftTrackRunnerView runners that
 * report back through GiftTrackCallback. addGift inserts at the front of pendingGifts and
 * startNextTrack removes from the back, so gifts start in arrival order. A gift starts only while
 * the view is idle or after a runner's onRequest, and it either reuses a runner from idleRunners
 * or gets a new one built on the UI thread inside the track container. Once every created runner
 * is back in the pool, onResponse marks the view idle, starts any waiting gift and calls the
 * action's onAllTracksFinished, so setGiftTrackViewAction must be called before that.
 */
package com.welvidor.natives.ivp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.common.bean.LiveGiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.Logger2;

import app.live.ui.GiftTrackRunnerView;

import callback.GiftTrackViewAction;
import app.listener.GiftTrackCallback;

/**
 * 礼物滚动View
 *
 */
public class LiveGiftTrackView extends RelativeLayout implements GiftTrackCallback {

    public static final String TAG = "LiveGiftTrackView";

    // 状态标识，是否空闲
    public volatile boolean isIdle   = true;
    public Context          context;
    public Activity         activity;
    public RelativeLayout   trackContainer;
    public GiftTrackRunnerView runner;
    // 排队所有空闲的runner
    public LinkedBlockingQueue<GiftTrackRunnerView> idleRunners  = new LinkedBlockingQueue<>();
    // 排队所有未执行礼物信息
    public LinkedList<LiveGiftTrackBean> pendingGifts = new LinkedList<>();
    public LiveGiftTrackBean             currentGift;
    /**
     * Counts runners created so far; it equals the pool size exactly when no runner is playing.
     */
    public int                           runnerCount;
    // 状态标识，是否已经有滚完的请求
    public volatile boolean tailRequested;
    public GiftTrackViewAction  action;


    public LiveGiftTrackView(Context context) {
        this(context, null);
    }

    public LiveGiftTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // The cast requires an Activity context, which runOnUiThread needs.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_gift_track, this);
        trackContainer = (RelativeLayout) findViewById(R.id.rl_gift_track);
    }

    public void clearTracks() {
        // Removes the container along with all runners, while trackContainer still refers to it
        // and the queues keep their contents.
        removeAllViews();
    }

    // 增加一个新的礼物
    public void addGift(LiveGiftTrackBean bean) {
        // 添加到队列头部
        pendingGifts.addFirst(bean);
        startNextTrack();
    }

    // Runner动画结束的回调
    @Override
    public void onResponse(GiftTrackRunnerView runner) {
        Logger2.debug("Gift track finished");
        // 动画全部执行完了回到队列中
        idleRunners.offer(runner);
        // Example: with three runners built and the third just returned, 3 == 3 and the view goes
        // idle; with one still playing, the size is 2 and nothing happens.
        if (runnerCount == idleRunners.size()) {
            isIdle = true;
            startNextTrack();
            // This call comes after startNextTrack, so it fires even when a waiting gift has just
            // been started.
            action.onAllTracksFinished();
        }
    }

    // 开始下一个礼物动画
    private synchronized void startNextTrack() {
        Logger2.debug("Gift track RunnerView==null? " + (runner == null));
        // Example: the first gift finds isIdle true and starts; a second gift arriving
        // mid-animation waits until that runner calls onRequest.
        if ((tailRequested || isIdle) && pendingGifts.size() > 0) {
            isIdle = false;
            tailRequested = false;
            currentGift = pendingGifts.removeLast();

            // 从没执行的Runner中拿一个,没有就新创建一个
            runner = idleRunners.poll();
            if (runner == null) {
                // Posted to the UI thread; the runner field is read when the post runs, while the
                // gift is captured when it was queued.
                final LiveGiftTrackBean gift = currentGift;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // runnerCount rises here on the UI thread, not when the gift was taken, so
                        // onResponse counts only runners already built.
                        runnerCount++;
                        runner = new GiftTrackRunnerView(context, LiveGiftTrackView.this, gift);
                        if(trackContainer != null){
                            trackContainer.addView(runner);
                        }
                        runner.startAnimation();
                    }
                });
            } else {
                // A pooled runner takes the new gift instead of a new view being built.
                runner.updateGift(currentGift);
            }
        }
    }

    // Runner回调，允许开始下一个礼物
    @Override
    public void onRequest() {
        Logger2.debug("Gift track showTail");
        // The flag lets the next gift start before the current runner fully finishes, and it is
        // reset as soon as that gift starts.
        tailRequested = true;
        startNextTrack();
    }

    public void setGiftTrackViewAction(GiftTrackViewAction action) {
        this.action = action;
    }

}
