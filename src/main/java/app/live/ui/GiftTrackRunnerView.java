/*
 * Shows one gift announcement as a row that slides across the screen from right to left and
 * reports back through a GiftTrackCallback. The constructor keeps the bean and callback, hides the
 * view and calls init, which inflates the layout, picks icons and text from the bean's type,
 * caches the screen width and icon size, and creates the Timer. startAnimation then runs an
 * eight-second linear translationX animation and schedules a GiftTrackTask on that Timer, so
 * onRequest fires partway through the slide and onResponse fires when the animation ends.
 * updateGift reuses the same view for a new bean and restarts the run.
 */
package app.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.LiveGiftTrackBean;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.Timer;

import app.util.Logger2;
import app.util.Logger3;
import app.util.ScreenUtils;

import app.listener.GiftTrackCallback;

public class GiftTrackRunnerView extends RelativeLayout {
	public static final String TAG = "LiveGiftTrackRunnerView";

	/**
	 * state becomes STATE_IDLE when updateGift reloads the view and STATE_DONE when the slide
	 * animation ends.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_DONE = 2;

	/**
	 * DURATION_MS is both the animator's duration and the base of the timer delay computed in
	 * startAnimation.
	 */
	public static final int DURATION_MS = 8000;
	public static final float SPEED_FACTOR = 7.58f;

	private ObjectAnimator animator;
	private Context context;
	private float currentX;
	/**
	 * Distance the view travels past the left edge, so at the end of the slide it is fully off
	 * screen; re-read on every start.
	 */
	private int runnerWidth;
	/**
	 * Starting translationX, which places the view just past the right edge.
	 */
	private int screenWidth;
	private int picSize;
	private TextView trackText;
	private ImageView trackIcon;
	private int trackLength;
	private Drawable iconDrawable;
	private GiftTrackCallback callback;
	private LiveGiftTrackBean bean;
	private Timer timer;
	private int state;

	/**
	 * bean must be set before init, since init reads its type, gift path and message at once; the
	 * view starts INVISIBLE and is shown only when the animation starts.
	 */
	public GiftTrackRunnerView(Context shellActivity, GiftTrackCallback callback, LiveGiftTrackBean bean) {
		super(shellActivity);
		setVisibility(INVISIBLE);
		this.callback = callback;
		this.bean = bean;
		init(shellActivity);
	}

	public GiftTrackCallback getCallback() {
		return callback;
	}

	/**
	 * Builds the coloured line for type 103 beans: sender, receiver, gift name and count in gold
	 * (#ffe65b), the fixed connecting words in white, each append followed by the colour for that
	 * piece.
	 */
	private SpanUtils buildSpan(LiveGiftTrackBean bean) {
		int color = Color.parseColor("#ffe65b");
		return new SpanUtils().append(bean.getFrom()).setForegroundColor(color)
				.append("送给").setForegroundColor(Color.WHITE)
				.append(bean.getTo()).setForegroundColor(color)
				.append("礼物").setForegroundColor(Color.WHITE)
				.append(bean.getGiftName()).setForegroundColor(color)
				.append(" x").setForegroundColor(Color.WHITE)
				.append(bean.getNum()).setForegroundColor(color);

	}

