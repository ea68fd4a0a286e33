/*
 * Draws a PK score panel with both sides' avatars, nicknames, scores, a progress bar split between
 * them, a countdown, and a win or lose badge. bindInfo computes sidesSwapped from the PK id, and
 * every placement method then reads it to decide whether this room sits on the left or the right.
 * bindInfo should therefore run before bindPkBean for consistent placement. A single
 * CountDownTimer is shared: it is replaced by setDuration and cancelled by hide and by the
 * ON_DESTROY event when the view is registered as a lifecycle observer.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.chatroom.entity.message.PkBean;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import dalnelin.BitmapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.AppConfig;

import androidx.lifecycle.LifecycleObserver;

public class LivePkView extends FrameLayout implements LifecycleObserver {
    public Context context;

    @BindView(R2.id.iv_live_pk_avatar_left)
    public ImageView mIvAvatarLeft;
    @BindView(R2.id.iv_live_pk_avatar_right)
    public ImageView mIvAvatarRight;
    @BindView(R2.id.iv_live_pk_loading)
    public ImageView mIvLoading;
    @BindView(R2.id.tv_live_pk_nick_left)
    public TextView mTvNickLeft;
    @BindView(R2.id.tv_live_pk_nick_right)
    public TextView mTvNickRight;
    @BindView(R2.id.tv_live_pk_score_left)
    public TextView mTvScoreLeft;
    @BindView(R2.id.tv_live_pk_score_right)
    public TextView mTvScoreRight;
    @BindView(R2.id.pb_live_pk_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R2.id.fl_live_pk_lucky_left)
    public FrameLayout mFlLuckyLeft;
    @BindView(R2.id.fl_live_pk_lucky_right)
    public FrameLayout mFlLuckyRight;
    @BindView(R2.id.iv_live_pk_result)
    public ImageView mIvResult;
    @BindView(R2.id.tv_live_pk_time)
    public TextView mTvTime;
    @BindView(R2.id.tv_live_pk_type)
    public TextView mTvPkType;
    @BindView(R2.id.iv_live_pk_winning_streak)
    public ImageView mIvWinningStreak;
    @BindView(R2.id.tv_live_pk_winning_streak)
    public TextView mTvWinningStreak;
    @BindView(R2.id.ll_live_pk_winning_streak)
    public LinearLayout mLlWinningStreak;

    @BindView(R2.id.btn_live_pk_nav_left)
    public MaterialButton mBtnNavLeft;
    @BindView(R2.id.btn_live_pk_nav_right)
    public MaterialButton mBtnNavRight;

    @BindView(R2.id.cl_live_pk_fan)
    public ConstraintLayout mClFan;
    @BindView(R2.id.tv_live_pk_fan_nick)
    public TextView mTvFanNick;
    @BindView(R2.id.iv_live_pk_fan_avatar)
    public ImageView mIvFanAvatar;

    /**
     * At most one timer runs; setDuration cancels the previous one before creating the next.
     */
    public CountDownTimer countDownTimer;
    public PkViewDetailListener detailListener;
    /**
     * Once setDuration has run, bindPkBean stops restarting the countdown from each pushed bean's
     * time.
     */
    public boolean timerStarted;

    public LivePkView(Context context) {
        this(context, null);
    }

    public LivePkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void hide() {
        setVisibility(GONE);
        cancelTimer();
    }

    /**
     * The PK id is split on "-" and its first part is read as a room id. Example: id "100-200",
     * room 200 and mixOne 1 give a swap, because 100 is not 200. Non-numeric parts throw
     * NumberFormatException.
     */
    public void bindInfo(PkInfoResponse info, int roomId, String nick) {
        String pkId = info.getPkId();
        if (pkId != null) {
            String[] split = pkId.split("-");
            int tr = Integer.parseInt(split[0]);
            int ti = Integer.parseInt(split[1]);
            sidesSwapped = info.getMixOne() == 1 && tr != roomId;
        }
        updateScores(info.getScore(), info.getOtherScore());

        loadAvatars(info.getAvatar(), info.getOtherAvatar());
        setNicks(nick, info.getOtherName());

        setViewByRandomStatus(info);
        setDuration(info.getTime());

        mClFan.setVisibility(GONE);
        // Stage 2 shows the result, and the winner id must parse as an integer. Otherwise any
        // earlier result badge is hidden.
        if (info.getStage() == 2) {
            showResult(roomId, Integer.parseInt(info.getWinUserId()), info.getFansAvatar(), info.getFansName());
        } else {
            mIvResult.setVisibility(GONE);
        }

        setVisibility(VISIBLE);
    }

    private void setViewByRandomStatus(PkInfoResponse info) {
        boolean isRandom = info.getIsRandom() == 1;
        String pkType = isRandom ? "PK排位" : "PK自由";
        mTvPkType.setText(pkType);
        // The winning-streak row appears only for ranked PKs in app type 1, though its icon and
        // text are still filled for any ranked PK.
        mLlWinningStreak.setVisibility(isRandom && AppConfig.getAppType() == 1 ? VISIBLE : GONE);
        if (isRandom) {
            int victoryType = info.getVictoryType();
            mIvWinningStreak.setImageResource(victoryType == 3 ? R.drawable.live_pk_ic_winning_streak_small : R.drawable.live_pk_ic_winning_streak_big);
            // Shows current over next streak target, for example "3/5".
            mTvWinningStreak.setText(String.format(Locale.getDefault(), "%1$d/%2$d", info.getCvictory(), info.getNextVictory()));
        }
    }

    public void bindPkBean(PkBean bean, int roomId, String avatar, String nick) {
        updateScores(bean.getScore(), bean.getOtherScore());

        if (bean.getLucky() == 1) {
            // The lucky badge goes to the right container only when sides are swapped and the
            // bean's ti equals this room; otherwise it goes to the left.
            ViewGroup destParent = sidesSwapped && bean.getTi() == roomId ? mFlLuckyRight : mFlLuckyLeft;
            showLuckyBadge(destParent);
        }
        if (!timerStarted) {
            setDuration(bean.getTime());
        }
        setVisibility(VISIBLE);
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_live_pk, this));
        // A maximum of 1000 gives per-mille resolution for the score share computed in
        // updateScores.
        mProgressBar.setMax(1000);
    }

    private void setNicks(String nick, String otherName) {
        String nickLeft = sidesSwapped ? otherName : nick;
        String nickRight = sidesSwapped ? nick : otherName;
        mTvNickLeft.setText(nickLeft);
        mTvNickRight.setText(nickRight);
    }

    /**
     * The streak row triggers onWinningStreakClick, and both nav buttons trigger onPkInfoClick.
     */
    @OnClick({R2.id.ll_live_pk_winning_streak, R2.id.btn_live_pk_nav_left, R2.id.btn_live_pk_nav_right})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_live_pk_winning_streak) {
            if (detailListener != null) {
                detailListener.onWinningStreakClick();
            }
        } else {
            if (detailListener != null) {
                detailListener.onPkInfoClick();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger2.info("LivePkView onDestroy");
        cancelTimer();
    }

    /**
     * The countdown lasts time seconds and ticks every second. A shared Date and an "mm:ss"
     * formatter in UTC render the remaining milliseconds with no zone offset, so 75000 ms left
     * prints 01:15.
     */
    public void setDuration(int time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        date.setTime(time);
        mTvTime.setText(format.format(date));

        timerStarted = true;
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                date.setTime(millisUntilFinished);
                String s = format.format(date);
                mTvTime.setText(s);
            }

            @Override
            public void onFinish() {
                mTvTime.setText(R.string.pk_finish_time);
            }
        };
        countDownTimer.start();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOnPkViewDetailListener(PkViewDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * The badge gets a random left margin below the container width minus the badge width. When
     * that difference is zero or negative, for example before layout, 200 is used as the bound.
     * The badge fades in from transparent over two seconds and is then removed.
     */
    private void showLuckyBadge(final ViewGroup container) {
        final ImageView badge = new ImageView(context);
        badge.setImageResource(R.drawable.icon_live_pk_lucky);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Random random = new Random();
        int leftMarin = ScreenUtils.getViewWidth(container) - ScreenUtils.getViewWidth(badge);
        if (leftMarin <= 0) {
            leftMarin = 200;
        }
        layoutParams.setMargins(random.nextInt(leftMarin), 0, 0, 0);
        badge.setLayoutParams(layoutParams);
        container.addView(badge);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(badge, "alpha", 0f, 1f);
        alphaAnimator.setDuration(2000);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(badge);
            }
        });
        alphaAnimator.start();
    }

    public void showResult(int roomId, int winUserId, String fansAvatar, String fansName) {
        // winUserId is compared against the room id. Without a swap, this room has won when the
        // winner is this room id. With a swap, the check is reversed.
        boolean isWin = sidesSwapped ? roomId != winUserId : roomId == winUserId;
        mIvResult.setImageResource(isWin ? R.drawable.live_pk_ic_win : R.drawable.live_pk_ic_lose);
        mIvResult.setVisibility(VISIBLE);

        // The fan card is shown only in app type 1, and only when an avatar or a name is present.
        // bindInfo hides it beforehand, so a result with neither keeps it hidden.
        if (AppConfig.getAppType() == 1) {
            if (!TextUtils.isEmpty(fansAvatar) || !TextUtils.isEmpty(fansName)) {
                mClFan.setVisibility(VISIBLE);
            }
            BitmapHelper.loadImageNoAnimationPlaceholder(context, mIvFanAvatar, fansAvatar, R.drawable.ivp_common_default_avatar_80);
            mTvFanNick.setText(fansName);
        }
    }

    private void loadAvatars(String avatar, String otherAvatar) {
        String avatarLeft = sidesSwapped ? otherAvatar : avatar;
        String avatarRight = sidesSwapped ? avatar : otherAvatar;
        BitmapHelper.loadImageNoAnimation(context, mIvAvatarLeft, avatarLeft);
        BitmapHelper.loadImageNoAnimation(context, mIvAvatarRight, avatarRight);
    }

    /**
     * True when this room's data belongs on the right half; set by bindInfo and read by all
     * placement helpers.
     */
    public boolean sidesSwapped;

    /**
     * Each side label moves with its score when sides swap. Progress is the left share times 1000:
     * left 30 and right 10 give 0.75, so 750. Both at zero gives an even 500, avoiding division by
     * zero.
     */
    private void updateScores(int ourScore, int othersScore) {
        int scoreLeft = sidesSwapped ? othersScore : ourScore;
        int scoreRight = sidesSwapped ? ourScore : othersScore;

        String prefixLeft = sidesSwapped ? "对方" : "我方";
        String posfixRight = sidesSwapped ? "我方" : "对方";

        mTvScoreLeft.setText(String.format(Locale.getDefault(), "%s%d", prefixLeft, scoreLeft));
        mTvScoreRight.setText(String.format(Locale.getDefault(), "%d%s", scoreRight, posfixRight));

        if (scoreLeft == 0 && scoreRight == 0) {
            mProgressBar.setProgress(500);
        } else {
            float ratio = scoreLeft / (float) (scoreLeft + scoreRight);
            mProgressBar.setProgress((int) (1000 * ratio));
        }
    }

    public void hideLoading() {
        mIvLoading.setVisibility(GONE);
    }

    public void setNavVisible(boolean show) {
        // The nav button shown is always on the opponent's half: the right one normally, the left
        // one when sides are swapped.
        MaterialButton btn = sidesSwapped ? mBtnNavLeft : mBtnNavRight;
        btn.setVisibility(show ? VISIBLE : GONE);
    }

    public interface PkViewDetailListener {
        void onPkInfoClick();
        void onWinningStreakClick();
    }
}
