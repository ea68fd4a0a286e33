/*
 * Scrolls one gift message right-to-left across the screen and reports progress to an
 * ActionCallback. startAnimation measures the view and animates translationX from the screen width
 * to minus the view width over DURATION. It also schedules onRequest on a Timer partway through,
 * and onResponse fires when the run ends. update reuses the same view for a new bean and restarts
 * the run. advance is a separate caller-driven stepping path that moves currentX by SPEED and
 * raises the same two callbacks through the state field.
 */
package app.live.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.Timer;
import java.util.TimerTask;

import app.util.ScreenUtils;
import app.util.Logger2;

import dalnelin.BitmapHelper;

import app.listener.ActionCallback;

public class GiftTrackView extends RelativeLayout {
    public static final String TAG = "GiftTrackRunnerView";
    /**
     * Holds STATE_IDLE, STATE_VISIBLE or STATE_FINISHED. It is set by advance, update and the
     * animation's end.
     */
    public int state = STATE_IDLE;
    public Drawable icon;
    public Context context;
    public ObjectAnimator animator;
    public TextView messageView;
    public ImageView iconView;

    public ActionCallback listener;
    public GiftTrackBean bean;
    public boolean compact = false;

    public float currentX;// 当前位置的X坐标
    public int startX;
    public int iconSize;// 礼物图标的大小
    /**
     * It is 0 until startAnimation measures the view.
     */
    public int trackWidth;// 画布的宽度
    public int trackLength;
    public Timer timer;

    public static final int DURATION = 8000;// 动画的时长

    /**
     * 每次前进时移动的像素点
     */
    public static final float SPEED = 7.58f;
    public static final int STATE_IDLE = 0;
    public static final int STATE_VISIBLE = 1;
    public static final int STATE_FINISHED = 2;

    public GiftTrackView(Context context, ActionCallback listener, GiftTrackBean giftTrackBean) {
        this(context, listener, giftTrackBean, false);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GiftTrackView(Context context, ActionCallback listener, GiftTrackBean giftTrackBean, boolean wannaCompact) {
        super(context);

        // Stays hidden until the animator's onAnimationStart makes it visible, so it is not seen
        // at its layout position before sliding.
        setVisibility(INVISIBLE);
        compact = wannaCompact;
        this.listener = listener;
        bean = giftTrackBean;
        setupViews(context);
    }

    public void startAnimation() {
        trackWidth = ScreenUtils.getViewWidth(this);
        Logger2.debug(TAG, "width:" + trackWidth);
        // The run covers startX + trackWidth pixels, from just past the right screen edge until
        // the whole view is past the left edge.
        animator = ObjectAnimator.ofFloat(this, "translationX", startX, -trackWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_FINISHED;
                listener.onResponse(GiftTrackView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                animator.start();
                // Schedules onRequest for when the view has covered iconSize + trackWidth of its
                // total distance. For example, iconSize 60, width 540 and screen width 1080 give
                // ceil(600 / 1620 × 8000) = 2963 ms. The task runs on the Timer's own thread, not
                // the UI thread.
                long triggerRequestAt = Double.valueOf(Math.ceil(((double) iconSize + trackWidth) / ((double) startX + trackWidth) * DURATION)).longValue();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        listener.onRequest();
                    }
                }, triggerRequestAt);
            }
        });
    }

    public void setupViews(Context context) {
        this.context = context;
		/* Setup Views */
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.ivp_webroom_gift_track_runner, this);
        messageView = (TextView) rootView.findViewById(R.id.gift_track_tv);
        iconView = (ImageView) rootView.findViewById(R.id.gift_track_iv);
        messageView.setText(bean.getMessage());
        switch (bean.getType()) {
            case 100:
            case 101:
                iconView.setImageResource(R.drawable.ivp_gift_track_runner_coin);
                break;
            default:
                BitmapHelper.loadImage(context, iconView, bean.getGiftPath());
                break;
        }

        currentX = startX = ScreenUtils.getScreenWidth(context);

        // On the call from the constructor, iconSize is still 0, so it takes the gift height
        // dimension.
        if (iconSize == 0) {
            iconSize = getResources().getDimensionPixelOffset(R.dimen.imi_webroom_gift_height);
        }

        // Compact views skip the leading drawable. Types 100 and 102 share one drawable, 101 has
        // its own, and all other types use the default track drawable.
        if (!compact) {
            switch (bean.getType()) {
                case 100:
                case 102:
                    icon = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                    break;
                case 101:
                    icon = getResources().getDrawable(R.drawable.ivp_gift_track_runner_labaji);
                    break;
                default:
                    icon = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                    break;
            }
            icon.setBounds(0, 0, iconSize, iconSize);
            messageView.setCompoundDrawables(icon, null, null, null);
        }

		/*compute track length*/
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.imi_margin_s);
        // For example, iconSize 60 and margin 10 give 60 × 2 + 10 + 50 = 180. advance does nothing
        // while this is at least trackWidth.
        trackLength = iconSize * 2 + margin + 50;

        timer = new Timer();
    }


    /**
     * Runs on the UI thread via post. It resets state and currentX, rebuilds the icons from the
     * passed bean and restarts the run; the bean field keeps the constructor's value.
     */
    public void update(final GiftTrackBean bean) {
        post(() -> {
            Logger2.debug(TAG, "giftTrackBean.getMessage()" + bean.getMessage());
            messageView.setText(bean.getMessage());
            state = STATE_IDLE;
            currentX = startX;
            if (!compact) {
                switch (bean.getType()) {
                    case 100:
                    case 102:
                        icon = getResources().getDrawable(R.drawable.ivp_gift_track_runner_liaomei);
                        break;

                    case 101:
                        icon = getResources().getDrawable(R.drawable.ivp_gift_track_runner_labaji);
                        break;

                    default:
                        icon = getResources().getDrawable(R.drawable.ivp_webroom_gift_track);
                        break;
                }
                icon.setBounds(0, 0, iconSize, iconSize);
                messageView.setCompoundDrawables(icon, null, null, null);
            }

            switch (bean.getType()) {
                case 100:
                case 101:
                    iconView.setImageResource(R.drawable.ivp_gift_track_runner_coin);
                    break;

                default:
                    BitmapHelper.loadImage(context, iconView, bean.getGiftPath());
                    break;
            }
            startAnimation();
        });
    }

    public void advance() {
        // trackWidth is 0 until startAnimation runs, so any call before that returns here.
        if (trackLength >= trackWidth) {
            return;
        }
        // With startX 1080 and trackWidth 540, step 72 brings currentX to 534.24, turning the
        // state VISIBLE and firing onRequest. Step 214 brings it to about -542.12, turning the
        // state FINISHED and firing onResponse.
        currentX -= SPEED;
        if (currentX < -trackWidth) {
            if (state != STATE_FINISHED) {
                state = STATE_FINISHED;
                listener.onResponse(this);
            }
        } else {
            if (currentX <= startX - trackWidth) {
                if (state != STATE_VISIBLE) {
                    state = STATE_VISIBLE;
                    listener.onRequest();
                }
            } else {
                // Before the visible threshold, the state is reset to IDLE on every step.
                state = STATE_IDLE;
            }
            postInvalidateOnAnimation();
        }
    }
}
