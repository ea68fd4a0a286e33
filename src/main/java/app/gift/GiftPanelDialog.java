/*
 * Bottom sheet holding the live room's gift picker, balance, count selector and send controls;
 * each action goes through the activity's LiveRoomGiftHelper. onAttach takes the room data and the
 * helper from the hosting IvpBaseLiveRoomActivity, and createView reads that room data later.
 * Child gift pages report back through onSendMsg: a tapped gift image becomes the highlighted
 * selection, and a new gift resets the count to 1. A successful send swaps the send button for a
 * 30-second fast-send control driven by a Timer. A separate CountDownTimer shows a mm:ss countdown
 * for the wealth banner.
 */
package app.gift;

import app.base.CommonData;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.gift2.GiftMessageHandler;
import app.gift3.LiveRoomGiftHelper;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.ui.MobGiftView;
import com.welvidor.natives.ivp.sdk.R;
import popmenu.PopMenu;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class GiftPanelDialog extends DialogFragment implements View.OnClickListener, GiftMessageHandler {

    public static final String TAG = "LiveRoomGiftPanel";
    
    /**
     * Preset counts indexed by menu position. Position 0 opens the custom-count flow instead of
     * reading this array, so giftNums[0] serves only as the default count of 1 when a new gift is
     * picked.
     */
    public static final int[] giftNums = {1, 22, 50, 66, 99, 100, 520, 999, 1314, 3344};

    public EnterRoomData roomData;
    public TextView balanceView;
    public RelativeLayout fastSendLayout;
    public RelativeLayout godWealthLayout;
    /**
     * Remaining fast-send seconds, set by startCountdown and resetCountdown and decremented by the
     * timer task.
     */
    public int countdown;
    public PopMenu giftNumMenu;
    public TextView timeCountView;
    public Button sendGiftButton;
    public TextView giftNumView;
    public ImageView selectedGiftImage;
    public TextView chargeView;
    public MobGiftView giftView;
    /**
     * Count sent with each gift; it starts at 1, and setSelectedGiftNum never lowers it below 1.
     */
    public int selectedGiftNum;
    public TextView godWealthTimerView;
    public LiveRoomGiftHelper presenter;
    public WealthCountdown godWealthCountdown;
    public Timer countdownTimer;
    
    public GiftPanelDialog() {
        // Set in the constructor so the frameless style applies before the dialog is created.
        this.setStyle(STYLE_NO_FRAME, 0);
        selectedGiftNum = 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Window attributes exist only once the dialog does, so sizing happens here: full width,
        // content height, pinned to the bottom.
        WindowManager.LayoutParams wl = this.getDialog().getWindow().getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);

        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);

        getDialog().setCanceledOnTouchOutside(true);
        
        // Posts code 1029 to the helper once the panel is set up; onDismiss posts 1030.
        presenter.postBundleMessage(1029, null);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be an IvpBaseLiveRoomActivity, or this cast throws ClassCastException;
        // createView, onActivityCreated and onDismiss depend on roomData and presenter being set
        // here.
        IvpBaseLiveRoomActivity liveActivity = (IvpBaseLiveRoomActivity) activity;
        roomData = liveActivity.getRoomData();
        presenter = liveActivity.getGiftHelper();
        presenter.setTargetUserId(roomData.getHostId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sendGift) {
            // The fast-send countdown starts only when trySendGift reports success.
            if (presenter.trySendGift(selectedGiftNum)) {
                startCountdown();
            }
        } else if (id == R.id.rl_fast_send) {
            resetCountdown();// 1.恢复30秒倒计时
            presenter.sendGift(selectedGiftNum);// 2.发送礼物
        } else if (id == R.id.tv_charge || id == R.id.tv_balance) {
            // Both the charge link and the balance text post code 1006.
            presenter.postBundleMessage(1006, null);
        } else if (id == R.id.tv_giftNum) {
            showGiftNumMenu(v);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.postBundleMessage(1030, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSendMsg(Message msg) {
        switch (msg.what) {
            case 1011:
                Bundle bundle = msg.getData();
                GiftInfo info = (GiftInfo) bundle.getSerializable("giftInfo");

                // A tap on the already highlighted image returns early, so the countdown and the
                // chosen count stay as they are.
                if (null != selectedGiftImage && selectedGiftImage == msg.obj) {
                    return;
                } else {
                    if (null != selectedGiftImage) {
                        selectedGiftImage.setVisibility(View.INVISIBLE);
                    }
                    selectedGiftImage = (ImageView) msg.obj;
                    selectedGiftImage.setVisibility(View.VISIBLE);
                    stopCountdown(); // 跟换礼物即停止快速送礼倒计时
                    // A new gift id, or no earlier selection, stores the gift and resets the count
                    // to 1; picking another image with the same gift id keeps the chosen count,
                    // for example 99.
                    if (null == presenter.getSelectedGift()
                            || info.getGiftId() != presenter.getSelectedGift().getGiftId()) {
                        presenter.setSelectedGift(info);
                        setSelectedGiftNum(giftNums[0]);
                    }
                }
                break;
            case 1032:
                presenter.postMessage(1032, 0, msg.obj);
                break;
            case 1015: // 重新请求礼物数据
                presenter.requestGiftList();
                break;
            case 1013:
                // Copies the label carried in obj onto the send button.
                sendGiftButton.setText((String) msg.obj);
            default:
                break;
        }
    }

    private View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.ivp_live_room_gift_panel, container);
        balanceView = (TextView) main.findViewById(R.id.tv_balance);
        chargeView = (TextView) main.findViewById(R.id.tv_charge);
        sendGiftButton = (Button) main.findViewById(R.id.btn_sendGift);
        fastSendLayout = (RelativeLayout) main.findViewById(R.id.rl_fast_send);
        timeCountView = (TextView) main.findViewById(R.id.tv_time_count);
        giftView = (MobGiftView) main.findViewById(R.id.giftview);
        godWealthTimerView = (TextView) main.findViewById(R.id.tv_godwealthTimer); // 上帝财富倒计时
        godWealthLayout = (RelativeLayout) main.findViewById(R.id.rl_godWealth);
        giftNumView = (TextView) main.findViewById(R.id.tv_giftNum);

        fastSendLayout.setVisibility(View.GONE);
        fastSendLayout.setOnClickListener(this);
        main.setOnClickListener(this);
        chargeView.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        sendGiftButton.setOnClickListener(this);
        giftNumView.setOnClickListener(this);

        // Shows the balance from the room data when the view is created; setBalance changes it
        // later.
        balanceView.setText("" + roomData.getAmount());
        // 数据绑定
        giftView.bindData(roomData, getChildFragmentManager(), this);
        // 设置礼物数量显示
        setSelectedGiftNum(selectedGiftNum);
        return main;
    }
    
    /**
     * 启动快速送礼倒计时
     */
    private boolean startCountdown() {
        // Hides the normal button and shows the fast-send control before scheduling; stopCountdown
        // reverses both.
        sendGiftButton.setVisibility(View.INVISIBLE);
        fastSendLayout.setVisibility(View.VISIBLE);

        countdown = 30;
        timeCountView.setText(String.valueOf(30));
        // Creates a new Timer on each start; it first fires one second after start and then once
        // every second.
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The timer ticks every second, so 30 steps last about 30 seconds; the
                // count is decremented on the timer thread and read on the UI thread. Once it
                // reaches zero or the fragment is detached, the timer cancels itself and the
                // normal send button returns.
                if (--countdown > 0 && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeCountView.setText(String.valueOf(countdown));
                        }
                    });
                } else {
                    stopCountdown();
                }
            }
        }, 1000, 1000);
        return true;
    }
    
    @Override
    public int getCount() {
        // Returns the selected gift's id, or 0 when no gift has been chosen yet.
        if (null == presenter.getSelectedGift()) {
            return 0;
        }
        return presenter.getSelectedGift().getGiftId();
    }
    
    /**
     * 恢复快速送礼倒计时
     * <p/>
     * 仅续期 不改变显示按钮
     */
    private void resetCountdown() {
        // Renews the countdown only while it is above zero and leaves visibility alone; for
        // example, with 12 seconds left, a fast send makes the next tick show 29.
        if (countdown > 0) {
            countdown = 30;
        }
    }

    /**
     * 设置选择礼物数量
     */
    public void setSelectedGiftNum(int num) {
        // Zero or negative counts are ignored, leaving the label and selectedGiftNum unchanged.
        if (num > 0) {
            selectedGiftNum = num;
            giftNumView.setText("" + selectedGiftNum);
        }
    }

    /**
     * 刷新礼物列表
     */
    public void refreshGiftView() {
        // Before createView, giftView is null, so the refresh is skipped.
        if (null != giftView) {
            giftView.bindData(roomData, getChildFragmentManager(), this);
        }
    }

    public void startGodWealthCountdown(int second) {
        if (second > 0) {
            // Converts seconds to milliseconds with one-second ticks; for example, 90 gives 90000
            // ms, shown as 01:30 at the first tick.
            godWealthCountdown = new WealthCountdown(second * 1000, 1000);
            godWealthCountdown.start();
            godWealthLayout.setVisibility(View.VISIBLE);
        } else {
            // Zero or less cancels any running countdown and hides the banner.
            if (null != godWealthCountdown) {
                godWealthCountdown.cancel();
            }
            godWealthLayout.setVisibility(View.INVISIBLE);
        }
    }

    public MobGiftView getGiftView() {
        return giftView;
    }

    public void setBalance(long balance) {
        // Updates the balance only while the panel is resumed and its view exists.
        if (isResumed() && null != balanceView) {
            balanceView.setText(String.valueOf(balance));
        }
    }

    private void stopCountdown() {
        // Clearing the Timer means the next start makes a new one. The timer thread can call this
        // method, so the view changes are posted to the UI thread, and they are skipped once the
        // fragment is detached.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (isAdded() && null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendGiftButton.setVisibility(View.VISIBLE); // 显示送礼按钮
                    fastSendLayout.setVisibility(View.GONE);// 隐藏快速送礼按钮
                }
            });
        }
    }

    /**
     * 创建礼物数量菜单
     */
    private void buildGiftNumMenu() {
        float scale = CommonData.scaleFactor;
        // The menu is built on the first tap, when the count label already has a width. The
        // horizontal offset is that width minus the menu width; for example, a 120 px label at
        // scale 1.0 gives 24.
        int w = giftNumView.getWidth();
        int[] padding = {(int) (4 * scale), (int) (6 * scale), (int) (4 * scale), (int) (6 * scale)};
        giftNumMenu = new PopMenu(getContext(), (int) (96 * scale), (int) (165 * scale), (int) (w - 96 * scale), 0,
                padding);
        giftNumMenu.addItems(getResources().getStringArray(R.array.imi_popmenu_item_mobile_gift_num_name_array));
        giftNumMenu.setItemClickListener(new PopMenu.MenuItemListener() {

            @Override
            public void onItemClick(int position) {
                // Position 0 posts code 1035 and only hides the panel, so onDismiss and its 1030
                // message do not run.
                if (0 == position) {
                    presenter.postBundleMessage(1035, null);
                    getDialog().hide();
                } else {
                    // Other positions pick the preset at the same index; for example, position 6
                    // selects 520.
                    setSelectedGiftNum(giftNums[position]);
                }
            }
        });
    }
    
    private void showGiftNumMenu(View v) {
        if (null == giftNumMenu) {
            buildGiftNumMenu();
        }
        giftNumMenu.show(v);
    }
    
    public class WealthCountdown extends CountDownTimer {

        public WealthCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish, the banner is hidden, just as startGodWealthCountdown does for zero.
            godWealthLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Date date = new Date();
            // The "mm:ss" pattern renders the time in UTC, so the device time zone does not
            // shift the minutes.
            DateFormat df = new SimpleDateFormat("mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            date.setTime(millisUntilFinished);
            String sstr = df.format(date);
            System.out.println(sstr);
            godWealthTimerView.setText(sstr);
        }
    }
}
