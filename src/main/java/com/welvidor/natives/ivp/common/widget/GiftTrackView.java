/*
 * Queues gift announcements and plays them one at a time on reusable runner views, which are
 * app.live.ui.GiftTrackView instances that report back through ActionCallback. addGift pushes to
 * the front of pendingGifts and startNextTrack takes from the back, so gifts play in arrival
 * order. A gift starts only when the track is idle or a runner has called onRequest. It goes to a
 * pooled idle runner or, if none is free, to a new runner built on the UI thread. When onResponse
 * has returned every created runner to the pool, the view turns idle, tries the next gift and
 * tells the action that all tracks finished.
 */
package com.welvidor.natives.ivp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.Logger2;

import app.listener.ActionCallback;
import callback.GiftTrackViewAction;

/**
 * 礼物滚动View
 *
 */
public class GiftTrackView extends RelativeLayout implements ActionCallback {

    public static final String TAG = "GiftTrackView";

    // 状态标识，是否空闲
    public volatile boolean isIdle   = true;
    public Context          context;
    public Activity         activity;
    public RelativeLayout   trackContainer;
    /**
     * Holds the most recently used runner and is reassigned on each start, including inside the
     * UI-thread post.
     */
    public app.live.ui.GiftTrackView runner;
    // 排队所有空闲的runner
    public LinkedBlockingQueue<app.live.ui.GiftTrackView> idleRunners  = new LinkedBlockingQueue<>();
    // 排队所有未执行礼物信息
    public LinkedList<GiftTrackBean> pendingGifts = new LinkedList<>();
    public GiftTrackBean currentGift;
    /**
     * Counts runners ever created and only grows; comparing it with the pool size tells when none
     * is running.
     */
    public int           runnerCount;
    // 状态标识，是否已经有滚完的请求
    public volatile boolean tailRequested;
    public GiftTrackViewAction  action;

    public boolean isMob = false;

    public GiftTrackView(Context context) {
        this(context, null);
    }

    public GiftTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftTrackView);
        // isMob is read before init runs, because init uses it to choose which views to set up.
        isMob = typedArray.getBoolean(R.styleable.GiftTrackView_isMob, false);
        typedArray.recycle();

        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // The cast requires an Activity context, otherwise it throws ClassCastException; the
        // activity is needed for runOnUiThread.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ivp_webroom_gift_track, this);

        Logger2.debug(TAG, "isMob:"+isMob);

        // Both branches hide the decorations, but only the non-mob branch looks up the container,
        // so in mob mode trackContainer stays null and runners are added to this view itself.
        if(isMob) {
            hideExtraViews();
        } else {
            hideExtraViews();
            findTrackContainer();
        }
    }

    private void findTrackContainer() {
        trackContainer = (RelativeLayout) findViewById(R.id.ivp_runner_track_rl);
    }

    private void hideExtraViews() {
        View mParent = findViewById(R.id.parent);
        View mDefaultIv = findViewById(R.id.default_iv);
        View mGiftTrackL = findViewById(R.id.gift_track_view_transpant_l);
        View mGiftTrackR = findViewById(R.id.gift_track_view_transpant_r);
        View mImiBarLine = findViewById(R.id.imi_bar_line);
        mImiBarLine.setVisibility(GONE);
        mGiftTrackL.setVisibility(GONE);
        mGiftTrackR.setVisibility(GONE);
        mDefaultIv.setVisibility(GONE);
        mParent.setBackgroundColor(context.getResources().getColor(R.color.imi_transparent));
    }

    public void clearTracks() {
        // Removes the inflated layout as well, while the queues, pool and runnerCount keep their
        // contents.
        removeAllViews();
    }

    // 增加一个新的礼物
    public void addGift(GiftTrackBean bean) {
        // 添加到队列头部
        pendingGifts.addFirst(bean);
        startNextTrack();
    }

    // Runner动画结束的回调
    @Override
    public void onResponse(app.live.ui.GiftTrackView runner) {
        // 动画全部执行完了回到队列中
        idleRunners.offer(runner);
        // Example: with two runners created and both returned, 2 == 2 and the track goes idle; if
        // one is still running, the size is 1 and nothing happens.
        if (runnerCount == idleRunners.size()) {
            isIdle = true;
            startNextTrack();
            // action must be set through setGiftTrackViewAction before any runner finishes, or
            // this throws a NullPointerException.
            action.onAllTracksFinished();
        }
    }

    // 开始下一个礼物动画
    private synchronized void startNextTrack() {
        // Example: two gifts added while busy wait in the list; a runner's onRequest sets
        // tailRequested, and the older gift at the back starts next.
        if ((tailRequested || isIdle) && pendingGifts.size() > 0) {
            isIdle = false;
            tailRequested = false;
            currentGift = pendingGifts.removeLast();

            // 从没执行的Runner中拿一个,没有就新创建一个
            runner = idleRunners.poll();
            if (runner == null) {
                // Creation is posted to the UI thread, so runnerCount rises only after the post
                // runs; the gift is captured when it is queued.
                final GiftTrackBean gift = currentGift;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runnerCount++;
                        runner = new app.live.ui.GiftTrackView(context, GiftTrackView.this, gift, isMob);
                        if (isMob) {
                            GiftTrackView.this.addView(runner);
                        } else {
                            if(trackContainer != null){
                                trackContainer.addView(runner);
                            }
                        }
                        runner.startAnimation();
                    }
                });
            } else {
                // A pooled runner is given the new gift instead of a new view being created.
                runner.update(currentGift);
            }
        }
    }

    // Runner回调，允许开始下一个礼物
    @Override
    public void onRequest() {
        tailRequested = true;
        startNextTrack();
    }

    public void setGiftTrackViewAction(GiftTrackViewAction action) {
        this.action = action;
    }

}