	public void startAnimation() {
		// Read on every start, so a view refilled by updateGift travels its current width.
		runnerWidth = ScreenUtils.getViewWidth(this);
		Logger2.debug(TAG, "runnerWidth: " + runnerWidth + ", screenWidth: " + screenWidth + ", picSize: " + picSize);
		animator = ObjectAnimator
				.ofFloat(GiftTrackRunnerView.this, "translationX", screenWidth, -runnerWidth);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(DURATION_MS);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				state = STATE_DONE;
				callback.onResponse(GiftTrackRunnerView.this);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				// The view was created INVISIBLE and becomes visible only once the animator has
				// moved it to screenWidth, off the right edge.
				setVisibility(VISIBLE);
			}
		});
		// Starting the animator and scheduling the timer are queued on the view's message queue
		// rather than run inline.
		post(() -> {
			animator.start();
			//定时器，剩下几个px，从屏幕中完全消失的时候清除
			double time = ((double) runnerWidth + (double) picSize) / ((double) runnerWidth + (double) screenWidth) * DURATION_MS;
			long l = Double.valueOf(Math.ceil(time)).longValue();
			Logger3.log("time: " + time + ", ceilTime: " + l);
			// The task runs on the Timer's background thread, not the UI thread, and each start
			// adds another task to the same Timer.
			timer.schedule(new GiftTrackTask(this), l);
		});

	}

	/**
	 * Called from the constructor; the Timer created at the end must exist before startAnimation
	 * schedules on it.
	 */
	public void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.live_gift_track_runner, this);
		trackText = (TextView) view.findViewById(R.id.gift_track_tv);
		trackIcon = (ImageView) view.findViewById(R.id.gift_track_iv);
		// Types 100 and 101 show the bundled coin image; every other type loads the image from the
		// bean's gift path.
		switch (bean.getType()) {
			case 100:
			case 101:
				trackIcon.setImageResource(R.drawable.ivp_gift_track_runner_coin);
				break;
			default:
				BitmapHelper.loadImage(context, trackIcon, bean.getGiftPath());
				break;
		}
		if (bean.getType() == 103) {
			trackText.setText(buildSpan(bean).create());
		} else {
			trackText.setText(bean.getMessage());
		}
		screenWidth = ScreenUtils.getScreenWidth(context);
		currentX = screenWidth;
		// Loaded from the dimension only when not yet set; it sizes the compound icon and enters
		// the timer delay.
		if (picSize == 0) {
			picSize = getResources().getDimensionPixelOffset(R.dimen.live_gift_track_icon_size);
		}
		switch (bean.getType()) {
			case 100:
			case 102:
				iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_liaomei);
				break;
			case 101:
				iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_labaji);
				break;
			default:
				iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_gift);
				break;
		}
		// setCompoundDrawables draws with the bounds already on the drawable, so they are set to a
		// picSize square first.
		iconDrawable.setBounds(0, 0, picSize, picSize);
		trackText.setCompoundDrawables(iconDrawable, null, null, null);
		int margin = context.getResources().getDimensionPixelOffset(R.dimen.imi_margin_s);
		trackLength = picSize * 2 + margin + 50;
		timer = new Timer();
	}

	/**
	 * All work is posted to the UI thread; it repeats init's type-to-image and text choices for
	 * the new bean, resets state, then restarts the slide.
	 */
	public void updateGift(final LiveGiftTrackBean giftTrackBean) {
		post(() -> {
			Logger2.debug(TAG, "giftTrackBean.getMessage()" + giftTrackBean.getMessage());
			Logger2.debug(TAG, "giftTrackBean" + giftTrackBean.toString());
			state = STATE_IDLE;
			currentX = screenWidth;
			switch (giftTrackBean.getType()) {
				case 100:
				case 102:
					iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_liaomei);
					break;
				case 101:
					iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_labaji);
					break;
				default:
					iconDrawable = getResources().getDrawable(R.drawable.live_gift_track_ic_gift);
					break;
			}
			iconDrawable.setBounds(0, 0, picSize, picSize);
			trackText.setCompoundDrawables(iconDrawable, null, null, null);
			switch (giftTrackBean.getType()) {
				case 100:
				case 101:
					trackIcon.setImageResource(R.drawable.ivp_gift_track_runner_coin);
					break;
				default:
					BitmapHelper.loadImage(context, trackIcon, giftTrackBean.getGiftPath());
					break;
			}
			if (giftTrackBean.getType() == 103) {
				trackText.setText(buildSpan(giftTrackBean).create());
			} else {
				trackText.setText(giftTrackBean.getMessage());
			}
			startAnimation();
		});
	}
}
