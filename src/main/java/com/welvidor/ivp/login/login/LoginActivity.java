/*
 * Hosts the login flow. Pages for account, phone, code, password and profile are swapped into one
 * container, each as its own back-stack entry, and a back-stack listener tracks the top page,
 * locks the login button while any page is open, and sets the login-way view. One-key login runs
 * through OneKeyLoginManager, either at startup when the "one_key" preference is on and
 * "nav_account" is not set, or from the phone icon; failures show a message and push the phone
 * page. startWxLogin and startQqLogin come from the parent class, and EventBus events close the
 * auth page, switch to a login way, or finish the activity.
 */
package com.welvidor.ivp.login.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.account.AccountLoginFragment;
import com.welvidor.ivp.login.code.VerificationCodeFragment;
import com.welvidor.ivp.login.info.NickAvatarFragment;
import com.welvidor.ivp.login.password.RetrievePwdFragment;
import com.welvidor.ivp.login.phone.PhoneLoginFragment;
import com.welvidor.ivp.login.widget.LoginWayView;
import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;
import com.welvidor.natives.ivp.common.bean.event.RegisterOrRetrieveSuccessEvent;
import com.welvidor.natives.ivp.common.bean.response.ShanYanLoginStatus;

import app.login.LoginThirdEvent;
import app.login.ThirdPartLoginSupportActivity;

import app.login2.LoginViewFactory;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppConfig;
import app.util.PrefsStore;
import app.util.ScreenUtils;
import app.util.JsonUtils;
import app.util.Logger2;
import app.util.Logger3;
import app.util.ToastUtils;
import app.util.ClickFilter;

import app.statusbar.StatusBarUtils;

@Route(path = "/login/activity/login")
public class LoginActivity extends ThirdPartLoginSupportActivity implements View.OnClickListener {

    public static final String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_ONE_KEY = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_QQ = 3;

    /**
     * These fragment tags are given to addFragment, and observeBackStack and onKeyDown switch on
     * them, so a new page needs its tag handled in both places.
     */
    public static final String TAG_ACCOUNT = "account";
    public static final String TAG_PHONE = "phone";
    public static final String TAG_CODE = "code";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_INFO = "info";

    public @BindView(5764) ConstraintLayout mRoot;

    public @BindView(5541) LoginWayView mLoginWayView;
    public @BindView(4657) Button mBtnLogin;
    public int loginType2;
    public View accountView;
    public View oneKeyView;

    public boolean navAccount;
    /**
     * Passed to the wx and QQ logins. It is reset to TYPE_ONE_KEY when the stack empties or the
     * phone page is on top, and can be changed through setLoginWayType.
     */
    public int loginWayType = TYPE_ONE_KEY;


    /**
     * Holds the top fragment as seen at the last back-stack change. It is null until the first
     * change and is left as it was when the stack empties.
     */
    public Fragment currentFragment;

    public FragmentManager fragmentManager;

    private void loginQq(int loginWayType) {
        // When ClickFilter reports a repeated tap for this view's key, the method returns without
        // starting a login.
        if (ClickFilter.isDoubleClickForKey(R.id.iv_login_qq)) {
            return;
        }
        startQqLogin(loginWayType);
    }

    private void showOneKeyError(int code) {
        // Code 1006 gets its own message; every other code gets the general one.
        ToastUtils.showToastMessage(code == 1006 ?
                "由于未开启移动3/4G数据，请使用手机验证码登录" : "一键登录启用失败，请使用手机验证码登录");
    }

    private void observeBackStack() {
        fragmentManager.addOnBackStackChangedListener(() -> {
            List<Fragment> fragments = fragmentManager.getFragments();
            Logger3.logMessage("fragment size: " + fragments.size());
            // An empty list means the bare login page is showing again, so the login button takes
            // clicks and the login way goes back to TYPE_ONE_KEY.
            if (fragments.size() == 0) {
                mBtnLogin.setClickable(true);
                loginWayType = TYPE_ONE_KEY;
                return;
            } else {
                mBtnLogin.setClickable(false);
            }

            // The last fragment in the manager's list is taken as the top page.
            currentFragment = fragments.get(fragments.size() - 1);
            String tag = currentFragment.getTag();
            // A fragment without a tag leaves the way view and loginWayType unchanged.
            if (tag == null) {
                return;
            }
            switch (tag) {
                case TAG_ACCOUNT:
                    mLoginWayView.setType(1);
                    break;
                case TAG_PHONE:
                    loginWayType = TYPE_ONE_KEY;
                    mLoginWayView.setType(2);
                    break;
                case TAG_PASSWORD:
                case TAG_CODE:
                case TAG_INFO:
                    mLoginWayView.setType(3);
                    break;
                default:
                    break;
            }
        });
    }

