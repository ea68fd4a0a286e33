/*
 * Runs a viewer's live-room screen on top of the base live-room activity. initView shows a loading
 * view. initEvent then builds an IjkVideoView, turns the media URL into an rtmp address and starts
 * playback. A 30-second timer ends the room if liveStarted is still false when it runs out.
 * Messages from the base class, passed to handleRoomMessage, control the gift panel, balance and a
 * timed progress counter. isUserMuted is the one teardown path that ends the room. The
 * screen-state receiver is registered only between onResume and onPause.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.mobile.bean.TalkToBean;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import app.gift.GiftNumDialog;
import app.gift.GiftPanelDialog;
import app.gift2.GiftDialogListener;
import app.util.DeviceUtil;
import app.util.Logger2;
import app.listener.GiftEventListener;

public class IvpUserMediaPlayActivity extends IvpBaseLiveRoomActivity implements GiftDialogListener {
    public IjkVideoView videoView;
    public ScreenStateReceiver screenReceiver;
    public GiftEventListener giftEffect;
    /**
     * -1 means no timed progress is running: 1033 with arg1 1 sets it back to -1, and any other
     * 1033 starts it at 0.
     */
    public int progress = -1;
    public int heartCount;
    public boolean giftEnabled;
    public GiftPanelDialog giftPanel;
    public GiftNumDialog giftNumDialog;
    public int editDownNum;
    // Advances the gift effect progress by 5 every 9 seconds
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progress += 5;
                    updateGiftEffect(progress, -1);
                    // Trace: starting from 0, twenty ticks 9 s apart reach 100. The value 100 is
                    // reported first, the limit check runs, progress resets to 0, and message 1
                    // reports the 0 one second later.
                    if (progress >= 100) {
                        giftManager.checkGiftLimit();
                        progress = 0;
                        progressHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // Tick 0 always reposts itself, so the loop stops only when the queue is
                    // cleared by 1033 with arg1 1 or by onDestroy.
                    progressHandler.sendEmptyMessageDelayed(0, 1000 * 9);
                    break;
                case 1:
                    updateGiftEffect(progress, -1);
                    break;
            }
        }
    };

    @Override
    public void initRoomType() {
        // 根据房间类型走不同的业务逻辑
        if (mEnterRoomData.getIsLive() == 1) {
            if (rtmpHandler != null) {
                rtmpHandler.sendEmptyMessage(0);
            }
        } else {
            userPrepareView.setVisibility(View.GONE);
            isUserMuted();
        }
    }

    public void isUserMuted() {
        // The teardown is wrapped in runOnUiThread because it is also reached from the timer and
        // from clearDisplay. It hides the room UI, shows the finish layout, and releases chat,
        // video surfaces, dialogs and mRoomC2dxUtils.
        runOnUiThread(() -> {
            if (giftPanel != null) {
                giftPanel.dismissAllowingStateLoss();
            }
            liveRoomContainer.setVisibility(View.GONE);
            // The keyboard is hidden explicitly only while the input has focus, and only if the
            // system service is available.
            if (inputFocused) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
                }
            }
            shutKeyBoard();
            CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);
            finishBroadcastLayout.setVisibility(View.VISIBLE);
            releaseChatClient();

            if (videoView != null) {
                videoView.releaseSurfaces();
            }
            if (hostDialog != null) {
                hostDialog.dismissAllowingStateLoss();
            }
            if (userDialog != null) {
                userDialog.dismissAllowingStateLoss();
            }
            mRoomC2dxUtils.release();
            hideLoading();

        });
    }

    public void initBarrageCheckBox() {
        String rtmpUrl = mMediaUrl.replace("http", "rtmp").replace(".flv", "");
        // The literal is never empty, so the tag is always "media".
        Logger2.debug("IvpBaseLiveRoomActivity".equals("") ? "" : "media", "==> " + rtmpUrl);
        videoView.setVideoUrl(rtmpUrl);
        V();
    }

    private void V() {
        // The timer is built inside runOnUiThread, so its callbacks run on the main looper. It
        // lasts 30000 ms and ticks every 1000 ms.
        runOnUiThread(() -> new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (liveStarted || isFinishing()) {
                    // Cancelling on a tick stops onFinish from firing once playback has started or
                    // the activity is closing.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!liveStarted) {
                    isUserMuted();
                }
            }
        }.start());
    }

    public void initBeGuardPanel() {
        // Listens for screen on, screen off and unlock. The receiver only logs these.
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_SCREEN_ON);// 屏幕点亮
        intent.addAction(Intent.ACTION_SCREEN_OFF);// 屏幕变黑
        intent.addAction(Intent.ACTION_USER_PRESENT);// 屏幕解锁
        screenReceiver = new ScreenStateReceiver();
        registerReceiver(screenReceiver, intent);
    }

    public void initCleanSenseState() {
        // The null check plus reset makes a second call a no-op, so the unregister cannot run
        // twice for one registration.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvent() {
        // addVideoSurface has to run before initBarrageCheckBox, because the latter calls
        // setVideoUrl on videoView.
        super.initEvent();
        liveRoomContainer.setVisibility(View.VISIBLE);
        cameraBtn.setVisibility(View.GONE);
        remainsCoinsText.setVisibility(View.GONE);
        giftBtn.setOnClickListener(this);
        releaseGiftQueue();
        addVideoSurface();
        initBarrageCheckBox();
        // While typing, a touch on the chat list only dismisses the keyboard. Otherwise an
        // ACTION_DOWN with hearts enabled sends a heart. Returning false leaves the event to the
        // list's own handling.
        talkHistoryList.setOnTouchListener((view, motionEvent) -> {
            if (inputFocused) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (CleanSenseUtil.getInstance().isHeartEnabled()) {
                        W();
                    }
                }
            }
            return false;
        });
    }

    private void addVideoSurface() {
        videoView = new IjkVideoView(this);
        Rect outRect = new Rect();
        // The measured width and height are only logged. Layout always uses MATCH_PARENT.
        playMediaFrameLayout.getWindowVisibleDisplayFrame(outRect);

        int screen_width = Math.abs(outRect.width());
        int screen_height = Math.abs(outRect.height());
        Logger2.debug("IvpBaseLiveRoomActivity", "==> screen_width = " + screen_width);
        Logger2.debug("IvpBaseLiveRoomActivity", "==> screen_height = " + screen_height);

        // The same centered, full-size params object is applied to both the frame and the video
        // view.
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        vlp.gravity = Gravity.CENTER;
        playMediaFrameLayout.setLayoutParams(vlp);
        videoView.setLayoutParams(vlp);
        playMediaFrameLayout.addView(videoView);

        // startLive runs when the first frame is rendered.
        videoView.setRenderingStartListener(new IjkVideoView.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                startLive();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        livePrepareUserStub = (ViewStub) findViewById(R.id.ivp_live_prepare_user_stub);

        // If the stub is absent, userPrepareView, loadingIv and roomBgIv are not set here, but
        // showLoading still runs.
        if (livePrepareUserStub != null) {
            userPrepareView = livePrepareUserStub.inflate();
            loadingIv = (ImageView) userPrepareView.findViewById(R.id.iv_loading);
            roomBgIv = (ImageView) userPrepareView.findViewById(R.id.live_room_user_prepare_iv);
        }
        showLoading();
    }

    @Override
    public void clearDisplay() {
        Logger2.info("IvpBaseLiveRoomActivity", "onHostLiveEnd");
        isUserMuted();
    }

    @Override
    public void slideOutLoading() {
        // Slides the prepare view left by the full screen width, for example from 0 to -1080 on a
        // 1080-pixel display. The move takes 100 ms with acceleration.
        slideOutAnimator = ObjectAnimator.ofFloat(userPrepareView, "translationX", 0, -getResources()
                .getDisplayMetrics().widthPixels);
        slideOutAnimator.setDuration(100L).setInterpolator(new AccelerateInterpolator());
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is hidden and loading cleared only at the end of the animation, so
                // onLoadingHidden runs after the slide finishes.
                userPrepareView.setVisibility(View.GONE);
                hideLoading();
                onLoadingHidden();
            }
        });
        slideOutAnimator.start();
    }

    @Override
    public boolean isMobLiveMode() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.tv_focus) {
            followHost(mHostId);
        } else if (id == R.id.gift_btn) {
            // Until 1007 or 1008 sets giftEnabled, the gift button does nothing. The panel is
            // created once and reused.
            if (giftEnabled) {
                if (giftPanel == null) {
                    giftPanel = new GiftPanelDialog();
                }
                giftPanel.show(getSupportFragmentManager(), "giftPanel");
                // The input state is set to true while the panel shows. Message 1030 and
                // onGiftNumDialogDismiss set it back to false.
                setInputVisibleState(true);
                giftManager.refreshLimitStatus();
            }
        } else if (id == R.id.play_media_frame_layout) {
            if (CleanSenseUtil.getInstance().isHeartEnabled()) {
                W();
            }
        } else if (id == R.id.iv_mob_exit) {
            finish();
        }
    }

    private void W() {
        // If chat is connected but the input has focus, nothing happens. The toast appears only
        // when chat is disconnected.
        if (chatConnected) {
            if (!inputFocused) {
                // A delay of 0 queues the work on the view's thread instead of running it inline.
                heartBreakLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first tap, made while isLoading is false, picks a random drawable
                        // index, sets isLoading and sends the split string plus that index as a
                        // chat message. For example, index 3 appends "3". Later taps only add a
                        // local heart with the same index.
                        if (!isLoading) {
                            heartCount = heartBreakLayout.getRandomDrawableIndex();
                            isLoading = true;
                            String hartMessage =
                                    getString(R.string.imi_live_room_light_heart_split) + heartCount;
                            isPrivateChat = false;
                            sendTalkToServer(hartMessage, new TalkToBean(0, "", 0));
                        } else {
                            heartBreakLayout.addHeart(heartCount);
                        }
                    }
                }, 0);
            }
        } else {
            showToast(getString(R.string.imi_toast_common_connecting_server));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base setup is done before the room entry is reported.
        DeviceUtil.onEnterRoom(this, mHostId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with initBeGuardPanel in onResume: the receiver is unregistered and playback
        // paused, then restored when the activity resumes.
        initCleanSenseState();
        if (videoView != null) {
            videoView.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initBeGuardPanel();
        if (videoView != null) {
            videoView.startPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.releaseSurfaces();
        }
        // Clearing the queue stops pending ticks from calling updateGiftEffect after destroy.
        progressHandler.removeCallbacksAndMessages(null);
        // The field is nulled after the queue is cleared, so any later handleRoomMessage case 1033
        // call would throw.
        progressHandler = null;
    }

    @Override
    public void handleRoomMessage(Message msg) {
        // Codes not listed are ignored. Several cases check that the panel exists, because it is
        // only created on the first gift-button click.
        switch (msg.what) {
            case 1014:
                if (giftPanel != null) {
                    giftPanel.getGiftView().onGiftSent(msg);
                }
                break;
            case 1005:
                showBalancePromtDlg(mRoomId);
                break;
            case 1006:
                doPay(mContext, mRoomId, 2336);
                break;
            case 1007:
            // Codes 1007 and 1008 both only enable the gift button.
            case 1008:
                giftEnabled = true;
                break;
            case 1019:
                if (giftPanel != null) {
                    giftPanel.startGodWealthCountdown(msg.arg1);
                }
                break;
            case 1010:
                setGiftAmount(mEnterRoomData.getAmount());
                break;
            case 1029:
                fetchJdBalance();
                break;
            case 1009:
                if (giftPanel != null) {
                    giftPanel.refreshGiftView();
                }
                break;
            case 1032:
                // msg.obj must be a GiftEventListener, or the cast throws. The current progress is
                // pushed to the new listener straight away.
                giftEffect = (GiftEventListener) msg.obj;
                updateGiftEffect(progress, -1);
                break;
            case 1033:
                // arg1 1 stops the loop and reports -1. Any other value restarts at 0, with the
                // first tick 9 s later.
                if (msg.arg1 == 1) {
                    progressHandler.removeCallbacksAndMessages(null);
                    progress = -1;
                    updateGiftEffect(progress, -1);
                } else {
                    progress = 0;
                    progressHandler.sendEmptyMessageDelayed(0, 1000 * 9);
                }
                break;
            case 1031:
                giftManager.sendGift(msg.arg1);
                break;
            case 1034:
                // arg1 goes through as the coupleFlag, alongside the current progress.
                updateGiftEffect(progress, msg.arg1);
                break;
            case 1030:
                // When a gift-number dialog is open, its dismiss callback restores the input state
                // instead.
                if (giftNumDialog == null) {
                    setInputVisibleState(false);
                }
                break;
            case 1035:
                // A new dialog is made each time, and the number is reset to 0. Dismissing without
                // any edit therefore selects 0.
                giftNumDialog = new GiftNumDialog();
                giftNumDialog.show(getSupportFragmentManager(), "giftNum");
                editDownNum = 0;
                break;
        }
    }

    @Override
    public void onEditDown(int giftNum) {
        // Values above 3344 are capped, so 5000 is stored as 3344. Smaller and negative values
        // pass through unchanged.
        if (giftNum > 3344) {
            giftNum = 3344;
        }
        editDownNum = giftNum;
    }

    @Override
    public void onGiftNumDialogDismiss() {
        // Clearing the field lets 1030 act again. If the panel's dialog still exists, it receives
        // the edited number and is shown again.
        giftNumDialog = null;
        if (giftPanel != null && giftPanel.getDialog() != null) {
            giftPanel.setSelectedGiftNum(editDownNum);
            giftPanel.getDialog().show();
        } else {
            setInputVisibleState(false);
        }
    }

    /**
     * The parameter shadows the field, so callers choose which progress value is sent. The third
     * argument is always true.
     */
    private void updateGiftEffect(int progress, int coupleFlag) {
        if (giftEffect != null) {
            giftEffect.onItemsChecked(progress, coupleFlag, true);
        }
    }

    public static void start(Context context, int hostId, String userId, String mediaurl) {
        Intent intent = new Intent();
        intent.setClass(context, IvpUserMediaPlayActivity.class);
        intent.putExtra("hostId", hostId);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. The userId argument
        // is stored under "roomId".
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId", userId);
        intent.putExtra("mediaUrl", mediaurl);
        context.startActivity(intent);
    }

    public static void startFromIntent(Context context, int hostId, String userId, String mediaurl, Intent nIntent) {
        // Only the null branch starts the activity. A given intent is only filled in and tagged
        // "from" = "notification".
        if (nIntent == null) {
            nIntent = new Intent();
            nIntent.setClass(context, IvpUserMediaPlayActivity.class);
            nIntent.putExtra("hostId", hostId);
            nIntent.putExtra("roomId", userId);
            nIntent.putExtra("mediaUrl", mediaurl);
            context.startActivity(nIntent);
        } else {
            nIntent.setClass(context, IvpUserMediaPlayActivity.class);
            nIntent.putExtra("hostId", hostId);
            nIntent.putExtra("roomId", userId);
            nIntent.putExtra("mediaUrl", mediaurl);
            nIntent.putExtra("from", "notification");
        }
    }

    @Override
    public void setGiftAmount(final long amount) {
        super.setGiftAmount(amount);
        // amount is final so the Runnable can capture it. The panel update runs on the UI thread,
        // after the base handling.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (giftPanel != null) {
                    giftPanel.setBalance(amount);
                }
            }
        });
    }

    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three actions are logged at error level, and nothing else happens.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Logger2.error("IvpBaseLiveRoomActivity", "==> onScreenOn()");
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Logger2.error("IvpBaseLiveRoomActivity", "==> onScreenOff()");
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                Logger2.error("IvpBaseLiveRoomActivity", "==> onUserPresent()");
            }
        }
    }
}
