/*
 * Floating spot banner for gift messages. fill renders a SpotMessage into a text line, gift icon,
 * avatar and zone artwork, and slides the content panel in on every call after the first. Tapping
 * the avatar toggles the panel with slideIn and slideOut. Tapping the panel either asks the server
 * for a lucky spot or opens an info dialog, depending on a time window cached in CommonData.
 * Results leave through SpotListener, and the view also reacts to lifecycle resume and destroy
 * events.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.appcompat.app.AlertDialog;

import app.gift3.Analytics;

import chatroom.dialog.LiveSpotHideListener;
import chatroom.dialog.LiveSpotShowListener;

import api.client.GameApi;

import app.base.CommonData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import io.reactivex.functions.Action;

import app.http.RtHttp;

import dalnelin.BitmapHelper;

import androidx.lifecycle.LifecycleObserver;

import app.observer.ErrorHandlingObserver;

import app.util.AppConfig;
import app.util.Logger2;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.UnicodeUtils;

import app.live.ui.LoadingDialog;

public class LiveSpotView extends FrameLayout implements LifecycleObserver {
    @BindView(R.id.tv_layout_live_spot_content)
    public TextView mTvContent;
    @BindView(R.id.iv_layout_live_spot_gift)
    public ImageView mIvGift;
    @BindView(R.id.iv_live_spot_avatar)
    public ImageView mIvSpotAvatar;
    @BindView(R.id.iv_live_spot_foreground)
    public ImageView mIvSpotForeground;
    @BindView(R.id.iv_live_spot_effect)
    public ImageView mIvSpotEffect;
    @BindView(R.id.iv_live_spot_gift)
    public ImageView mIvSpotGift;
    @BindView(R.id.cl_live_spot_content)
    public View mClContent;
    @BindView(R.id.fl_live_spot_avatar)
    public FrameLayout mFLAvatar;
    @BindView(R.id.tv_live_spot_tag)
    public TextView mTvTag;

    /**
     * Created on the first showLoading call and reused by later requests.
     */
    public LoadingDialog loadingDialog;

    public SpotListener listener;

    public Context context;

    /**
     * currentHostId, area, message and totalPrice are set by fill and read later by the dialog and
     * click handlers, so those handlers need fill to have run first.
     */
    public String currentHostId;
    public int area;
    public SpotMessage message;
    public int totalPrice;

    /**
     * Colour of the highlighted segments of the content text; it is resolved once in initView.
     */
    public int highlightColor;

    /**
     * Stays true until the first fill, which shows the avatar frame directly instead of animating
     * the panel in.
     */
    public boolean firstFill = true;

    public Handler handler = new Handler();

    public LiveSpotView(Context context) {
        this(context, null);
    }

    public LiveSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // inflate with this view as root attaches the layout and returns this view, so ButterKnife
        // binds the @BindView fields and the @OnClick handler against the view itself.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_live_spot, this));
        highlightColor = ContextCompat.getColor(context, R.color.live_spot_dark);
    }

    public void fill(SpotMessage message, String currentHostId) {
        Logger2.debug("spot: fill " + message);

        this.message = message;
        this.currentHostId = currentHostId;

        // A curNo greater than zero switches to the lucky background and shows the number in a
        // tag. isLucky only picks the tag background, so with curNo 0 or less the tag is hidden
        // whatever isLucky is.
        boolean isLucky = message.getIsLuck() == 1;
        int curNo = message.getCurNo();
        if (curNo > 0) {
            mClContent.setBackgroundResource(R.drawable.spot_bg_lucky);
            mTvTag.setVisibility(VISIBLE);
            mTvTag.setText(String.valueOf(curNo));
            mTvTag.setBackgroundResource(isLucky ? R.drawable.spot_lucky_tag : R.drawable.spot_normal_tag);
        } else {
            mClContent.setBackgroundResource(R.drawable.spot_bg_normal);
            mTvTag.setVisibility(GONE);
        }

        // area must be stored before setAvatar below, because setAvatar picks the zone artwork
        // from it.
        area = message.getArea();
        totalPrice = message.getTotalPrice();

        SpanUtils spanUtils = buildSpanText(message);
        mTvContent.setText(spanUtils.create());
        BitmapHelper.loadRelativeImage(context, mIvGift, message.getGiftSn());
        setAvatar(message.getAvatar());

        // For example, the first message only makes the avatar frame visible. The second message
        // calls slideIn, which does nothing if the panel is already visible.
        if (firstFill) {
            mFLAvatar.setVisibility(VISIBLE);
            firstFill = false;
        } else {
            slideIn();
        }
    }

    /**
     * Builds one line from the message: timestamp, sender, receiver, total price, gift count and
     * gift name, with fixed words between them. Each append is followed by a colour call,
     * alternating highlightColor and white. Both names pass through Unicode-escape decoding and
     * appendLimited with a limit of 6.
     */
    private SpanUtils buildSpanText(SpotMessage message) {
        return new SpanUtils()
                .append(message.getTimestamp() + " ")
                .setForegroundColor(highlightColor)
                .appendLimited(UnicodeUtils.decodeUnicodeEscapes(message.getFn()), 6)
                .setForegroundColor(Color.WHITE)
                .append("送给了")
                .setForegroundColor(highlightColor)
                .appendLimited(UnicodeUtils.decodeUnicodeEscapes(message.getTn()), 6)
                .setForegroundColor(Color.WHITE)
                .append("价值")
                .setForegroundColor(highlightColor)
                .append(String.valueOf(message.getTotalPrice()))
                .setForegroundColor(Color.WHITE)
                .append("金豆的")
                .setForegroundColor(highlightColor)
                .append(String.valueOf(message.getGiftNum()))
                .setForegroundColor(Color.WHITE)
                .append("个")
                .setForegroundColor(highlightColor)
                .append(message.getGiftName())
                .setForegroundColor(Color.WHITE);
    }

    /**
     * Returns true when either cached bound is empty, so the first tap with nothing cached always
     * goes to the server. Once requestLuckySpot has stored the start and end times, the answer
     * comes from TimeUtils.isInPeriod on those two values.
     */
    private boolean isLuckyPeriod() {
        Logger2.debug(CommonData.pendingToken + ", " + CommonData.cachedCode);
        return TextUtils.isEmpty(CommonData.pendingToken)
                || TextUtils.isEmpty(CommonData.cachedCode)
                || TimeUtils.isInPeriod(CommonData.pendingToken, CommonData.cachedCode);
    }

    private void setAvatar(String avatarUrl) {
        // Scheme-less avatar URLs get an https prefix
        if (!avatarUrl.contains("http")) {
            avatarUrl = "https:" + avatarUrl;
        }
        BitmapHelper.loadImageNoAnimation(context, mIvSpotAvatar, avatarUrl);
        // area 1 selects the zone1 drawables, and any other value, including 0, falls through to
        // zone2. The same rule applies to the effect and gift images.
        mIvSpotForeground.setImageResource(area == 1 ? R.drawable.icon_live_spot_zone1 : R.drawable.icon_live_spot_zone2);
        // The effect resource must be an animation-list drawable, because the next line casts it
        // to AnimationDrawable and starts it; any other drawable type throws ClassCastException.
        mIvSpotEffect.setImageResource(area == 1 ? R.drawable.anim_live_spot_effect_zone1 : R.drawable.anim_live_spot_effect_zone2);
        ((AnimationDrawable) mIvSpotEffect.getDrawable()).start();
        mIvSpotGift.setImageResource(area == 1 ? R.drawable.icon_live_spot_gift_zone1 : R.drawable.icon_live_spot_gift_zone2);
    }

    public void slideIn() {
        // Animates only when the panel is not already VISIBLE, so repeated calls do not restart
        // the slide.
        if (mClContent.getVisibility() == VISIBLE) return;
        // Posted so the width is read after layout; before the first layout getWidth returns 0 and
        // the slide would cover no distance.
        post(() -> {
            int clWidth = mClContent.getWidth();
            // With a 240 px wide panel, translationX runs from 240 to 0 over 300 ms, so the panel
            // enters from the right edge.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mClContent, "translationX", clWidth, 0);
            animator.setDuration(300);
            animator.addListener(new LiveSpotShowListener(this));
            animator.start();
        });
    }

    public void slideOut() {
        // Mirror of slideIn: skips unless the panel is VISIBLE, then moves it from 0 out to its
        // full width on the right.
        if (mClContent.getVisibility() != VISIBLE) return;
        post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mClContent, "translationX", 0, mClContent.getWidth());
            animator.setDuration(300);
            animator.addListener(new LiveSpotHideListener(this));
            animator.start();
        });
    }

    public void showLoading() {
        // The dialog dims the window and ignores touches outside it, so it stays up until
        // dismissLoading is called.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setDimWindow();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View contentView = View.inflate(context, R.layout.dialog_live_spot_info, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_spot_title);
        ImageView ivImage = contentView.findViewById(R.id.iv_dialog_spot_zone);
        TextView tvContent = contentView.findViewById(R.id.tv_dialog_spot_content);

        // Reads totalPrice, area and message as left by the last fill; calling this before any
        // fill fails on message below.
        tvContent.setText(context.getString(R.string.dialog_spot_content, totalPrice));

        tvTitle.setText(area == 1 ? "本条焦点属于：花样年华" : "本条焦点属于：青葱岁月");
        ivImage.setImageResource(area == 1 ? R.drawable.icon_dialog_spot_zone1 : R.drawable.icon_dialog_spot_zone2);

        AlertDialog dialog = builder.setView(contentView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View btnNav = contentView.findViewById(R.id.btn_dialog_spot_nav);

        // When the spot's host equals the current room's host, the nav button and the
        // line_live_spot_dialog_buttons view are both hidden.
        String hostId = message.getHostId();
        btnNav.setVisibility(message.getHostId().equals(currentHostId) ? GONE : VISIBLE);
        contentView.findViewById(R.id.line_live_spot_dialog_buttons).setVisibility(hostId.equals(currentHostId) ? GONE : VISIBLE);
        btnNav.setOnClickListener(v -> {
            dialog.dismiss();
            // Navigation is refused with a toast when the app's current area differs from the
            // spot's area. Otherwise the captured hostId goes to the listener, if one is set.
            if (AppConfig.getArea() != area) {
                ToastUtils.showToastMessage("不是本区主播无法围观哦~");
                return;
            }
            if (listener != null) {
                listener.onNavigate(hostId);
            }
        });
        contentView.findViewById(R.id.btn_dialog_spot_known).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public View getContentView() {
        return mClContent;
    }

    @OnClick({R.id.iv_live_spot_avatar, R.id.cl_live_spot_content})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_live_spot_avatar) {
            Analytics.trackEvent(context, "entry_live_focus");
            // isShown also checks ancestors, so a panel inside a hidden parent counts as not shown
            // and gets slideIn.
            if (mClContent.isShown()) {
                slideOut();
            } else {
                slideIn();
            }
        } else if (id == R.id.cl_live_spot_content) {
            // The content tap reaches the server only inside the lucky period; outside it, the
            // info dialog opens without a request.
            if (isLuckyPeriod()) {
                requestLuckySpot();
            } else {
                showInfoDialog();
            }
        }
    }

    private void requestLuckySpot() {
        // Loading shows on subscribe and hides on either completion or error, so the dialog does
        // not stay up after a failure.
        RtHttp.getInstance().setObservable(GameApi.fetchLuckySpot(null, 2410)
                .doOnSubscribe(o -> showLoading())
                .doOnComplete((Action) this::dismissLoading)
                .doOnError(o -> dismissLoading())).subscribe(new ErrorHandlingObserver<LuckySpotResponse>() {
            @Override
            public void onNext(LuckySpotResponse response) {
                // The response's start and end times are cached in CommonData for the next
                // isLuckyPeriod check.
                CommonData.pendingToken = response.getStartTime();
                CommonData.cachedCode = response.getEndTime();

                // Result 0 passes the response and current message to the listener, which must be
                // set or this throws NullPointerException. Any other result falls back to the info
                // dialog.
                if (response.getResult() == 0) {
                    listener.onLuckySpot(response, message);
                } else {
                    showInfoDialog();
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // On every resume, a visible panel is slid out.
        if (mClContent.getVisibility() == VISIBLE) {
            slideOut();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clears everything queued on this handler. The slide runnables go through View.post
        // instead, so this call does not affect them.
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(SpotListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the hosting screen: onLuckySpot receives a successful lucky-spot response
     * together with the message it was requested for, and onNavigate receives the host id chosen
     * in the info dialog.
     */
    public interface SpotListener {
        void onLuckySpot(LuckySpotResponse response, SpotMessage message);

        void onNavigate(String hostId);
    }
}
