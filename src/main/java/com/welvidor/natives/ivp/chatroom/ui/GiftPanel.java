package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftTabEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.chatroom.entity.QuickModeEvent;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.gift.GiftBannerView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.base.CommonData;

import app.listener.GiftCallback;

import app.live.ui.ConchExchangeDialog;

import androidx.core.content.ContextCompat;

import gift.GiftInfoHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import chatroom.dialog.ChatMenuPopup;
import popup.UserMenuPopup;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

import app.gift4.RoomDataHolder;

import app.gift5.GiftSender;
import app.gift5.TextUtil;

import app.gift3.Analytics;

import app.util.ChargeNavigator;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.Logger2;
import app.util.PrefsUtil;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

/**
 * 底部礼物面板
 *
 */
public class GiftPanel  extends LinearLayout implements LifecycleObserver {
    public Context context;

    @BindView(4856)
    public GiftBannerView mGiftBannerView;
    @BindView(R2.id.tv_myGoldBean_num)
    public TextView mTvMyGoldBeanNum;
    @BindView(R2.id.tv_gift_ray_stone)
    public TextView mTvRayStone;
    @BindView(R2.id.tv_godwealthTimer)
    public TextView mTvGodWealthTimer;

    public TranslateAnimation hideAnimation;
    public TranslateAnimation showAnimation;

    public GiftPanel(Context context) {
        super(context);
        this.context = context;
        // 传入为id，返回为view
        View view = LayoutInflater.from(context).inflate(R.layout.gift_panel, this);
        // A click listener with null still makes the view clickable, so taps on the panel do not
        // reach the views behind it.
        view.setOnClickListener(null);
        // 如果没有注册，则进行注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
    }

    @BindView(R2.id.giftview)
    public GiftView mGiftView;


    @BindView(R2.id.btn_live_gift_add)
    public Button mBtnAdd;

    @BindView(R2.id.btn_sendGift)
    public Button mBtnSend;
    @BindView(R2.id.ll_giftNum)
    public carbon.widget.LinearLayout mLlGiftNum;
    @BindView(R2.id.tv_giftNum)
    public TextView mTvGiftNum;
    @BindView(R2.id.tv_giftUser)
    public carbon.widget.TextView mTvGiftUser;
    @BindView(R2.id.iv_quickMode_checked)
    public ImageView mIvQuickChecked;
    // Callback for communication with the room
    public GiftCallback msgSender;
    public ChatMenuPopup giftNumMenu; // Popup menu for selecting number of gifts
    public UserMenuPopup giftUserMenu;

    public GiftUserInfo currentUser; // User currently selected for gift sending
    public GiftSender giftSender; // Gift sending logic
    public SendGiftInfo sendGiftInfo = new SendGiftInfo(); // Gift sending state info
    public List<GiftUserInfo> recentUsers = new ArrayList<>(); // List of recently selected users

    public GiftInfo selectedGift;

    public FragmentManager fragmentManager;

    public GodWealthTimer godWealthCountDown;
    public CountDownTimer rayStoneCountDown;


    public String lastGiftNum; // Default gift count
    public RoomDataHolder giftState; // Data model store
    public RoomCommonInfoResponse weekCardInfo; // Week card info

    public boolean weekCardVisible;
    public boolean show; // Whether the panel is visible
    public int currentTab;

    public ConchExchangeDialog conchExchangeDialog;


    private void cancelGodWealthTimer() {
        if (godWealthCountDown != null) {
            godWealthCountDown.cancel();
            godWealthCountDown = null;
        }
    }

    private void cancelRayStoneTimer() {
        if (rayStoneCountDown != null) {
            rayStoneCountDown.cancel();
            rayStoneCountDown = null;
        }
    }

