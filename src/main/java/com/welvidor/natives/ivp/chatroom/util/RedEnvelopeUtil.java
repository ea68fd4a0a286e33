/*
 * Runs rounds of tappable "red envelope" views over a RelativeLayout, one queued bean per round,
 * with startNext taking the next bean whenever the previous round has ended. Each round picks up
 * to envelopeNum random, non-overlapping slots into locationQueue. It shows envelopes one after
 * another: each pop-in animation's end adds the next envelope and starts a two-second timer that
 * hides it and returns its slot. A background thread per addNextEnvelope call waits on lock when
 * no slot is free, and offerLocation and destroy wake it. A click sends a request whose result
 * either shrinks the envelope to the fail look and dismisses it, or plays a result animation
 * toward screen centre. init must run before startNext, since it creates lock, contextRef and the
 * measured sizes.
 */
package com.welvidor.natives.ivp.chatroom.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.EnvelopeLocation;
import com.welvidor.natives.ivp.chatroom.entity.RedEnvelopeStateResponse;
import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;
import com.welvidor.natives.ivp.sdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import app.gift5.GiftAnimator;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import api.client.GameApi;

/**
 * Kept as one shared instance, and registered as the click listener on every envelope it inflates.
 */
public class RedEnvelopeUtil implements View.OnClickListener {
    private static final String TAG = "RedEnvelopeUtil";

    private static RedEnvelopeUtil INSTANCE = new RedEnvelopeUtil();

    /**
     * Beans waiting for their round; addBean appends, startNext polls one at a time, init empties
     * it.
     */
    private Queue<RedEnvelopeBean> pendingBeans = new LinkedBlockingQueue<>();
    /**
     * Bean of the round on screen: its num becomes envelopeNum, its fn text is shown on each
     * envelope, and its info and room id go into the request.
     */
    private RedEnvelopeBean currentBean;
    private RelativeLayout container;
    /**
     * Held weakly so the static instance does not keep the context alive; it must be an Activity,
     * because addNextEnvelope casts it to post work to the UI thread.
     */
    private WeakReference<Context> contextRef;

    /**
     * 间距
     */
    private int spacingPx = 30;
    /**
     * gapPx, plus spacingPx in the vertical direction only, is the minimum distance isOverlapping
     * requires between two slots.
     */
    private int gapPx;
    /**
     * Half the screen size, measured at init, is the target point of the result animation.
     */
    private int halfScreenW;
    private int halfScreenH;
    private int defaultW;
    private int defaultH;
    /**
     * 拾取红包成功状态宽、高
     */
    private int successW;
    private int successH;
    /**
     * 未抢到、红包被抢完状态宽、高
     */
    private int failW;
    private int failH;

    /**
     * True while no round is running; startNext does nothing while it is false.
     */
    private boolean isIdle = true;

    // 当前业务的通用动画（显示、抢取）
    private List<AnimatorSet> runningSets                = new ArrayList<>();
    private List<ObjectAnimator> runningAnimators        = new ArrayList<>();
    private List<View> envelopeViews                     = new ArrayList<>();
    /**
     * These are the free slots: generateLocations fills it, a worker thread in addNextEnvelope
     * polls one, and offerLocation returns it once its envelope is hidden.
     */
    private LinkedBlockingQueue<EnvelopeLocation> locationQueue = new LinkedBlockingQueue<>();
    /**
     * Distinct numbers of envelopes already hidden; the round ends when the count reaches
     * envelopeNum, and a repeated number adds nothing.
     */
    private Set<Integer> dismissedNos                    = new HashSet<>();
    /**
     * Set once a result animation starts; after that no further envelope is added or clickable.
     */
    private boolean isGotEnvelope = false;
    // lock，用于通知等待即显示新的红包控件
    private Object lock;
    /**
     * These are the largest top-left coordinates at which a default-sized envelope still fits on
     * screen.
     */
    private int maxLeft;
    private int maxTop;
    // 通用动画时长
    private long animDuration = 200;
    /**
     * Envelopes are numbered 1, 2, 3… as they appear; the number is sent with the request, and a
     * reused slot gets a new one.
     */
    private int envelopeCounter;
    private boolean isDestroyed = false;
    private int retryCount = 0;
    private EnvelopeLocation currentLocation;
    private int shownCount;
    /**
     * Kept apart from runningSets so that cancelAnimations(true) can leave it running.
     */
    private AnimatorSet stateAnimator;
    private int envelopeNum;
    /**
     * True from a click until showState handles its response; it blocks other clicks and holds off
     * the end of the round.
     */
    private boolean isClicking;
    private View clickedView;