    private void tryOneKeyLogin() {
        // Does nothing unless the "one_key" preference is true.
        if (!PrefsStore.getDefault().getBoolean("one_key")) {
            return;
        }

        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginViewFactory.createLoginProtocolView(getApplicationContext()));
        // The first callback reports opening the auth page, and any code other than 1000 closes
        // it. The second reports the login: on 1000 the JSON result is parsed and its token goes
        // to viewModel.oneKeyLogin, 1011 is ignored, and other codes show an error and fall back
        // to phone login.
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            Logger2.debug("shanyan", "getOpenLoginAuthStatus code=" + code + ", result=" + result);
            if (code != 1000) {
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        }, (code, result) -> {
            Logger3.logFormat("shanyan getOneKeyLoginStatus code=" + code);
            if (code == 1000) {
                ShanYanLoginStatus status = JsonUtils.fromJson(result, ShanYanLoginStatus.class);
                viewModel.oneKeyLogin(status.getToken());
            } else if (code == 1011) {
                // ignore
            } else {
                showOneKeyError(code);
                fallbackToPhoneLogin();
            }
        });
    }

    /**
     * Same flow as tryOneKeyLogin, but started from the phone icon. Loading shows until the open
     * callback answers; a 1000 answer clears pushed pages, and any other answer shows an error and
     * falls back to phone login.
     */
    private void oneKeyLoginWithLoading() {
        showLoading();
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginViewFactory.createLoginProtocolView(getApplicationContext()));
        OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            Logger2.debug("shanyan", "getOpenLoginAuthStatus code=" + code + ", result=" + result);
            if (code == 1000) {
                clearBackStack();
            } else {
                showOneKeyError(code);
                fallbackToPhoneLogin();
            }
            // Hides the loading view whichever branch ran.
            hideLoading();
        }, (code, result) -> {
            Logger2.debug("shanyan", "getOneKeyLoginStatus code=" + code);
            if (code == 1000) {
                ShanYanLoginStatus status = JsonUtils.fromJson(result, ShanYanLoginStatus.class);
                viewModel.oneKeyLogin(status.getToken());
            } else if (code == 1011) {
                // ignore
            } else {
                showOneKeyError(code);
                fallbackToPhoneLogin();
            }
        });
    }

    private void fallbackToPhoneLogin() {
        // Pushes the phone page first, then closes the auth page.
        showPhoneLogin(TYPE_ONE_KEY);
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public void beforeOnCreate() {
        // A true "nav_account" extra skips one-key login here and makes initView open the account
        // page.
        navAccount = getIntent().getBooleanExtra("nav_account", false);
        if (!navAccount) {
            tryOneKeyLogin();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // observeBackStack uses fragmentManager, so that field must already be assigned, which
        // initView does.
        observeBackStack();

        // A new-user result opens the nickname and avatar page; null content means the result was
        // already handled.
        viewModel.getNewUserResult().observe(this, resource -> {
            if (resource.getContentIfNotHandled() != null) {
                showNickAvatar();
            }
        });
        viewModel.getLoading().observe(this, this::toggleLoading);
        // A one-key failure reported by the view model takes the same fallback as a failed
        // callback.
        viewModel.getOneKeyFailure().observe(this, event -> fallbackToPhoneLogin());
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setTranslucent(mContext, true);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
        // The translucent bar lets the layout draw beneath it, so the root is padded by the bar
        // height to keep content below the bar.
        mRoot.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The way view starts as type 1; observeBackStack changes it as pages open.
        mLoginWayView.setType(1);
        fragmentManager = getSupportFragmentManager();

        if (navAccount) {
            showAccountLogin();
        }
    }

    public void showPhoneLogin(int loginType) {
        addFragment(PhoneLoginFragment.newInstance(), TAG_PHONE);
    }

    public void showRetrievePassword(int type) {
        addFragment(RetrievePwdFragment.newInstance(type), TAG_PASSWORD);
    }

    @OnClick({4657, 5199, 5205, 5209, 5208})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login_official) {
            showAccountLogin();
        } else if (id == R.id.iv_login_account) {
            showAccountLogin();
        } else if (id == R.id.iv_login_phone) {
            // With the "one_key" preference off, the phone page opens directly; with it on,
            // one-key login is tried first.
            boolean oneKeyAvailable = PrefsStore.getDefault().getBoolean("one_key");
            Logger2.debug("shanyan available: " + oneKeyAvailable);
            if (!oneKeyAvailable) {
                showPhoneLogin(loginWayType);
            } else {
                oneKeyLoginWithLoading();
            }
        } else if (id == R.id.iv_login_wx) {
            loginWx(loginWayType);
        } else if (id == R.id.iv_login_qq) {
            loginQq(loginWayType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any auth page that is still open when the activity goes away.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment.getTag() != null) {
                String tag = currentFragment.getTag();
                Logger3.logMessage("current fragment tag: " + tag);
                // A fragment whose tag contains "glide" gets the default back handling.
                if (tag.contains("glide")) {
                    return super.onKeyDown(keyCode, event);
                }
                // Account and phone pages return to the bare login page, and code or password
                // pages go back one step.
                switch (currentFragment.getTag()) {
                    case TAG_ACCOUNT:
                    case TAG_PHONE:
                        clearBackStack();
                        return true;
                    case TAG_INFO:
                        // the back key is consumed and the page stays
                        return true;
                    default:
                        popBack();
                        return true;
                }
            }
        }
        // Other keys, and back with no tagged current fragment, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        Logger2.debug("onLoginSuccess: ");
        // On login success the same finishAuthActivity call as in onDestroy runs before finishing. The register
        // path finishes without it.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(RegisterOrRetrieveSuccessEvent event) {
        Logger2.debug("onRegisterSuccess: ");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShanYanLogin(LoginThirdEvent event) {
        Logger2.debug("EventBus onShanYanLogin: " + event.toString());
        // The auth page is closed before switching ways: 0 opens account, 1 opens phone, 2 starts
        // wx login, and 3 starts QQ login, each with TYPE_ONE_KEY. Other types do nothing.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        switch (event.getType()) {
            case 0:
                showAccountLogin();
                break;
            case 1:
                showPhoneLogin(TYPE_ONE_KEY);
                break;
            case 3:
                loginQq(TYPE_ONE_KEY);
                break;
            case 2:
                loginWx(TYPE_ONE_KEY);
                break;
            default:
                break;
        }
    }

    public void setLoginWayType(int loginWayType) {
        this.loginWayType = loginWayType;
    }

    public void showNickAvatar() {
        addFragment(NickAvatarFragment.newInstance(), TAG_INFO);
    }

    public void popBack() {
        // Pops the top entry; the back-stack listener then updates the current page and the way
        // view.
        fragmentManager.popBackStack();
    }

    /**
     * Back to the bare login page: every fragment added by addFragment is popped.
     */
    public void clearBackStack() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The zone chosen on the account page is kept, so later requests and the next start use it.
     */
    public void onZoneChanged(int zoneId) {
        AppConfig.setZone(zoneId);
    }

    public void showAccountLogin() {
        addFragment(AccountLoginFragment.newInstance(), TAG_ACCOUNT);
    }

    public void showCodeFragment(String phoneNumber) {
        addFragment(VerificationCodeFragment.newInstance(phoneNumber), TAG_CODE);
    }

    public void showCodeFragment(String phoneNumber, String password, int divideId) {
        addFragment(VerificationCodeFragment.newInstance(phoneNumber, password, divideId), TAG_CODE);
    }

    private void addFragment(Fragment fragment, String tag) {
        // replace leaves one page in the container, and each call adds an unnamed back-stack
        // entry. popBack removes these entries one at a time, and clearBackStack removes them all
        // at once.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment, tag)
                .addToBackStack((String) null)
                .commit();
    }

    private void loginWx(int loginWayType) {
        // Uses the same repeat-tap filter as loginQq, keyed by the wx icon's ID.
        if (ClickFilter.isDoubleClickForKey(R.id.iv_login_wx)) {
            return;
        }
        startWxLogin(loginWayType);
    }
}
