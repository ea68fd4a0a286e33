/*
 * Base activity that runs a fixed onCreate sequence and shares common helpers with its subclasses.
 * onCreate first calls beforeOnCreate, then locks portrait, optionally registers with EventBus,
 * sets up the action bar and layout, and finally calls initStatusBar, initIntent, initView and
 * initEvent in that order. Lifecycle callbacks report show, hide and resume events to
 * ActivityRouter and MobclickAgent. The fields mWaitingDialog, chargeDialog and mReqCode keep the
 * loading, recharge and login-prompt state between calls. The login flow runs from
 * showLoginPromptDlg, which stores mReqCode, through the dialog's confirm button to onLoginClick,
 * which picks a doLogin overload.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.sdk.R;
import com.umeng.analytics.MobclickAgent;

import dalnelin.DalneLinImpl;
import dalnelin.ActivityRouter;
import dalnelin.BitmapHelper;

import app.util.ChargeNavigator;
import app.util.DialogUtils;
import app.util.RouteNavigator;
import app.util.SystemUtils;
import app.util.ToastUtils;

import app.live.ui.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import app.roomutil.UserStore;

import app.statusbar.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import androidx.fragment.app.FragmentManager;

/**
 * 项目Activity的基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /* 上下文对象 */
    public Activity mContext;

    /**
     * When this is still true after initStatusBar, onCreate paints the status bar white;
     * unLightStatusBar only takes effect if called from beforeOnCreate or initStatusBar.
     */
    public boolean statusBarLightMode = true;

    /**
     * 切换加载状态UI
     *
     * @param isShow 是否显示加载动画
     */
    public void toggleLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * 显示加载等待动画
     */
    public void showLoading() {
        // Created lazily from mContext, so this needs onCreate to have run; hideLoading drops the
        // dialog, so every show after a hide builds a new one.
        if (mWaitingDialog == null) {
            mWaitingDialog = new LoadingDialog(mContext);
            mWaitingDialog.setDimWindow();
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }

        mWaitingDialog.show();
    }

    /**
     * 隐藏加载等待动画
     */
    public void hideLoading() {
        // A dialog that exists but is not showing is neither dismissed nor cleared, and the next
        // showLoading reuses it.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    public void startActivityFromIvp(String tarClazz) {
        Intent intent = new Intent();
        // The target is resolved inside this app's own package, so tarClazz must be the fully
        // qualified name of an activity in this app.
        intent.setClassName(getPackageName(), tarClazz);
        startActivity(intent);
    }

    public void initStatusBar() {
    }

    public void unLightStatusBar() {
        statusBarLightMode = false;
    }

    // to sub activity
    public void initIntent() {

    }

    public void initEvent() {

    }

    public void initView() {
    }

    public void beforeOnCreate() {
    }

    public boolean useEventBus() {
        return false;
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化等待菊花
     */
    public LoadingDialog mWaitingDialog;

    public Dialog chargeDialog; // 充值

    public int mReqCode; // 请求码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can act before the framework creates the
        // activity.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        //设置屏幕为竖屏，锁定屏幕方向。
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The isRegistered check prevents a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DalneLinImpl.getInstance().launchMediaModule(this);

        mContext = this;

        // Gives the window's root view a fixed id, so lookups by R.id.imi_content_parent_id
        // resolve to this view.
        getWindow().getDecorView().setId(R.id.imi_content_parent_id);

        // Any exception during action bar setup is printed and ignored, so creation continues
        // without the home indicator.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ivp_common_actionbar_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default layout id of 0 skips setContentView, leaving the subclass to set its
        // content; ButterKnife.bind still runs on whatever view exists.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);

        initStatusBar();

        if (statusBarLightMode) {
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        }

        // Order matters: extras are read before initView so views can use them, and listeners are
        // attached last.
        initIntent();
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with notifyActivityHidden in onPause, so ActivityRouter sees each resume and
        // pause of this activity.
        ActivityRouter.notifyActivityShown(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityRouter.notifyActivityHidden(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate and assumes useEventBus returns the same value for the activity's whole
        // life.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示Toast提示信息
     */
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    /**
     * 显示Toast提示信息
     */
    public void showToast(int msgId) {
        ToastUtils.showToastResId(msgId);
    }

    /**
     * 进入直播间
     */
    public void enterChatroom(String roomId) {
        DalneLinImpl.getInstance().enterRoomById(roomId);
    }

    /**
     * 进入直播间
     **/
    public void enterChatroom(String hostId, String roomId, String mediaId) {
        DalneLinImpl.getInstance().enterRoomWithLast(hostId, roomId, mediaId);
    }

    /**
     * 进入直播间
     **/
    public void enterChatroom(int hostId, String roomId, int minZhuboLevel, String lastMediaId, int mogoId) {
        DalneLinImpl.getInstance().enterRoomChecked(this, hostId, roomId, minZhuboLevel, lastMediaId, mogoId);
    }

    public void enterChatroom(int roomId) {
        DalneLinImpl.getInstance().enterRoomByIdInt(roomId);
    }

    /**
     * 加载网络图片
     */
    public void loadImageFromUrl(ImageView v, String url, boolean isCircle) {
        // Circle mode uses the transformed load, and no size or corner value is passed.
        if (isCircle) {
            BitmapHelper.loadImageTransformed(mContext, v, url);
        } else {
            BitmapHelper.loadImage(mContext, v, url);
        }
    }

    public void loadImageFromUrl(ImageView v, String url) {
        loadImageFromUrl(v, url, false);
    }

    /**
     * 加载网络图片
     */
    public void loadImageFromUrl(ImageView v, String url, boolean isCircle, int roundedCornersRadius) {
        // When isCircle is true, roundedCornersRadius is ignored; otherwise it goes to the rounded
        // loader together with a trailing 0.
        if (isCircle) {
            BitmapHelper.loadImageTransformed(mContext, v, url);
        } else {
            BitmapHelper.loadRoundedImage(mContext, v, roundedCornersRadius, url, 0);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Only the support action bar gets the title; without one the call does nothing, and the
        // framework title is not set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void doPay(Activity activity, String id, int type) {
        // A uid above 0 counts as logged in; otherwise login opens instead of recharge. type is
        // used as the request code, so the result returns to the given activity's
        // onActivityResult.
        if (getUid() > 0) {
            ARouter.getInstance()
                    .build("/app/activity/recharge")
                    .withString("roomId", id)
                    .navigation(activity, type);
        } else {
            doLogin();
        }
    }

    public void doLogin() {
        RouteNavigator.toLogin();
    }

    public void doLogin(int requestCode) {
        // Logs out first; then, depending on SystemUtils.isChannel1149, either finishes this
        // activity or opens the login route.
        CommonData.logout();
        if (SystemUtils.isChannel1149()) {
            finish();
        } else {
            RouteNavigator.toLogin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through, so the return value is the
        // superclass's.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 登陆提示框的确认回调
     */
    public void onLoginClick() {
        // mReqCode keeps the last value stored. At its default of 0 the plain login route runs,
        // and any other value takes the logout path of doLogin(int).
        if (mReqCode == 0) {
            doLogin();
        } else {
            doLogin(mReqCode);
        }
    }

    /**
     * 显示登陆提示框
     */
    public void showLoginDialog() {
        DialogUtils.showTipDialogResTwoButtons(this, R.string.imi_login_prompt_dlg_msg, R.string.imi_login_prompt_dlg_now,
                R.string.imi_login_prompt_dlg_wait, (dialog, which) -> {
                    onLoginClick();
                });
    }

    /**
     * 显示登陆提示框
     *
     * @param requestCode 请求码
     */
    public void showLoginPromptDlg(int requestCode) {
        // Stored before the dialog opens, because the confirm callback reads it later through
        // onLoginClick.
        this.mReqCode = requestCode;
        showLoginDialog();
    }

    /**
     * 显示登陆提示框 - 直播
     */
    public void showLiveLoginPromptDlg(int requestCode) {
        this.mReqCode = requestCode;
        showLiveLoginDialog();
    }

    public void showLiveLoginDialog() {
        DialogUtils.showTipDialogResTwoButtons(this, R.string.imi_login_prompt_dlg_msg,
                R.string.imi_login_prompt_dlg_now, R.string.imi_login_prompt_dlg_wait, (dialog, which) -> {
                    onLoginClick();
                });
    }

    /**
     * 充值提示框的确认回调
     */
    public void onBalanceClick(String id) {
        ChargeNavigator.openRechargeWithType(id, 31);
    }

    public void showBalanceDialog(String id) {
        // The dialog is built once with the first id it receives. For example, a call with "A"
        // followed by one with "B" only shows the dialog again, and the confirm button still
        // recharges "A".
        if (chargeDialog == null) {
            chargeDialog = DialogUtils.showTipDialogRes(this, R.string.imi_const_tip_charge, R.string.imi_const_tip_yes,
                    (dialog, which) -> {
                        onBalanceClick(id);
                    });
        } else if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    /**
     * 显示充值提示框 - 直播模块
     */
    public void showBalancePromtDlg(String id) {
        showBalanceDialog(id);
    }

    public int getUid() {
        return UserStore.getUid();
    }

    public User getCurrentUser() {
        return UserStore.getCurrentUser();
    }

    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }
}
