/*
 * Builds the discovery tab. initViews looks up each entry, makes this fragment their click handler
 * and decides which conditional entries to show. Event-bus events and onResume re-run those
 * visibility checks. onClick routes by view id to other screens, gating some on login. The Buyu
 * entry relies on token and url fetched by refreshGameBuyu, which openGameBuyu later uses to
 * launch the installed game or offer a download. The mobile-binding dialog and onActivityResult
 * together resume the host certification flow once a number is bound.
 */
package found;

import app.base.BaseFragment;
import app.base.CommonData;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welvidor.natives.ivp.IvpBindMobileActivity;
import com.welvidor.natives.ivp.IvpHallPageShareActivity;
import com.welvidor.natives.ivp.IvpSearchActivity;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyRankListActivity;
import com.welvidor.natives.ivp.game.wulin.WulinActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.found.child.FoundGiftActivity;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yunshang.play17.R;

import api.client.MiscApi;

import app.gift3.Analytics;
import app.http.RtHttp;
import app.live.ui.CommonDialog;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.Logger2;
import app.util.SystemUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundFragment extends BaseFragment implements View.OnClickListener {
    public final String TAG = "IvpFoundFragment";
    /**
     * Request code passed when starting the bind-mobile screen and matched again in
     * onActivityResult.
     */
    public static int REQUEST_BIND_MOBILE = 1001;

    public FindItemLayout giftItem;
    public FindItemLayout aristocratAuthItem;
    public View gameBuyuItem;
    /**
     * Set from the object-info response in refreshGameBuyu. The Buyu entry is shown only when both
     * are non-empty, and openGameBuyu sends token to the game and uses url for the download.
     */
    public String token, url;
    public FindItemLayout anchorAuthItem;//主播认证
    /**
     * Stays 0 until the download dialog's positive button stores the id returned by startDownload.
     * openGameBuyu looks this id up in the "downLoadList" preferences to tell whether a download
     * is still pending.
     */
    public long downloadId = 0;
    /**
     * Built once on first use by showMobileBindDialog and reused on later taps.
     */
    public CommonDialog tipDialog;
    public View wulinItem;

    /**
     * Sticky delivery means a response posted before this fragment registered still arrives on
     * registration. That can happen before initViews, hence the null check on giftItem. A null or
     * empty result list hides the gift badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFoundGiftList(FoundGiftResponse response) {
        if (giftItem == null) {
            return;
        }
        if (response.getResult() != null && response.getResult().size() > 0) {
            giftItem.setFoundGiftVisible(View.VISIBLE);
        } else {
            giftItem.setFoundGiftVisible(View.GONE);
        }
    }

    /**
     * The entry is visible only when the channel is 1110, the user is logged in and not
     * authenticated. Its click listener is attached only in that case.
     */
    private void refreshHostAuth() {
        if (AppConfig.channel == 1110 && isLoggedIn()) {
            if (getUser().getIsAuthenticated() != 1) {
                anchorAuthItem.setOnClickListener(this);
                anchorAuthItem.setVisibility(View.VISIBLE);
            } else {
                anchorAuthItem.setVisibility(View.GONE);
            }
        } else {
            anchorAuthItem.setVisibility(View.GONE);
        }
    }

    private void refreshWulinItem() {
        // Shown when the remote switch is on and the user is not authenticated. Unlike
        // refreshHostAuth, there is no login check before getUser is read.
        if (CommonData.isWulinSwitchOn() && !isAuthenticated()) {
            wulinItem.setVisibility(View.VISIBLE);
        } else {
            wulinItem.setVisibility(View.GONE);
        }
    }

    private boolean isAuthenticated() {
        return getUser().getIsAuthenticated() == 1;
    }

    private void refreshAristocratAuth() {
        int aristocratAuth = CommonData.getAristocratAuth();
        // Any positive state shows the entry and passes the value on for display. Zero or a
        // negative value hides it.
        if (aristocratAuth > 0) {
            aristocratAuthItem.setVisibility(View.VISIBLE);
            aristocratAuthItem.setAristocratAuthState(aristocratAuth);
            aristocratAuthItem.setOnClickListener(this);
        } else {
            aristocratAuthItem.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        // Only refresh events of type 0 are handled. The context check skips events that arrive
        // while the fragment is detached.
        if (getContext() != null && event.getType() == 0) {
            refreshWulinItem();
            refreshHostAuth();
            refreshAristocratAuth();
            refreshGameBuyu();
        }
    }

    /**
     * Every entry view must be assigned before its refresh method runs, because those methods
     * dereference the fields without null checks.
     */
    @Override
    public void initViews(View view) {
        super.initUi();
        Title title = (Title) view.findViewById(carbon.R.id.title);
        title.setCenterTv(getString(R.string.imi_fragment_found));
        title.getIvSearch().setOnClickListener(this);

        view.findViewById(R.id.find_module_item_mall).setOnClickListener(this);
        giftItem = (FindItemLayout) view.findViewById(R.id.find_module_item_gift);
        giftItem.setOnClickListener(this);
        view.findViewById(R.id.find_module_item_family).setOnClickListener(this);
        wulinItem = view.findViewById(R.id.find_module_item_game_wulin);
        wulinItem.setOnClickListener(this);
        refreshWulinItem();  // 武林游戏开关

        gameBuyuItem = view.findViewById(R.id.find_module_item_game_buyu);
        gameBuyuItem.setOnClickListener(this);
        view.findViewById(R.id.find_module_item_family).setOnClickListener(this);

        aristocratAuthItem = (FindItemLayout) view.findViewById(R.id.find_module_item_aristocrat_auth);
        refreshAristocratAuth();
        anchorAuthItem = (FindItemLayout) view.findViewById(R.id.find_module_item_become_anchor);
        // 分享
        if (SystemUtils.isSpecialChannel()) {
            view.findViewById(R.id.find_module_item_sharing).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.find_module_item_sharing).setOnClickListener(this);
        }
        refreshHostAuth();

        refreshGameBuyu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the aristocrat state on return, for example after the auth web page opened at
        // the click below set it to 2.
        refreshAristocratAuth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_fragment_found;
    }

    @Override
    public void onClick(View v) {
        // The gift and sharing cases log their analytics event even when ensureLoggedIn redirects
        // to login instead of opening the screen.
        switch (v.getId()) {
            case R.id.title_search:
                IvpSearchActivity.start(getActivity());
                break;

            case R.id.find_module_item_mall:
                IvpMallActivity.start(attachedContext, "1", "");
                Analytics.logEvent(attachedContext, "entry_found_mall");
                break;

            case R.id.find_module_item_gift:
                if (ensureLoggedIn()) {
                    FoundGiftActivity.start(attachedContext);
                }
                Analytics.logEvent(attachedContext, "entry_found_package");
                break;

            case R.id.find_module_item_game_wulin:
                // 武林游戏
                startActivity(new Intent(getActivity(), WulinActivity.class));
                break;

            case R.id.find_module_item_game_buyu:
                // 捕鱼游戏
                openGameBuyu();
                break;

            case R.id.find_module_item_sharing:
                // 分享
                Logger2.info(TAG, "menu_share_wx");
                if (ensureLoggedIn()) {
                    startActivity(new Intent(getActivity(), IvpHallPageShareActivity.class));
                }
                Analytics.logEvent(attachedContext, "entry_found_share");
                break;

            case R.id.find_module_item_family:
                //家族
                openFamily();
                Analytics.logEvent(attachedContext, "entry_found_family");
                break;

            case R.id.find_module_item_aristocrat_auth:
                // 贵族认证
                CommonData.setAristocratAuth(2);
                Intent intent = new Intent(getContext(), IvpWebViewActivity.class);
                Bundle aristocratBundle = new Bundle();
                aristocratBundle.putString("actUrl", CommonData.getAristocratAuthUrl());
                aristocratBundle.putString("web_title", getString(R.string.imi_found_aristocrat_auth));
                intent.putExtras(aristocratBundle);
                startActivity(intent);
                break;

            case R.id.find_module_item_become_anchor:
                // 主播认证
                Analytics.logEvent(attachedContext, "entry_found_host_auth");
                // Returns without opening certification when no mobile number is stored.
                // onActivityResult completes the flow after binding succeeds.
                if (!checkMobileBound()) {
                    return;
                }
                IvpCertificationActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * A uid of 0 or less counts as logged out. The host activity is cast to IvpMainActivity so it
     * can start login, which requires this fragment to live in that activity.
     */
    private boolean ensureLoggedIn() {
        if (getUid() <= 0) {
            IvpMainActivity activity = (IvpMainActivity) getActivity();
            if (activity != null) {
                activity.doLogin();
            }
            return false;
        }

        return true;
    }

    /**
     * A logged-in user gets an asynchronous family lookup whose JSON goes to handleFamilyJson.
     * Otherwise the popular family ranking opens directly.
     */
    private void openFamily() {
        int uid = getUid();
        if (uid > 0) {
            IvpFamilyHomeActivity.requestFamilyInfo(getContext(), uid, new IvpFamilyHomeActivity.OnFamilyInfoListener() {
                @Override
                public void onResult(String json) {
                    handleFamilyJson(json);
                }
            });
        } else {
            //加载家族的排行榜页面
            IvpFamilyRankListActivity.launch(getContext(), IvpFamilyHomeActivity.FamilyRankType.Popular);
        }
    }

    /**
     * Malformed JSON leaves jsonObject null, and nothing happens. Code "200" opens the user's
     * family when data.hasFamily is 1, or the popular ranking otherwise. Codes "401" and "10032"
     * show a session error and start login. Any other code is ignored. optString yields "" for a
     * missing code, which matches none of these.
     */
    private void handleFamilyJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            String code = jsonObject.optString("code");
            if (code.equals("200")) {
                JSONObject data = jsonObject.optJSONObject("data");
                boolean hasFamily = data.optInt("hasFamily") == 1;
                if (hasFamily) {
                    int famliyid = data.optInt("familyId");
                    IvpFamilyHomeActivity.start(getContext(), famliyid);
                } else {
                    IvpFamilyRankListActivity.launch(getContext(), IvpFamilyHomeActivity.FamilyRankType.Popular);
                }
            } else if (code.equals("401") || code.equals("10032")) {
                ToastUtils.showToastResId(R.string.imi_toast_common_session_error);
                IvpMainActivity activity = (IvpMainActivity) getActivity();
                if (activity != null) {
                    activity.doLogin();
                }
            }
        }
    }

    private void openGameBuyu() {
        // When the game package is installed, its main activity is started explicitly, with uid as
        // a long plus the token and nickname. That uses the token left by the last
        // refreshGameBuyu.
        if (SystemUtils.isPackageInstalled(getContext(), "com.qw.aimizhibo.and")) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.qw.aimizhibo.and", "com.qw.aimizhibo.and.MainActivity");
            intent.setComponent(componentName);
            intent.putExtra("uid", (long) getUid());
            intent.putExtra("token", token);
            intent.putExtra("nickname", getUser().getNickName());
            Logger2.debug("FoundGameBuyu", "start com.qw.aimizhibo.and.MainActivity");
            startActivity(intent);
        } else {
            SharedPreferences sp = this.attachedContext.getSharedPreferences("downLoadList", Context.MODE_PRIVATE);
            // A pending download is recognised when downloadId is positive and the preferences
            // hold a non-empty entry under that id as a string key. For example, id 42 looks up
            // the key "42".
            if (downloadId > 0 && !TextUtils.isEmpty(sp.getString(String.valueOf(downloadId), ""))) {
                ToastUtils.showToast(this.attachedContext, R.string.imi_downloading);
                return;
            }
            // With no url from refreshGameBuyu, tapping does nothing at all.
            if (!TextUtils.isEmpty(url)) {
                CommonDialog dlg = new CommonDialog.CommonDialogBuilder(attachedContext)
                        .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                        .setMessage(attachedContext.getResources().getString(R.string.imi_found_game_buyu_has_not_install))
                        .setNegativeButton(getResources().getString(R.string.imi_common_button_cancel), null)
                        .setPositiveButton(getResources().getString(R.string.imi_common_button_ok), (dialog, which) -> downloadId = SystemUtils.startDownload(getContext(), url))
                        .create();
                dlg.show();
            }
        }
    }

    private void refreshGameBuyu() {
        // Logged-out users never see the entry. For logged-in users, the request is bound to
        // DESTROY_VIEW so its callbacks stop once the view is gone, since they touch gameBuyuItem.
        if (getUid() > 0) {
            RtHttp.getInstance()
                    .setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUidAndUserIdParams(getUid()), 2363)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            gameBuyuItem.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            token = jsonObject.optString("token");
                            Logger2.debug("FoundGameBuyu", "get token");
                            url = jsonObject.optString("url");
                            // Both values must be present. For example, a response with a token
                            // but an empty url hides the entry, and that url would also make
                            // openGameBuyu do nothing.
                            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(url)) {
                                gameBuyuItem.setVisibility(View.GONE);
                            } else {
                                gameBuyuItem.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            gameBuyuItem.setVisibility(View.GONE);
        }
    }

    private boolean checkMobileBound() {
        // A stored mobile number with text lets certification proceed. Otherwise the bind prompt
        // is shown and false stops the caller.
        if (hasText(UserStore.getMobileNo())) {
            return true;
        } else {
            showMobileBindDialog();
            return false;
        }
    }

    private void showMobileBindDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonDialog.CommonDialogBuilder(attachedContext)
                    .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                    .setMessage(attachedContext.getResources().getString(R.string.imi_certification_check_mobile_num))
                    .setNegativeButton(getResources().getString(R.string.imi_certification_check_mobile_num_false), null)
                    .setPositiveButton(getResources().getString(R.string.imi_certification_check_mobile_num_true), (dialog, which) -> IvpBindMobileActivity.startForResult(FoundFragment.this, attachedContext, REQUEST_BIND_MOBILE)).create();
        }
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG, "requestCode:" + requestCode + "---------resultCode:" + resultCode);
        // Only a successful bind started with REQUEST_BIND_MOBILE continues into certification.
        // Cancelled or unrelated results are only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BIND_MOBILE) {
            IvpCertificationActivity.start(attachedContext);
        }
    }

    @Override
    public boolean useEventBus() {
        // The two @Subscribe methods above receive events only if this fragment is registered with
        // the event bus. This flag is what the fragment reports for that.
        return true;
    }
}