    public RedEnvelopeUtil() {
    }

    public static RedEnvelopeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reads sizes once per init using the current screen; e.g. with a 1080 px wide screen and
     * defaultW of 200, maxLeft becomes 880.
     */
    private void initDimens() {
        defaultH = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_default_h);
        defaultW = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_default_w);
        successH = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_success_h);
        successW = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_success_w);
        failH = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_fail_h);
        failW = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_red_envelope_fail_w);
        halfScreenW = ScreenUtils.getScreenWidth(contextRef.get()) / 2;
        halfScreenH = ScreenUtils.getScreenHeight(contextRef.get()) / 2;
        gapPx = contextRef.get().getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
        maxLeft = ScreenUtils.getScreenWidth(contextRef.get()) - defaultW;
        // 考虑到顶部
        maxTop = ScreenUtils.getScreenHeight(contextRef.get()) - ScreenUtils.getStatusBarHeight(contextRef.get()) - defaultH;
    }

    /**
     * Clears per-round state before a new bean is shown, and makes the container visible again
     * after a zero-count bean hid it.
     */
    private void reset() {
        goldNum = 0;
        dismissedNos.clear();
        envelopeCounter = 0;
        shownCount = 0;
        animDuration = 0;
        container.setVisibility(View.VISIBLE);
        locationQueue.clear();
        runningSets.clear();
        envelopeViews.clear();
        runningAnimators.clear();
        isGotEnvelope = false;
        retryCount = 0;
        clickedView=null;
        isClicking=false;
    }

    /**
     * Each pass makes 30 random tries and keeps only slots clear of every queued slot, stopping
     * once envelopeNum are queued. Up to 3 extra passes follow, so there are at most 120 tries,
     * and the queue may still hold fewer than envelopeNum slots.
     */
    private void generateLocations() {
        for (int i = 0; i < 30; i++) {
            if (locationQueue.size() == envelopeNum) {
                return;
            }
            // Math.random is in [0, 1), so x falls in [0, maxLeft) and y in [0, maxTop).
            int x = (int) (Math.random() * maxLeft);
            int y = (int) (Math.random() * maxTop);
            if (!isOverlapping(x, y)) {
                locationQueue.offer(new EnvelopeLocation(x, y));
            }
        }
        if (locationQueue.size() < envelopeNum && retryCount < 3) {
            retryCount++;
            generateLocations();
        }
    }

    /**
     * Sets isDestroyed so pending fade-out ends return early, and notifies lock so a worker
     * blocked on an empty queue wakes.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        // 取消所有红包业务动画
        cancelAll();
        // 是否停止产生红包
        isDestroyed = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Result kinds passed to showState; requestEnvelope produces FAIL, SUCCESS and SUCCESS_EMPTY.
     */
    public enum EnvelopeState {
        DEFAULT, SELECTED, FAIL, SUCCESS, SUCCESS_EMPTY
    }

    @Override
    public void onClick(final View v) {
        // The tag is the EnvelopeLocation attached in addNextEnvelope.
        if ( v.getId() == R.id.fl_red_envelope) {
            EnvelopeLocation location = (EnvelopeLocation) v.getTag();
            // Only one request at a time, none after a result, and none for an envelope already
            // tapped.
            if (isClicking || isGotEnvelope || location.isSelect()) {
                return;
            }
            isClicking = true;
            // Marking it selected keeps the fade-out timer and cancelAnimations from hiding it
            // while its request is pending.
            location.setSelect(true);
            v.setTag(location);
            v.bringToFront();
            v.requestLayout();
            // Held in a field because showState later clears this animator's out-animation
            // listener.
            currentAnim = new GiftAnimator(300, 30);
            currentAnim.startAnimations(v, null);
           requestEnvelope(v, location.getNo());
        }
    }

    /**
     * Pop-in scales 2.2 → 0.6 → 1.2 → 1.0 while fading in. Its end adds the next envelope and
     * schedules this one's fade-out, so envelopes appear as a chain driven by animation ends.
     */
    private void playShowAnim(final View envelope) {
        Logger2.debug(TAG, "test click showEnvelopByAnim() no:" + ((EnvelopeLocation) envelope.getTag()).getNo() + " isGetAEnvelope:" + isGotEnvelope);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(envelope, "scaleX", 2.2f, 0.6f, 1.2f, 1.0f),
                ObjectAnimator.ofFloat(envelope, "scaleY", 2.2f, 0.6f, 1.2f, 1.0f),
                ObjectAnimator.ofFloat(envelope, "alpha", 0.2f, 0.8f, 1.0f, 1.0f)
        );
        // Registered before starting so cancelAnimations can drop its listener, which stops the
        // chain.
        runningSets.add(animatorSet);
        animatorSet.setDuration(animDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(TAG, "test click onAnimationEnd() no:" + ((EnvelopeLocation) envelope.getTag()).getNo());
                addNextEnvelope();
                // 2000ms 后动画消失
                scheduleFadeOut(envelope);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Starts one worker thread per call while fewer than envelopeNum have been started this round.
     * On the first call the duration spreads 2000 ms over the queued slots: 12 slots give 2000 /
     * (12 − 2) = 200 ms, and 2 or fewer give 200 ms.
     */
    private void addNextEnvelope() {
        if (shownCount < envelopeNum && !isGotEnvelope) {
            shownCount++;
            if (animDuration == 0) {
                if (((LinkedBlockingQueue) locationQueue).size() > 2) {
                    animDuration = 2000 / (((LinkedBlockingQueue) locationQueue).size() - 2);
                } else {
                    animDuration = 200;
                }
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The trailing break means the body runs at most once per thread.
                    while (!isGotEnvelope) {
                        // 锁住！
                        if (locationQueue.size() == 0) {
                            try {
                                synchronized (lock) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        currentLocation = locationQueue.poll();
                        if (currentLocation != null) {
                            // A reused slot may still carry the selected flag from its last
                            // envelope.
                            currentLocation.setSelect(false);
                        }
                        if (currentLocation != null && contextRef != null && contextRef.get() != null) {
                            ((Activity) contextRef.get()).runOnUiThread(new Runnable() {
                                public void run() {
                                    // A result may have arrived between posting this runnable and
                                    // running it.
                                    if (isGotEnvelope) {
                                        return;
                                    }
                                    // Inflated without a parent, so size and position come only
                                    // from these params, with margins placing the top-left corner
                                    // at the slot.
                                    final RelativeLayout envelop = (RelativeLayout) LayoutInflater.from(contextRef.get()).inflate(R.layout.ivp_red_envelope, null);
                                    RelativeLayout.LayoutParams envelopeLayoutParams = new RelativeLayout.LayoutParams(defaultW, defaultH);
                                    envelopeLayoutParams.setMargins(currentLocation.getX(), currentLocation.getY(), 0, 0);
                                    currentLocation.setNo(++envelopeCounter);
                                    ((TextView) envelop.findViewById(R.id.ivp_tv_red_envelop_fn)).setText(currentBean.getFn());
                                    envelop.setTag(currentLocation);
                                    envelop.setLayoutParams(envelopeLayoutParams);
                                    envelop.setOnClickListener(RedEnvelopeUtil.this);
                                    container.addView(envelop);
                                    envelopeViews.add(envelop);
                                    playShowAnim(envelop.findViewById(R.id.fl_red_envelope));
                                }
                            });
                        }
                        break;
                    }
                }
            }).start();
        }
    }

    public RedEnvelopeUtil init(Context context, RelativeLayout container) {
        pendingBeans.clear();
        lock = new Object();
        isDestroyed = false;
        isIdle = true;
        contextRef = new WeakReference<>(context);
        this.container = container;
        initDimens();
        return INSTANCE;
    }

    public RedEnvelopeUtil addBean(RedEnvelopeBean redEnvelopeBean) {
        pendingBeans.add(redEnvelopeBean);
        return INSTANCE;
    }

    /**
     * Result 1 means a grab: gold 0 shows SUCCESS_EMPTY, otherwise SUCCESS. Result 2 shows a toast
     * then FAIL; any other result, or a request error, shows FAIL.
     */
    private void requestEnvelope(final View envelope, int no) {
       // Without a current bean there is nothing to send, and the envelope keeps its clicked
       // state.
       if (currentBean==null)
       {
           return;
       }

        RtHttp.getInstance().setObservable(GameApi.fetchRedEnvelopeState(RequestParams.buildRoomTypeUidParams(currentBean.getInfo(), no, currentBean.getRoomId()), 2360))
                .subscribe(new ErrorHandlingObserver<RedEnvelopeStateResponse>() {
                    @Override
                    public void onNext(RedEnvelopeStateResponse info) {
                        if (info.getResult() == 1) {
                            if (info.getGoldNum() == 0) {
                                showState(envelope, RedEnvelopeUtil.EnvelopeState.SUCCESS_EMPTY);
                            } else {
                                // Stored for showResultAnim, which writes it into the success
                                // text.
                                goldNum = info.getGoldNum();
                                showState(envelope, RedEnvelopeUtil.EnvelopeState.SUCCESS);
                            }
                        } else if (info.getResult() ==2) {
                            ToastUtils.showToastText(contextRef.get(), "你已抢过此红包");
                            showState(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        }else if (info.getResult() == 3) {
                            showState(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        }else {
                            showState(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showState(envelope, RedEnvelopeUtil.EnvelopeState.FAIL);
                    }
                });
    }

    /**
     * When no bean is pending, currentBean is null, the getNum call throws, the catch logs it and
     * isIdle stays true, so a later startNext call can still pick up a newly added bean.
     */
    public void startNext() {
        if (isIdle) {
            currentBean = pendingBeans.poll();
            if (null != currentBean) {
                isIdle = false;
            }
            try {
                envelopeNum = currentBean.getNum();
                // A non-zero count starts a round: clear state, pick slots, show the first
                // envelope.
                if (envelopeNum != 0) {
                    reset();
                    generateLocations();
                    addNextEnvelope();
                } else {
                    // A bean with zero envelopes hides the container and moves on to the next pending bean.
                    container.setVisibility(View.GONE);
                    isIdle = true;
                    startNext();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops new envelopes, switches the background and text for the state, then scales from 1 and
     * translates toward the centre. With halfScreenW 540, slot x 100 and envW 300, translationX is
     * 540 − 100 − 150 = 290.
     */
    private void showResultAnim(final View envelope, final EnvelopeState state) {
        isGotEnvelope = true;
        ImageView background = (ImageView) envelope.findViewById(R.id.ivp_bg_red_envelope_default);

        TextView name = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_name);
        TextView detail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_detail);
        TextView nameFail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_name_fail);
        TextView detailFail = (TextView) envelope.findViewById(R.id.ivp_tv_red_envelop_detail_fail);
        final EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();
        stateAnimator = new AnimatorSet();
        float scalex = 2.0f;
        float scaley = 2.0f;
        int envW = 0, envH = 0;
        switch (state) {
            case SUCCESS:
                background.setBackgroundResource(R.drawable.ivp_bg_red_envelope_success);
                envH = successH;
                envW = successW;
                name.setText("抢到了");
                detail.setText(goldNum + "金豆");
                detail.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                scalex = 2.0f;
                scaley = 2.0f;
                break;

            case SUCCESS_EMPTY:
                background.setBackgroundResource(R.drawable.ivp_bg_red_envelope_success_empty);
                envH = failH;
                envW = failW;
                nameFail.setVisibility(View.VISIBLE);
                nameFail.setText("你抢到的红包里");
                detailFail.setVisibility(View.VISIBLE);
                scalex = 2.66f;
                scaley = 2.66f;
                break;

            // Other states leave envW and envH at 0, so the slot corner itself is moved to the
            // screen centre.
            default:
                scalex = 2.0f;
                scaley = 1.0f;
                break;
        }

        stateAnimator.playTogether(
                ObjectAnimator.ofFloat(envelope, "scaleX", 1.0f, scalex),
                ObjectAnimator.ofFloat(envelope, "scaleY", 1.0f, scaley),
                ObjectAnimator.ofFloat(envelope, "translationX", 0f, halfScreenW - location.getX() - envW / 2),
                ObjectAnimator.ofFloat(envelope, "translationY", 0f, halfScreenH - location.getY() - envH),
                ObjectAnimator.ofFloat(envelope, "alpha", 0.2f, 1.0f)
        );
        stateAnimator.setDuration(200);
        stateAnimator.setInterpolator(new DecelerateInterpolator());
        stateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clears every other show and fade-out animator and hides unselected envelopes,
                // while passing true keeps this result animation alive.
                cancelAnimations(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The result stays for 2 s, then the envelope is hidden and the next bean is
                // started.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        envelope.setVisibility(View.GONE);
                        isIdle = true;
                        startNext();
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        stateAnimator.start();
    }

    /**
     * A 10 ms alpha 1→1 animator with a 2000 ms start delay acts as a timer. Its end hides the
     * envelope, returns its slot and counts it as dismissed.
     */
    private void scheduleFadeOut(final View envelope) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(envelope, "alpha", 1.0f, 1.0f);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(10);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // 停留的时间，也就是消失的时间间隔
        objectAnimator.setStartDelay(2000);
        objectAnimator.start();
        runningAnimators.add(objectAnimator);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 如果领取过就不消失
                EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();
                // Tapped envelopes are finished by the click flow instead, and after destroy
                // nothing is re-queued.
                if (location.isSelect() || isDestroyed) {
                    return;
                }
                envelope.setVisibility(View.GONE);
                offerLocation(location);
                onEnvelopeDismissed(envelope, location.getNo());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Example: envelopeNum 5 with numbers 1, 2, 3, 4, 6 dismissed gives a size of 5 and starts the
     * next bean. While a request is pending the check is skipped until a later dismissal.
     */
    private void onEnvelopeDismissed(final View envelope, int no) {
        // 当该房间的红包消失完成后，才开始显示该房间其他抢红包
        dismissedNos.add(no);
        Logger2.debug(TAG, "checkDissmissCount():" + no);
        if (dismissedNos.size() == envelopeNum && !isClicking) {
            isIdle = true;
            envelope.setOnClickListener(null);
            startNext();
        }
    }

    /**
     * Returns a slot and wakes one worker waiting on an empty queue.
     */
    private void offerLocation(EnvelopeLocation location) {
        locationQueue.offer(location);
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * A candidate is clear of a slot if it lies at least defaultW + gapPx away horizontally, or
     * defaultH + gapPx + spacingPx away vertically. With defaultW 100, gapPx 10 and an existing x
     * of 300, a candidate x of 190 is clear (190 + 110 ≤ 300) but 191 is not. An equal x fails
     * both strict tests, so only the vertical check can clear it.
     */
    public boolean isOverlapping(int x, int y) {
        for (EnvelopeLocation envelopeLocation : locationQueue) {
            if (x < envelopeLocation.getX() && x + gapPx + defaultW <= envelopeLocation.getX() ||
                    x > envelopeLocation.getX() && x >= envelopeLocation.getX() + defaultW + gapPx) {
                continue;
            } else if (y < envelopeLocation.getY() && y + defaultH + gapPx + spacingPx <= envelopeLocation.getY() ||
                    y > envelopeLocation.getY() && y >= envelopeLocation.getY() + defaultH + gapPx + spacingPx) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by requestEnvelope, shown by showResultAnim, and zeroed in reset.
     */
    private int goldNum = 0;
    private GiftAnimator currentAnim;

    /**
     * Reached only from requestEnvelope, so currentAnim is the animator started by the click.
     * Clearing isClicking here lets the round end again and allows new clicks.
     */
    public void showState(final View envelope, RedEnvelopeUtil.EnvelopeState state) {
        if (contextRef.get() == null) {
            return;
        }
        envelope.findViewById(R.id.ivp_tv_red_envelop_fn).setVisibility(View.GONE);
        currentAnim.getOutAnimationField().setAnimationListener(null);
        isClicking = false;
        ImageView background = (ImageView) envelope.findViewById(R.id.ivp_bg_red_envelope_default);
        final  EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();
        // On a fail, the envelope switches to the fail background and size, then after 1 s is
        // hidden, its slot returned and its dismissal counted.
        if (state == RedEnvelopeUtil.EnvelopeState.FAIL) {
            if (envelope.getAnimation() != null) {
                envelope.getAnimation().cancel();
            }
            envelope.clearAnimation();
            background.setBackgroundResource(R.drawable.ivp_bg_red_envelope_fail);
            ScreenUtils.setViewSize(envelope, failW, failH);
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    Logger2.debug(TAG, "DSSSSISMISS");
                    envelope.setVisibility(View.GONE);
                    offerLocation(location);
                    onEnvelopeDismissed(envelope, location.getNo());
                }
            }, 1000);
        } else {
            if (state == RedEnvelopeUtil.EnvelopeState.SUCCESS_EMPTY) {
                // Shifting the origin by half the growth keeps the enlarged view centred on the
                // same point: defaultW 200 and failW 300 move x left by 50.
                location.setX(location.getX() - (failW - defaultW) / 2);
                location.setY(location.getY() - (failH - defaultH) / 2);
                ScreenUtils.setViewSize(envelope, failW, failH);
            } else if (state == RedEnvelopeUtil.EnvelopeState.SUCCESS) {
                location.setX(location.getX() - (successW - defaultW) / 2);
                location.setY(location.getY() - (successH - defaultH) / 2);
                ScreenUtils.setViewSize(envelope, successW, successH);
            }
            // Margins are re-applied because the slot coordinates just changed.
            RelativeLayout.LayoutParams envelopeLayoutParams = (RelativeLayout.LayoutParams) envelope.getLayoutParams();
            envelopeLayoutParams.setMargins(location.getX(), location.getY(), 0, 0);
            envelope.setTag(location);
            envelope.setLayoutParams(envelopeLayoutParams);
            if (envelope.getAnimation() != null) {
                envelope.getAnimation().cancel();
            }
            envelope.clearAnimation();
            showResultAnim(envelope, state);
        }
    }

    /**
     * Unlike the call from the result animation, this also stops the result animation.
     */
    public void cancelAll() {
        cancelAnimations(false);
    }

    /**
     * Listeners are removed before cancel because a cancelled Animator still calls onAnimationEnd,
     * which would add the next envelope or run the fade-out. Unselected envelopes are hidden, but
     * envelopeViews itself is left as is.
     */
    public void cancelAnimations(boolean ignoreResultAnim) {
        for (AnimatorSet animatorSet : runningSets) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        runningSets.clear();
        for (ObjectAnimator objectAnimator : runningAnimators) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        runningAnimators.clear();
        for (View envelope : envelopeViews) {
            EnvelopeLocation location = (EnvelopeLocation) envelope.getTag();
            if (!location.isSelect()) {
                envelope.setVisibility(View.GONE);
            }
        }
        if (!ignoreResultAnim && stateAnimator != null) {
            stateAnimator.removeAllListeners();
            stateAnimator.cancel();
        }
        Logger2.debug(TAG, "test click cancelEnvelopeAnim() ");
    }

}
