/*
 * Runs the host side of a live broadcast: the host edits a title on a prepare panel and taps go,
 * and after a microphone probe the publisher starts sending to the room's media URL while a
 * three-step digit countdown plays. Setup goes initView, which binds views and inflates the
 * preview surface, then initEvent, which wires clicks, registers a call-state listener, builds the
 * publisher and installs a process-wide crash handler. Two flags gate teardown: pushing tracks the
 * publisher, and streamStarted tracks whether the chat server was told the broadcast began. A
 * phone call, the exit tap or a background-thread error each run stopStream, stopPush and
 * finishLive; the last shows viewer and gold totals fetched from the server.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.publish.ImiPublisher;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.util.SystemUtils;
import api.client.MiscApi;
import dalnelin.DalneLin;
import dalnelin.DalneLinImpl;
import dalnelin.SdkInstance;
import com.google.gson.Gson;
import popmenu.OverflowPopupMenu;
import rtmp.PushEventHandler;

import com.welvidor.natives.ivp.mobile.bean.MobStatisticBean;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import java.io.IOException;

import org.json.JSONObject;

public class IvpHostMediaPushActivity extends IvpBaseLiveRoomActivity {
    private static String TAG = "IvpHostMediaPushActivity";
    private ImageView closeButton;
    private ImageView shareWechatButton;
    private ImageView shareQqButton;
    private ImageView shareQzoneButton;
    private ImageView shareCircleButton;
    private EditText titleEdit;
    private Button goButton;
    private TextView finishPersonText;
    private TextView finishBeansText;
    private ImageView digitImage;
    private AnimatorSet countdownAnimator;
    private SurfaceView previewSurface;
    private ImiPublisher livePusher;
    /**
     * Toggle states handed to the overflow menu each time it opens; flashOn is also cleared on a
     * camera switch and when the activity goes to background.
     */
    private boolean flashOn;
    private boolean beautyOn;
    private boolean thinOn;
    /**
     * Starts true; onStop clears it when the app leaves the foreground or the screen is off, and
     * onResume sets it back, with each change reported through stopAnimations.
     */
    private boolean foreground = true;
    /**
     * The handler that was installed before startPlayHeart replaced it; crashes the custom handler
     * does not absorb are passed here, and onDestroy puts it back.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * True from initBeGuardPanel until stopPush; gates camera release and reopen in
     * onPause/onResume and the foreground report.
     */
    private boolean pushing;
    /**
     * Counts down from 3; initGiftDisplay decrements it before indexing digitDrawables, so the
     * images are shown at indexes 2, 1, 0 in that order.
     */
    private int digitCountdown = 3;
    private int[] digitDrawables = new int[]{
            R.drawable.ivp_live_room_start_push_digit_1,
            R.drawable.ivp_live_room_start_push_digit_2,
            R.drawable.ivp_live_room_start_push_digit_3
    };
    /**
     * Set when startBroad is sent to the chat client and cleared when stopBroad is sent, so each
     * command goes out at most once per start.
     */
    private boolean streamStarted;
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the off-hook state ends the broadcast, with the same three teardown calls as
            // the exit button; idle and ringing only log.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger2.debug(TAG, "onCallStateChanged ,CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    stopStream();
                    stopPush();
                    finishLive();
                    Logger2.debug(TAG, "onCallStateChanged ,CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger2.debug(TAG, "onCallStateChanged ,CALL_STATE_RINGING");
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    private String title;
    private TelephonyManager telephonyManager;

    /**
     * NEW_TASK lets callers start this from a non-Activity context. The room URL argument is
     * stored under the mediaUrl extra.
     */
    public static void start(Context context, String roomId, int hostId, String roomUrl) {
        Intent intent = new Intent(context, IvpHostMediaPushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId", roomId);
        intent.putExtra("hostId", hostId);
        intent.putExtra("mediaUrl", roomUrl);
        context.startActivity(intent);
    }

    @Override
    public void initRoomType() {
        rtmpHandler.sendEmptyMessage(0);
    }

    /**
     * Marks the publisher as running, tells the chat server the broadcast started if the chat link
     * is already up and no start was sent yet, and schedules the first statistics refresh 10
     * seconds out; statsRunnable then reposts itself.
     */
    public void initBeGuardPanel() {
        Logger2.debug(TAG, "start push:" + mMediaUrl);
        pushing = true;
        if (chatConnected && !streamStarted) {
            startAndCreateStream();
        }
        handler.postDelayed(statsRunnable, 10 * 1000);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        cameraBtn.setOnClickListener(this);
        shareWechatButton.setOnClickListener(this);
        shareQqButton.setOnClickListener(this);
        shareQzoneButton.setOnClickListener(this);
        shareCircleButton.setOnClickListener(this);
        titleEdit.setOnClickListener(this);
        goButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Hides the share row for special channels; INVISIBLE keeps its space in the layout.
        if (SystemUtils.isSpecialChannel()) {
            findViewById(R.id.share_ll).setVisibility(View.INVISIBLE);
        }
        // Room widgets stay hidden until the host taps go; sendWelcomeMessage shows
        // liveRoomContainer and actionControlView again.
        liveRoomContainer.setVisibility(View.GONE);
        actionControlView.setVisibility(View.GONE);
        ScreenUtils.setViewMargin(inputPanel, 0, ScreenUtils.getStatusBarHeight(this));
        giftBtn.setVisibility(View.GONE);
        firstChargeIv.setVisibility(View.GONE);
        newNobleIv.setVisibility(View.GONE);
        playMediaFrameLayout.setVisibility(View.GONE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Builds the publisher against previewSurface, so initView must have inflated the surface
        // stub before this runs.
        isNoPanelShowing();
    }

    /**
     * Only while pushing, sends the room id and a state code with the fixed request code 2194: 2
     * when foreground is true, 1 when false. The response is ignored.
     */
    private void stopAnimations() {
        if (pushing) {
            RtHttp.getInstance()
                    .setObservable(
                            MiscApi.fetchObjectInfo(
                                    RequestParams.buildTypeRoomParams(
                                            mRoomId,
                                            foreground ? 2 : 1
                                    ), 2194
                            )
                    )
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The prepare panel comes from a ViewStub; inflate returns the panel root, which later
        // code hides or shows as inputPanel.
        livePrepareStub = (ViewStub) findViewById(R.id.live_room_host_prepare_stub);
        inputPanel = livePrepareStub.inflate();
        prepareKeyboardLayout = (RelativeLayout) inputPanel.findViewById(R.id.ivp_live_prepare_keybord);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        shareWechatButton = (ImageView) findViewById(R.id.share_wechat);
        shareQqButton = (ImageView) findViewById(R.id.share_qq);
        shareQzoneButton = (ImageView) findViewById(R.id.share_qzone);
        shareCircleButton = (ImageView) findViewById(R.id.share_circle);
        titleEdit = (EditText) findViewById(R.id.start_broadcast_title_edt);
        goButton = (Button) findViewById(R.id.ivp_live_btn_go);
        finishPersonText = (TextView) findViewById(R.id.ivp_live_finish_person);
        finishBeansText = (TextView) findViewById(R.id.ivp_live_finish_beans);
        digitImage = (ImageView) findViewById(R.id.iv_start_push_digit);
        ViewStub mobLiveStub = (ViewStub) findViewById(R.id.vs_mob_live);
        ViewStub mobSurfaceStub = (ViewStub) findViewById(R.id.vs_mob_surface);
        // Inflating the surface stub here yields previewSurface, which isNoPanelShowing attaches
        // to the publisher.
        View mobSurfaceView = mobSurfaceStub.inflate();
        previewSurface = (SurfaceView) mobSurfaceView.findViewById(R.id.glsv_mob_live);
    }

    @Override
    public boolean isMobLiveMode() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // While the overflow menu is open the talk list is made visible, and the dismiss listener
        // hides it again. The menu is built with the camera count and the current toggle states.
        if (v.getId() == R.id.camera_btn) {
            setTalkListVisible(true);
            PopupWindow menu = new OverflowPopupMenu(this,
                    Camera.getNumberOfCameras(), flashOn, beautyOn, thinOn, this);
            menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTalkListVisible(false);
                }
            });
            menu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.menu_live_flash) {
            // Flash toggling is skipped on the front-facing camera, and this early return also
            // skips super.onClick.
            if (livePusher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return;
            }
            flashOn = !flashOn;
            livePusher.setFlashOn(flashOn);
        } else if (v.getId() == R.id.menu_live_camera_toggle) {
            // Cycles camera ids modulo the count: with two cameras, id 0 goes to 1 and id 1 goes
            // back to 0. flashOn is cleared so the menu shows flash off after a switch.
            if (livePusher.getCameraCount() > 0) {
                livePusher.switchCamera(
                        (livePusher.getCameraId() + 1) % livePusher.getCameraCount());
                flashOn = false;
            }
        } else if (v.getId() == R.id.menu_live_beauty) {
            // Beauty and thin only flip their flags, which are read the next time the overflow
            // menu opens; returning skips super.onClick.
            beautyOn = !beautyOn;
            return;
        } else if (v.getId() == R.id.menu_live_thin) {
            thinOn = !thinOn;
            return;
        } else if (v.getId() == R.id.share_wechat) {
            // Each of the four share buttons calls forwardLiveCallback with the same download page
            // link, a title built from the host's nickname, the fixed description and the avatar,
            // differing only in the trailing integer code (2, 3, 0, 1 in the order below).
            DalneLinImpl.getInstance().forwardLiveCallback(this, UrlHelper.getDownloadPageUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des), getCurrentUser().getAvatarUrl(), 2);
        } else if (v.getId() == R.id.share_circle) {
            DalneLinImpl.getInstance().forwardLiveCallback(this, UrlHelper.getDownloadPageUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des), getCurrentUser().getAvatarUrl(),
                    3);
        } else if (v.getId() == R.id.share_qq) {
            DalneLinImpl.getInstance().forwardLiveCallback(this, UrlHelper.getDownloadPageUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des), getCurrentUser().getAvatarUrl(), 0);
        } else if (v.getId() == R.id.share_qzone) {
            DalneLinImpl.getInstance().forwardLiveCallback(this, UrlHelper.getDownloadPageUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des), getCurrentUser().getAvatarUrl(), 1);
        } else if (v.getId() == R.id.close_btn) {
            finish();
        } else if (v.getId() == R.id.ivp_live_btn_go) {
            // Go button: runs the entry check and, if it passes, starts publishing.
            sendWelcomeMessage();
        } else if (v.getId() == R.id.iv_mob_exit) {
            // Exit sequence shared with the call listener and the crash handler: stop the
            // chat-side stream, release the publisher, then show the finish screen.
            stopStream();
            stopPush();
            finishLive();
        }
        // Reached by every branch except those that return early above.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the handler saved by startPlayHeart so later uncaught exceptions no longer
        // reach this activity's recovery code.
        Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
        // Stops the 10-second statistics loop.
        handler.removeCallbacks(statsRunnable);
        if (telephonyManager != null) {
            // The listener is unregistered with LISTEN_NONE before the field is cleared, since
            // listen needs the same instance that was registered.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        stopPush();
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is given up while paused and reopened in onResume, only while publishing.
        if (pushing) {
            livePusher.releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from background: the flag flips back and the server gets the foreground code
        // 2.
        if (!foreground) {
            foreground = true;
            stopAnimations();
        }
        if (pushing) {
            livePusher.openCamera();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When finishing, only the chat-side stop is sent here; the publisher is released in
        // onDestroy through stopPush.
        if (isFinishing()) {
            stopStream();
        } else {
            // isScreenOn is taken as false when the power service is unavailable, so a missing
            // service counts as screen off.
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn =
                    powerManager != null ? powerManager.isScreenOn() : false;
            // Leaving the app or turning the screen off marks background, drops the flash flag and
            // reports code 1.
            if (!SystemUtils.isAppInForeground(IvpHostMediaPushActivity.this) || !isScreenOn) {
                foreground = false;
                flashOn = false;
                stopAnimations();
            }
        }
    }

    private void isNoPanelShowing() {
        livePusher = new ImiPublisher();
        // Video size 1280x720 and encoder size 368x640 are set before the preview is attached; the
        // listener callbacks below only log or do nothing.
        livePusher.setVideoSize(1280, 720);
        livePusher.setEncoderSize(368, 640);
        livePusher.attachPreview(previewSurface);
        livePusher.setEncoderListener(new PushEventHandler.Listener() {
            @Override
            public void onRtmpStarted(String url) {

            }

            @Override
            public void onConnectResult(String url) {
                Logger2.info(TAG, " onConnectResult");
            }

            @Override
            public void onChatServiceConnecting(String url) {
                Logger2.info(TAG, " onChatServiceConnecting");
            }

            @Override
            public void onRtmpMessage(String url) {

            }

            @Override
            public void onRtmpStopped(String url) {
                Logger2.info(TAG, " onRtmpStopped");
            }

            @Override
            public void onRtmpDisconnected(String url) {
                Logger2.info(TAG, " onRtmpDisconnected");
            }

            @Override
            public void onRateChanged(double rate) {

            }
        });
        // The crash handler is installed only once the publisher exists, because its recovery
        // paths call stopPush on it.
        startPlayHeart();
    }

    /**
     * Saves the current process-wide uncaught-exception handler, then swaps in one that sorts
     * exceptions by message, type and thread.
     */
    private void startPlayHeart() {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Logger2.error(e.getMessage());
            e.printStackTrace();
            // Exceptions whose message contains "Network is weak" are dropped: logged, not
            // recovered from and not passed on.
            if (e.getMessage() != null && e.getMessage().contains("Network is weak")) {
                return;
            } else if (t != Looper.getMainLooper().getThread()
                    && (e instanceof IOException || e instanceof IllegalStateException)) {
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    showToast(R.string.imi_live_net_disconnect_tip);
                    stopStream();
                    stopPush();
                    finishLive();
                });
            } else if (e instanceof NullPointerException
                    && t != Looper.getMainLooper().getThread()) {
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    showToast(R.string.imi_live_error_tip);
                    stopStream();
                    stopPush();
                    finishLive();
                });
            } else {
                if (defaultExceptionHandler != null) {
                    defaultExceptionHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * Each call shows the next digit and scales it through 1.5, 0.6, 1, 0.8 over 800 ms, and
     * onAnimationEnd calls back in. With digitCountdown at 3 the images are digitDrawables[2],
     * [1], [0]; the fourth call sees 0, hides the image and calls requestNewUserWelfare, about 2.4
     * seconds after the first digit.
     */
    private void initGiftDisplay() {
        if (digitCountdown > 0) {
            digitImage.setImageResource(digitDrawables[--digitCountdown]);
            countdownAnimator = new AnimatorSet();
            ObjectAnimator scaleXandYAnimator1 = ObjectAnimator.ofFloat(digitImage, "scaleX",
                    1.5f, 0.6f, 1f, 0.8f);
            ObjectAnimator scaleXandYAnimator2 = ObjectAnimator.ofFloat(digitImage, "scaleY",
                    1.5f, 0.6f, 1f, 0.8f);
            countdownAnimator.playTogether(scaleXandYAnimator1, scaleXandYAnimator2);
            countdownAnimator.setDuration(800);
            countdownAnimator.setInterpolator(new DecelerateInterpolator());
            countdownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    digitImage.setVisibility(View.VISIBLE);
                    Logger2.debug(TAG, "onAnimationStart() returned: " + "onAnimationStart()");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The next digit starts, or the sequence ends, as soon as this animation
                    // finishes.
                    initGiftDisplay();
                    if (digitCountdown == 0) {
                        digitImage.invalidate();
                    }
                }
            });
            countdownAnimator.start();
        } else {
            digitImage.setVisibility(View.GONE);
            requestNewUserWelfare();
        }
    }

    private void sendWelcomeMessage() {
        // Does anything only when the SDK instance is a DalneLinImpl; the work runs in the
        // callback given to checkHallEntry.
        DalneLin dalneLin = SdkInstance.getInstance();
        if (dalneLin instanceof DalneLinImpl) {
            ((DalneLinImpl) dalneLin).checkHallEntry(IvpHostMediaPushActivity.this, () -> {
                // Without a positive user id nothing starts.
                if (getUid() <= 0) {
                    return;
                }
                title = titleEdit.getText().toString().trim();
                // Microphone probe: an AudioRecord at 44100 Hz stereo 16-bit with twice the
                // minimum buffer. If it cannot initialize, the host gets a toast and publishing
                // never starts.
                int audioMinBufSize = AudioRecord.getMinBufferSize(44100,
                        AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                int audioBufSize = audioMinBufSize * 2;
                final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                        audioBufSize);
                boolean audioRecordReady =
                        audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED;
                if (!audioRecordReady) {
                    showToast(R.string.imi_live_mic_not_support);
                    audioRecord.release();
                    return;
                }
                // The probe is released before publishing starts, so its recorder resources are
                // freed before the publisher runs.
                audioRecord.release();
                livePusher.startPublishing(mMediaUrl);
                Logger2.debug(TAG, "==> push to mMediaUrl: " + mMediaUrl);
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
                }
                liveRoomContainer.setVisibility(View.VISIBLE);
                actionControlView.setVisibility(View.VISIBLE);
                releaseGiftQueue();
                inputPanel.setVisibility(View.GONE);
                if (chatInputView.isShowKeyBoard) {
                    skipKeyboardToggle = true;
                }
                // The countdown starts 500 ms after the prepare panel is swapped for the room
                // view.
                new Handler().postDelayed(IvpHostMediaPushActivity.this::initGiftDisplay, 500);
                // Called after startPublishing, so pushing becomes true only once the publisher
                // has been started.
                initBeGuardPanel();
            });
        }
    }

    @Override
    public void onRoomCallback() {

    }

    /**
     * Sends startBroad with the host uid, asks the chat client to create the stream for the room,
     * and sets streamStarted so initBeGuardPanel does not send it again.
     */
    private void startAndCreateStream() {
        Logger2.debug(TAG, "startAndCreateStream!!!!");
        sendStreamCmd(true, String.valueOf(getUid()), title);
        sendUserInfo(String.valueOf(getUid()), getCurrentUser().getNickName());
        streamStarted = true;
    }

    private void stopPush() {
        Logger2.debug(TAG, "StopPush");
        pushing = false;
        livePusher.stopAndRelease();
    }

    /**
     * Does nothing unless a start was sent; clearing the flag means repeated calls from the
     * several teardown paths send stopBroad only once.
     */
    private void stopStream() {
        if (streamStarted) {
            Logger2.debug(TAG, "StopVideoCmd!!!!");
            sendStreamCmd(false, String.valueOf(getUid()), "");
            streamStarted = false;
        }
    }

    private void sendUserInfo(String uid, String nickName) {
        chatClient.createStream(mRoomId, uid);
    }

    private void sendStreamCmd(boolean start, String uid, String streamTitle) {
        // Maps the boolean to the command string startBroad or stopBroad.
        String cmd = start ? "startBroad" : "stopBroad";
        chatClient.sendVideoStartStop(uid, mRoomId, cmd);
    }

    /**
     * Switches to the finish layout and loads the session totals: open dialogs are closed,
     * mRoomC2dxUtils is released, and a request with code 2193 for the user id and mobile room id
     * returns JSON that Gson maps onto MobStatisticBean.
     */
    private void finishLive() {
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);
        if (userDialog != null) {
            userDialog.dismiss();
        }
        if (hostDialog != null) {
            hostDialog.dismiss();
        }
        mRoomC2dxUtils.release();
        inputPanel.setVisibility(View.GONE);
        finishBroadcastLayout.setVisibility(View.VISIBLE);
        RtHttp.getInstance()
                .setObservable(
                        MiscApi.fetchObjectInfo(
                                RequestParams
                                        .buildUserRoomFromParams(getUid(),
                                                UserStore.getMobileRoomId()), 2193
                        )
                )
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Gson jsonMapper = new Gson();
                        MobStatisticBean statisticBean = jsonMapper
                                .fromJson(jsonObject.toString(), MobStatisticBean.class);
                        showStatistics(statisticBean);
                    }
                });
    }

    private void showStatistics(MobStatisticBean statisticBean) {

        // Only the number is colored red. With 125 viewers the text starts with 125 and the span
        // covers characters 0 to 3.
        String leftStr = statisticBean.getViewers() + "人看过";
        SpannableString spanString = new SpannableString(leftStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(redSpan, 0, (statisticBean.getViewers() + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finishPersonText.setText(spanString);

        // The gold text has a two-character prefix, so the span is offset by 2: with 40 golds it
        // runs from 2 to 4.
        leftStr = "收获" + statisticBean.getGolds() + "金豆";
        spanString = new SpannableString(leftStr);
        redSpan = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(redSpan, 2, (statisticBean.getGolds() + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        finishBeansText.setText(spanString);
    }

    /**
     * Created with the activity on the main thread; it runs statsRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Calls fetchJdBalance and reposts itself every 10 seconds until onDestroy removes it.
     */
    private Runnable statsRunnable = new Runnable() {
        @Override
        public void run() {
            fetchJdBalance();
            handler.postDelayed(this, 10 * 1000);
        }
    };

    @Override
    public void setGiftAmount(final long amount) {
        super.setGiftAmount(amount);
        // runOnUiThread runs at once on the main thread and posts otherwise, so callers on any
        // thread can update the coins label.
        runOnUiThread(() -> remainsCoinsText.setText(amount + ""));
    }
}