    private void initAnimations() {
        // The offset is computed from CommonData values that are read at setup time. Both
        // animations must exist before showPanel or hidePanel runs, so setup has to come first.
        int yDelta = CommonData.lastCount - CommonData.retryCount * 3 / 4;
        showAnimation = new TranslateAnimation(0, 0, yDelta, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set when the show animation starts, so the panel is visible while
                // it slides in. The hide animation sets GONE only when it ends, so the panel stays
                // visible while it slides out.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        hideAnimation = new TranslateAnimation(0, 0, 0, yDelta);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
    }

    private void initGiftNum(){
        // The default count is the second entry of the lucky number table. Index 0 is the "Other"
        // entry.
        lastGiftNum = RoomDataHolder.LUCKY_NUMBER_STRINGS[1];
        sendGiftInfo.setCurrentSelectedNum(lastGiftNum);
        mTvGiftNum.setText(lastGiftNum);
    }

    private void initGiftNumMenu() {
        // The width is read when the menu opens, after layout, so it is non-zero. Reading it in
        // the constructor would give 0.
        int width = mLlGiftNum.getWidth();
        giftNumMenu = new ChatMenuPopup(context, width);
        giftNumMenu.addItems(context.getResources().getStringArray(R.array.imi_popmenu_item_gift_num_name_array));
        giftNumMenu.setOnMenuItemSelectedListener(position -> {
            // For "Other", the number is entered through a popup
            if (position == 0) {
                sendMessage(1035, 0);
            } else {
                sendGiftInfo.setCurrentSelectedNum(RoomDataHolder.LUCKY_NUMBER_STRINGS[position]);
                mTvGiftNum.setText(sendGiftInfo.getCurrentSelectedNum());
            }
        });
    }

    private void initUserMenu() {
        int width = mTvGiftUser.getWidth();
        giftUserMenu = new UserMenuPopup(context, width);
        giftUserMenu.setItems(recentUsers);
        giftUserMenu.setOnMenuItemSelectedListener(position -> {
            // Get the selected user information for the gift
            GiftUserInfo userInfo = recentUsers.get(position);
            selectUserWithAuth(userInfo.getUserId(), userInfo.getUserName(), userInfo.isAuthenticated());
        });
    }

    /**
     * Restores quick mode from the saved preference
     */
    private void restoreQuickMode() {
        if (PrefsUtil.getBoolean("quickMode")) {
            // false means the saved mode is applied without writing the preference again and
            // without a toast.
            enterQuickMode(false);
        } else {
            exitQuickMode(false);
        }
    }

    /**
     * Recharges
     */
    private void openRecharge() {
        // With no remaining message count, the room gets message 1004 and no recharge event is
        // posted.
        if (giftState.msgCount <= 0) {
            sendMessage(1004, 2333);
        } else {
            RechargeEvent event = new RechargeEvent();
            event.setFrom(1);
            EventBus.getDefault().post(event);
            Analytics.recordRecharge(context);
        }
    }

    /**
     * Toggles quick mode
     */
    private void toggleQuickMode() {
        if (PrefsUtil.getBoolean("quickMode")) {
            // Cancel quick mode
            exitQuickMode(true);
            EventBus.getDefault().postSticky(new QuickModeEvent(false));
        } else {
            // The tip dialog is shown only until it has been confirmed once. In that branch, quick
            // mode starts only inside the dialog callback.
            if (!PrefsUtil.getBoolean("quickTip")) {
                DialogUtils.showTipDialogRes(context, R.string.imi_gift_quick_message, R.string.imi_common_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PrefsUtil.putBoolean("quickTip", true);
                        enterQuickMode(true);
                        EventBus.getDefault().postSticky(new QuickModeEvent(true));
                    }
                });
            } else {
                // Enter quick mode
                enterQuickMode(true);
                // The event is posted only once quick mode has actually started.
                EventBus.getDefault().postSticky(new QuickModeEvent(true));
            }
        }
    }




    /**
     * Updates the width of the gift number menu
     */
    private void updateGiftNumMenuWidth() {
        int width = mLlGiftNum.getWidth();
        if (giftNumMenu != null) {
            giftNumMenu.setPopupWidth(width);
        }
    }

    private void updateUserMenuWidth() {
        int width = mTvGiftUser.getWidth();
        if (giftUserMenu != null) {
            giftUserMenu.setPopupWidth(width);
        }
    }

    private void showGodWealthTip() {
        ToastUtils.showToastResId(R.string.imi_godwealth);
    }
    private void showRayStoneTip() {
        ToastUtils.showToastResId(R.string.toast_use_ray_stone);
    }
    private void setConchAmount(long amount) {
        mTvMyGoldBeanNum.setText(String.valueOf(amount));
        // The icon is sized to a 10dp square. Compound drawables need explicit bounds to be drawn.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ivp_common_conch);
        int side = ScreenUtils.dpToPx(context, 10.0F);
        if (drawable != null) {
            drawable.setBounds(0, 0, side, side);
        }
        mTvMyGoldBeanNum.setCompoundDrawables(drawable, null, null, null);
    }

    private void setGoldAmount(long amount) {
        mTvMyGoldBeanNum.setText(String.valueOf(amount));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ivp_common_icon_gold);
        int side = ScreenUtils.dpToPx(context, 10.0F);
        if (drawable != null) {
            drawable.setBounds(0, 0, side, side);
        }
        mTvMyGoldBeanNum.setCompoundDrawables(drawable, null, null, null);
    }






    /**
     * Completes initialization of the gift panel
     *
     * @param giftState Model data
     * @param fm        Fragment manager used to show dialogs
     * @param msgSender Interface for sending messages from the gift panel to the UI
     * @param giftIds   List of gift IDs passed to the gift view
     */
    public void setup(RoomDataHolder giftState, FragmentManager fm, GiftCallback msgSender, List<String> giftIds) {
        // Order matters here. giftState must be set before setGoldAmount and refreshSelectedUser
        // read it, and msgSender must be set before anything calls sendMessage.
        this.giftState = giftState;
        this.fragmentManager = fm;
        this.msgSender = msgSender;
        // Apply the week card visibility to the banner
        updateWeekCardVisibility();
        restoreQuickMode();
        initGiftNum();
        // The panel starts on the gold balance. The conch balance is shown only after a tab event
        // reports tab 2.
        setGoldAmount(giftState.amount);
        refreshSelectedUser();
        initAnimations();
        // GiftView receives the same state and callback, so both views share one RoomDataHolder.
        mGiftView.setup(giftState, fm, msgSender, giftIds);
    }

    public void startRayStoneCountdown(long duration) {
        showRayStone(duration, true);
    }

    /**
     * Sets the view for user selection, defaults to the current host
     */
    public void refreshSelectedUser() {
        // Add the current host when there is one
        if (giftState.hostId != 0) {
            GiftUserInfo hostInfo = new GiftUserInfo();
            String trimmedNick = TextUtil.truncateText(giftState.hostNick, (int) (12 + (CommonData.scaleFactor - CommonData.defaultScale) * 3));
            hostInfo.setUserName(trimmedNick);
            hostInfo.setNickName(giftState.hostNick);
            hostInfo.setUserId(giftState.hostId);
            hostInfo.setAuthenticated(true);

            // Each call appends the host again, so calling this more than once adds duplicate host
            // entries to recentUsers.
            recentUsers.add(hostInfo);
            currentUser = hostInfo;
        }
        if (currentUser != null) {
            mTvGiftUser.setText(currentUser.getUserName());
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Logger2.info("destroy GiftPanel");
        // Unregistering first stops further events from reaching a destroyed panel. Then both
        // timers are cancelled, so no tick updates detached views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelGodWealthTimer();
        cancelRayStoneTimer();
    }

    /**
     * Stops the God Wealth timer and notifies the room
     */
    public void onGodWealthShown() {
        // A time of 0 stops and hides the God Wealth timer. The room is then notified with message
        // 1017.
        startGodWealthTimer(0);
        sendMessage(1017, 0);
    }

    /**
     * Displays the gift panel
     */
    public void showPanel() {
        startAnimation(showAnimation);
        show = true;
        // The gift store request counter is reset each time the panel opens. Message 1029 then
        // notifies the room.
        mGiftView.setReqGiftStoreTimes(0);
        sendMessage(1029, 0);
    }

    /**
     * Retrieves the GiftView instance
     */
    public GiftView getGiftView() {
        return mGiftView;
    }

    /**
     * Retrieves the currently selected gift information
     */
    public SendGiftInfo getSendGiftInfo() {
        return sendGiftInfo;
    }

    /**
     * Checks if the panel is currently visible
     */
    public boolean getShow() {
        return show;
    }

    public TextView getTvMyGoldBeanNum() {
        return mTvMyGoldBeanNum;
    }

    @OnClick({
            R2.id.iv_week_card_banner,
            R2.id.tv_gift_ray_stone,
            R2.id.btn_live_gift_add,
            R2.id.ll_quickMode,
            R2.id.ll_giftNum,
            R2.id.tv_giftUser,
            R2.id.btn_sendGift,
            R2.id.tv_godwealthTimer
    })
    public void onClickView(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_week_card_banner) {
            // weekCardInfo is set only by onWeekCardInfo. Until that event arrives, clicking the
            // banner dereferences null.
            ChargeNavigator.openActivityWithRegTime(giftState.roomId, weekCardInfo.getSurplusDay(), weekCardInfo.getRegTime());
        } else if (vid == R.id.tv_gift_ray_stone) {
            showRayStoneTip();
        } else if (vid == R.id.btn_live_gift_add) {
            // Open the recharge page
            openRecharge();
        } else if (vid == R.id.ll_quickMode) {
            // Each click toggles the mode, and saves the selection
            toggleQuickMode();
        } else if (vid == R.id.ll_giftNum) {
            // Display the list of item numbers
            showGiftNumMenu(v);
        } else if (vid == R.id.tv_giftUser) {
            // Display the list of users
            showUserMenu(v);
        } else if (vid == R.id.btn_sendGift) {
            // Send the gift
            sendGift(selectedGift);
        } else if (vid == R.id.tv_godwealthTimer) {
            showGodWealthTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftItemSelected(GiftSelectEvent event) {
        Logger2.info("Selected gift info: " + event.getGiftInfo());
        GiftInfo previousSelectedGift = getSendGiftInfo().getCurrentGift();
        GiftInfo currentSelectedGift = event.getGiftInfo();
        // The count is reset before the selection changes, so the comparison uses the previous
        // gift. If either gift is null, the count is kept.
        resetNumOnGiftChange(previousSelectedGift, currentSelectedGift);
        if (currentSelectedGift == null) {
            getSendGiftInfo().setCurrentGift(null);
            getSendGiftInfo().setGiftSelected(false);
            selectedGift = null;
        } else {
            getSendGiftInfo().setCurrentGift(currentSelectedGift);
            getSendGiftInfo().setGiftSelected(true);
            selectedGift = currentSelectedGift;
        }
        // A default selection does not show the gift banner
        if (!event.isDefaultSelected()) {
            mGiftBannerView.showGiftBanner(currentSelectedGift);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftViewPageSelected(GiftTabEvent event) {
        currentTab = event.getTabIndex();
        // Adjust button behavior based on tab actions
        if (currentTab == 2) {
            // On tab 2 the conch balance is read from giftState.timestamp. The exchange listener
            // writes the conch value into that same field.
            setConchAmount(giftState.timestamp);
            // The add button is rebound on every tab change. This replaces the click binding from
            // the annotation, so tab 2 opens the conch exchange dialog instead of recharge.
            mBtnAdd.setOnClickListener(v -> showConchExchangeDialog());
        } else {
            setGoldAmount(giftState.amount);
            mBtnAdd.setOnClickListener(v -> openRecharge());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    // Choose to send the gift
    public void onSendGiftQuickMode(GiftInfoHolder event) {
        GiftInfo giftInfo = event.getGiftInfo();
        if (giftInfo == null) {
            return;
        }
        // Quick mode sends right away on selection, so the count is reset first whenever the gift
        // differs from the last one.
        resetNumOnGiftChange(selectedGift, giftInfo);
        selectedGift = giftInfo;
        sendGiftInfo.setGiftSelected(true);
        sendGift(selectedGift); // Send the gift
    }


    /**
     * Event: Set week card information
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWeekCardInfo(RoomCommonInfoResponse response) {
        // Removes the sticky event after handling it, so the same response is not delivered again
        // to a later subscriber.
        EventBus.getDefault().removeStickyEvent(response);
        weekCardInfo = response;
        Logger2.debug("onWeekCardInfo: " + response.toString());
        int tip = response.getWeekGiftTip();
        // The week card banner is shown only when the tip value is 1 or 3. Every other value hides
        // it.
        if (tip == 1 || tip == 3) {
            weekCardVisible = true;
        } else {
            weekCardVisible = false;
        }
        updateWeekCardVisibility();
    }






    public void setBtnSendText(String text) {
        // The text is set only when it changes, so repeated calls do not trigger needless
        // relayouts.
        if (mBtnSend.getText().toString().equals(text)) {
            return;
        }
        mBtnSend.setText(text);
    }

    public void setCurrentSelectedNum(String curSelNum){
        sendGiftInfo.setCurrentSelectedNum(curSelNum);
        mTvGiftNum.setText(sendGiftInfo.getCurrentSelectedNum());
    }

    /**
     * Sets the selected gift count; non-positive values are ignored
     */
    public void setGiftNum(int giftNum) {
        // Zero and negative counts leave the current selection unchanged.
        if (giftNum > 0) {
            // The count is stored as a string, because the menu also stores entries from the
            // string table.
            sendGiftInfo.setCurrentSelectedNum("" + giftNum);
            mTvGiftNum.setText(String.valueOf(giftNum));
        }
    }

    public void setShow(boolean show) { this.show = show; }

    public void hidePanel() {
        startAnimation(hideAnimation);
        // Open popups are dismissed when the panel hides, so they do not float over the room.
        if (giftUserMenu != null) {
            giftUserMenu.dismiss();
        }
        if (giftNumMenu != null) {
            giftNumMenu.dismiss();
        }
        show = false;
    }


    /**
     * Displays numeric selection
     *
     */
    private void showGiftNumMenu(View anchor) {
        if (giftNumMenu == null) {
            initGiftNumMenu();
        }
        updateGiftNumMenuWidth();
        giftNumMenu.show(anchor, mTvGiftNum.getText().toString());
    }

    /**
     * Displays the conch exchange panel
     */
    public void showConchExchangeDialog() {
        // The dialog and its listener are created once and reused for later opens.
        if (conchExchangeDialog == null) {
            conchExchangeDialog = new ConchExchangeDialog();
            conchExchangeDialog.setAmountListener((timestamp, amount) -> {
                // The exchange result updates both balances in the shared state. Message 1010
                // tells the room to refresh.
                giftState.timestamp = timestamp;
                giftState.amount = amount;
                sendMessage(1010, 0);
            });
        }
        conchExchangeDialog.show(fragmentManager, "ConchExchangeDialog");
    }


    /**
     * Enters quick mode
     *
     * @param showToast Whether to save the mode and show a toast
     */
    public void enterQuickMode(boolean showToast) {
        mIvQuickChecked.setVisibility(VISIBLE);
        mBtnSend.setVisibility(GONE);
        if (showToast) {
            PrefsUtil.putBoolean("quickMode", true);
            ToastUtils.showToastMessage(context.getString(R.string.imi_toast_gift_quick_start));
        }
    }


    /**
     * Sends the gift
     *
     * @param giftInfo gift to send
     */
    private void sendGift(GiftInfo giftInfo) {
        // Without a gift or a recipient, nothing happens and no toast is shown.
        if (giftInfo == null || currentUser == null) {
            return;
        }
        // The gift may be non-null while the selected flag is false. The flag decides whether the
        // "choose a gift" toast is shown.
        if (!sendGiftInfo.getGiftSelected()) {
            // If the gift is not selected, a toast will pop up!
            ToastUtils.showToastMessage(context.getString(R.string.imi_const_tip_choosegiftFirst));
            return;
        }
        sendGiftInfo.setCurrentGift(giftInfo);
        sendGiftInfo.setPageIndex(mGiftView.getCurrentPageIndex());
        // The sender is created lazily and reused. The context, state and callback it holds are
        // the ones present on first use.
        if (giftSender == null) {
            giftSender = new GiftSender(context, giftState, msgSender);
        }
        giftSender.setSendGiftInfo(sendGiftInfo);
        giftSender.setUserInfo(currentUser);
        giftSender.sendSelectedGift();
    }

    /**
     * Sends a gift to the currently selected user
     */
    public void sendGiftToUser(int index, int giftId, int giftNum, boolean useJifenpai) {
        // A message count of 0 or less sends message 1004 with code 2333 instead of a gift, the
        // same as the recharge check.
        if (giftState.msgCount <= 0) {
            sendMessage(1004, 2333);
            return;
        }
        if (giftSender == null) {
            giftSender = new GiftSender(context, giftState, msgSender);
        }
        // currentUser can be null here, because this path does not check it the way sendGift does.
        giftSender.setUserInfo(currentUser);
        // Send this gift to the user
        giftSender.sendGift(index, giftId, giftNum, useJifenpai);
    }

    /**
     * Select the user, and add the user to the list to update the result
     *
     * @param userId User ID
     */
    public void selectUser(int userId, String userName) {
        selectUserWithAuth(userId, userName, true);
    }

    /**
     * Selects the user and adds them to the list; automatically updates
     *
     * @param userId          - User ID
     * @param authenticated   - true if the user is authenticated
     */
    public void selectUserWithAuth(int userId, String userName, boolean authenticated) {
        // A user id of 0 is ignored, which matches refreshSelectedUser treating host id 0 as no
        // host.
        if (userId == 0) {
            return;
        }
        // The nickname is truncated to a length that grows with the scale factor: 12 characters at
        // the default scale, plus 3 for each unit of scale above it. With a difference of 1.0 the
        // limit is 15. The cast drops any fraction.
        String trimmedNick = TextUtil.truncateText(userName, (int) (12 + (CommonData.scaleFactor - CommonData.defaultScale) * 3));
        int index = 0;
        boolean contains = false;
        for (index = 0; index < recentUsers.size(); ++index) {
            if (recentUsers.get(index).getUserId() == userId) {
                contains = true;
                break;
            }
        }
        // The count is reset only when switching from one user to a different user. Selecting the
        // same user again, or the first selection with no current user, keeps the chosen count.
        if (currentUser != null && currentUser.getUserId() != userId) {
            setCurrentSelectedNum("1"); // Select a different user; reset gift count
        }

        // When there is only one entry, currentUser is not reassigned here. It keeps whatever it
        // already points to.
        if (contains) {
            // The user is already in the list; with a single user nothing moves
            if (recentUsers.size() > 1) {
                GiftUserInfo userInfo = recentUsers.get(index);
                // Remove this user and place him at the end of the list
                while (index < recentUsers.size() - 1) {
                    recentUsers.set(index, recentUsers.get(index + 1));
                    ++index;
                }
                recentUsers.set(recentUsers.size() - 1, userInfo);
                currentUser = userInfo;
            }
        } else {
            GiftUserInfo userInfo = new GiftUserInfo();
            userInfo.setNickName(trimmedNick);
            userInfo.setUserName(userName);
            userInfo.setUserId(userId);
            userInfo.setAuthenticated(authenticated);
            currentUser = userInfo;
            if (recentUsers.size() < 6) {// keep at most 6 recent users
                recentUsers.add(userInfo);
            } else {
                // Keep the first entry, drop the second and append the new user at the end
                index = 1;
                while (index < recentUsers.size() - 1) {
                    recentUsers.set(index, recentUsers.get(index + 1));
                    ++index;
                }
                recentUsers.set(recentUsers.size() - 1, userInfo);
            }
        }
        // The menu adapter holds recentUsers itself, so after an in-place change it only needs to
        // be notified. A menu that does not exist yet picks up the list when it is built.
        if (giftUserMenu != null) {
            giftUserMenu.getAdapter().notifyDataSetChanged();
        }
        if (currentUser != null) {
            mTvGiftUser.setText(currentUser.getUserName());
        }
    }

    /**
     * Sends a standard message
     *
     * @param type Message type
     */
    private void sendMessage(int type, int arg1) {
        Message msg = new Message();
        msg.what = type;
        msg.arg1 = arg1;
        // Only what and arg1 carry data, and obj is always null. msgSender must be set by setup
        // first.
        msg.obj = null;
        msgSender.onSendMsg(msg);
    }

    /**
     * Reset the selected gift count reference
     *
     * @param oldGift Previous gift
     * @param newGift Newly selected gift
     */
    private void resetNumOnGiftChange(GiftInfo oldGift, GiftInfo newGift) {
        if (oldGift == null || newGift == null) {
            return;
        }
        // For differing gifts, reset the count to the default
        if (oldGift.getGiftId() != newGift.getGiftId()) setCurrentSelectedNum(lastGiftNum);
    }

    /**
     * Updates the displayed balance for the current tab
     *
     * @param conch Number of conches
     * @param gold Number of gold coins
     */
    public void updateAmount(long conch, long gold) {
        if (currentTab == 2) {
            setConchAmount(conch);
        } else {
            setGoldAmount(gold);
        }
    }

    /**
     * Starts the God Wealth timer
     *
     * @param time Countdown in seconds; 0 or less stops the timer
     */
    public void startGodWealthTimer(int time) {
        if (time > 0) {
            // The God Wealth timer does not start while the ray stone countdown is visible. Ray
            // stone takes priority.
            if (mTvRayStone.getVisibility() == VISIBLE) {
                return; // Ray stone timer is showing
            }
            // Seconds are converted to milliseconds with int math, so very large values can
            // overflow before the timer is built.
            cancelGodWealthTimer();
            godWealthCountDown = new GodWealthTimer(time * 1000, 1000);
            godWealthCountDown.start();
            mTvGodWealthTimer.setVisibility(VISIBLE);
            showGodWealthTip();
        } else {
            // Stopping only cancels and hides the timer. The field is kept, and
            // cancelGodWealthTimer later clears it.
            if (godWealthCountDown != null) {
                godWealthCountDown.cancel();
            }
            mTvGodWealthTimer.setVisibility(INVISIBLE);
        }
    }


    /**
     * Starts the Ray Stone timer
     *
     * @param time Countdown in seconds
     */
    private void startRayStoneTimer(long time) {
        long mills = time * 1000;
        // A running ray stone countdown is replaced rather than stacked. Only one timer updates
        // the label at a time.
        if (rayStoneCountDown != null) {
            cancelRayStoneTimer();
        }
        rayStoneCountDown = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long l) {
                // Show the countdown time
                mTvRayStone.setText(TimeUtils.formatSeconds(l / 1000));
            }

            @Override
            public void onFinish() {
                // Hide the countdown text
                mTvRayStone.setVisibility(INVISIBLE);
                rayStoneCountDown = null;
            }
        };
        rayStoneCountDown.start();
    }

    /**
     * Displays Ray Stone
     *
     * @param time Countdown in seconds
     * @param tip Whether to show a hint
     */
    public void showRayStone(long time, boolean tip) {
        mTvGodWealthTimer.setVisibility(GONE); // Ray Stone takes priority over God Wealth
        mTvRayStone.setVisibility(VISIBLE);
        startRayStoneTimer(time);
        if (tip) {
            showRayStoneTip();
        }
    }

    /**
     * Displays Ray Stone; only shown if not already displayed
     *
     * @param time Countdown in seconds
     */
    public void showRayStoneIfIdle(long time) {
        // Idle here means no timer object exists, not that the label is hidden.
        if (rayStoneCountDown == null) {
            showRayStone(time, false);
        }
    }

    /**
     * Hides Ray Stone
     */
    public void hideRayStone() {
        mTvRayStone.setVisibility(INVISIBLE);
        cancelRayStoneTimer();
    }

    /**
     * Applies the week card visibility to the banner
     */
    private void updateWeekCardVisibility() {
        if (mGiftBannerView != null) {
            mGiftBannerView.setWeekCardVisibility(weekCardVisible);
        }
    }


    /**
     * Exits quick mode
     *
     * @param showToast Whether to save the mode and show a toast
     */
    public void exitQuickMode(boolean showToast) {
        mIvQuickChecked.setVisibility(GONE);
        mBtnSend.setVisibility(VISIBLE);
        if (showToast) {
            PrefsUtil.putBoolean("quickMode", false);
            ToastUtils.showToastMessage(context.getString(R.string.imi_toast_gift_quick_close));
        }
    }

    /**
     * Displays the selectable user list
     *
     */
    private void showUserMenu(View anchor) {
        if (giftUserMenu == null) {
            initUserMenu();
        }
        updateUserMenuWidth();
        // currentUser is null until a host or user has been selected; then no id is marked.
        giftUserMenu.show(anchor, currentUser == null ? 0 : currentUser.getUserId());
    }

    public class GodWealthTimer extends CountDownTimer {

        public GodWealthTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String ss = TimeUtils.formatDuration(millisUntilFinished);
            System.out.println(ss);
            mTvGodWealthTimer.setText(ss);
            // Each tick shows the label again, unless the ray stone label is showing at that
            // moment.
            if (mTvGodWealthTimer.getVisibility() != VISIBLE && mTvRayStone.getVisibility() != VISIBLE) {
                mTvGodWealthTimer.setVisibility(VISIBLE);
            }

        }

        @Override
        public void onFinish() {
            mTvGodWealthTimer.setVisibility(View.INVISIBLE);
        }
    }
}
