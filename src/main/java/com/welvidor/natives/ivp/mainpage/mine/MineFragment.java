/*
 * Shows the signed-in user's own profile page: header counts, balances and a grid of feature
 * entries. Each onResume toggles the not-logged-in overlay and rebuilds the menu, and when a uid
 * exists it fetches the profile; parseProfile turns the JSON reply into the shared profile field
 * and fillUserInfo then binds it to the views. Header and grid clicks require a logged-in uid and
 * send the user to login otherwise. Several handlers read profile, which stays null until the
 * first reply arrives, so they return early or skip checks before then. Grid actions are keyed by
 * each item's string resource id.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import app.base.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.BadgeListActivity;
import com.welvidor.natives.ivp.IvpLiveManagerActvity;
import com.welvidor.natives.ivp.IvpSettingActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyRankListActivity;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.welvidor.natives.ivp.love.LoveHostActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.model.MineGradeBean;
import com.trello.rxlifecycle3.android.FragmentEvent;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import api.client.MiscApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import app.ui.list.ProfileItemAdapter;

import app.util.BonusCodes;
import app.util.ChargeNavigator;
import app.util.IdListParser;
import app.util.Logger2;
import app.util.RouteNavigator;
import app.util.ToastUtils;

import app.mine.ui.IconTextItem2;

import app.roomutil.UserStore;

import app.gift3.Analytics;

import com.alibaba.android.arouter.launcher.ARouter;

import app.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Passed to the activity's login flow and also reused as the request code when opening the
     * follow lists.
     */
    public static final int REQUEST_LOGIN = 1002;

    @BindView(R.id.cl_mine_not_login)
    public ConstraintLayout mClNotLogin;

    @BindView(R.id.cl_mine_account)
    public ConstraintLayout mClAccount;

    @BindView(R.id.recycler_mine_other)
    public RecyclerView mRecycler;

    @BindView(R.id.iv_mine_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.iv_mine_rich)
    public ImageView mIvRich;

    @BindView(R.id.iv_mine_vip)
    public ImageView mIvVip;

    @BindView(R.id.iv_mine_setting)
    public ImageView mIvSetting;

    @BindView(R.id.tv_mine_nick)
    public TextView mTvNick;
    @BindView(R.id.tv_mine_id)
    public TextView mTvId;
    @BindView(R.id.tv_mine_attention_num)
    public TextView mTvAttentionNum;
    @BindView(R.id.tv_mine_fans_num)
    public TextView mTvFansNum;
    @BindView(R.id.tv_mine_family_num)
    public TextView mTvFamilyNum;
    @BindView(R.id.tv_mine_account)
    public TextView mTvAccount;
    @BindView(R.id.tv_mine_gold)
    public TextView mTvGold;
    @BindView(R.id.tv_mine_conch)
    public TextView mTvConch;
    @BindView(R.id.tv_mine_account_hint)
    public TextView mTvRechargeHint;
    @BindView(R.id.tv_mine_attention)
    public TextView mTvAttention;
    @BindView(R.id.tv_mine_fans)
    public TextView mTvFans;
    @BindView(R.id.tv_mine_family)
    public TextView mTvFamily;

    /**
     * Replaced with a new object on every profile reply and null until the first one, so paths
     * that need its values bail out before it loads.
     */
    public IvpProfile profile;

    /**
     * Rebuilt on every onResume; onItemClick looks entries up by adapter position, so this list's
     * order must match what the adapter shows.
     */
    public ArrayList<IconTextItem2> menuItems;

    public ProfileItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initUi() {
        super.initUi();

        mRecycler.setLayoutManager(new GridLayoutManager(attachedContext, 3));
        adapter = new ProfileItemAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Returning true consumes touches that reach the overlay so the views behind it can't be
        // tapped while logged out.
        mClNotLogin.setOnTouchListener((v, event) -> true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A uid of 0 or less counts as logged out; no profile request is made in that case.
        if (getUid() <= 0) {
            mClNotLogin.setVisibility(View.VISIBLE);
        } else {
            mClNotLogin.setVisibility(View.GONE);
            // Shows the cached balance at once; fillUserInfo later replaces it with the server
            // figure in its labelled format.
            mTvGold.setText(String.valueOf(getUser().getVirtualCurrency()));
            loadProfile();
        }
        // The recharge hint shows only until the user has recharged.
        mTvRechargeHint.setVisibility(UserStore.hasRecharged() ? View.GONE : View.VISIBLE);

        // Runs whether or not the user is logged in, so the grid is still shown when logged out
        // and taps on it lead to login.
        initMenuItems();
    }

    private void loadProfile() {
        HashMap<String, Object> params = RequestParams.buildUidParams(getUid());

        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the fragment's view is
        // destroyed, so onNext never writes into released views.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(params, 1020).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNeedLogin() {
                        login();
                    }

                    @Override
                    public void onNext(JSONObject result) {
                        // parseProfile must run first because fillUserInfo reads the profile it
                        // assigns.
                        parseProfile(result);
                        fillUserInfo();
                    }
                });
    }

    private void login() {
        // The cast assumes the host is IvpMainActivity; getActivity returns null once the fragment
        // is detached, and then the login request is dropped.
        IvpMainActivity activity = (IvpMainActivity) getActivity();
        if (activity != null) {
            activity.doLogin(REQUEST_LOGIN);
        }
    }

    @OnClick({R.id.iv_mine_setting, R.id.cl_mine_account, R.id.cl_mine_fans, R.id.cl_mine_attention, R.id.cl_mine_family, R.id.btn_mine_login})
    public void onViewClicked(View view) {
        boolean isLogin = getUid() > 0;
        switch (view.getId()) {
            case R.id.iv_mine_setting:
                // Settings open only when logged in, but the analytics event fires either way.
                if (isLogin) {
                    openSettings();
                }
                Analytics.onEvent(attachedContext, "entry_mine_setting");
                break;
            case R.id.cl_mine_account:
                if (!isLogin) {
                    login();
                    return;
                }
                Analytics.onEvent(attachedContext, "entry_mine_recharge");
                ChargeNavigator.openRechargeWithType("", 71);
                break;
            case R.id.cl_mine_attention:
                if (!isLogin) {
                    login();
                    return;
                }
                // The empty-list toast needs a loaded profile with a count of 0; before the
                // profile loads, the following list opens anyway.
                if (profile != null && profile.getFollowNum() == 0) {
                    ToastUtils.showToastResId(R.string.imi_toast_profile_none_followed);
                    return;
                }
                Intent firstIntent = new Intent(attachedContext, IvpFollowActivity.class);
                firstIntent.putExtra("uid", getUid());
                // Type 1 opens the following list; the fans branch below uses type 0 with the same
                // activity.
                firstIntent.putExtra("type", 1);
                startActivityForResult(firstIntent, REQUEST_LOGIN);
                break;
            case R.id.cl_mine_fans:
                if (!isLogin) {
                    login();
                    return;
                }
                if (profile != null && profile.getFansNum() == 0) {
                    ToastUtils.showToastResId(R.string.imi_toast_profile_none_fans);
                    return;
                }
                Intent intent = new Intent(getActivity(), IvpFollowActivity.class);
                intent.putExtra("uid", getUid());
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_LOGIN);
                break;
            case R.id.cl_mine_family:
                if (!isLogin) {
                    login();
                    return;
                }
                // Family taps are ignored until the profile has loaded, since the target depends
                // on its family fields.
                if (profile == null) {
                    return;
                }
                int familyId = profile.getFamilyId();
                // Both the count and the id must be positive, e.g. familyNum 1 with familyId 0
                // still opens the popular family ranking.
                if (profile.getFamilyNum() > 0 && familyId > 0) {
                    IvpFamilyHomeActivity.start(attachedContext, familyId);
                } else {
                    IvpFamilyRankListActivity.launch(attachedContext, IvpFamilyHomeActivity.FamilyRankType.Popular);
                }
                break;
            case R.id.btn_mine_login:
                login();
                break;
            default:
                break;
        }
    }

    private void openSettings() {
        // Does nothing until the profile has loaded, because every extra comes from it.
        if (profile == null) {
            return;
        }
        Intent intent = new Intent(attachedContext, IvpSettingActivity.class);
        intent.putExtra("avatarUrl", profile.getAvatarUrl());
        intent.putExtra("nickname", profile.getNickname());
        intent.putExtra("gender", profile.getGender());
        intent.putExtra("location", "");
        intent.putExtra("uploadUrl", profile.getUploadUrl());
        intent.putExtra("mobileNo", profile.getMobileNo());
        startActivity(intent);
    }

    private void fillUserInfo() {

        // Needs a non-null profile; it is only called after parseProfile, which always assigns
        // one.
        loadAvatar(profile.getAvatarUrl());
        mTvNick.setText(profile.getNickname());
        int goodNum = profile.getGoodNum();
        // Examples: goodNum 888 shows the zunnum icon and "888", 12345 shows the goodnum icon and
        // "12345", and 0 shows no icon and "ID:" followed by the uid.
        if (goodNum > 0) {
            if (goodNum < 10000) {
                mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_zunnum, 0, 0, 0);
            } else {
                mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_goodnum, 0, 0, 0);
            }
            mTvId.setText(String.valueOf(goodNum));
        } else {
            mTvId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvId.setText(String.format(Locale.getDefault(), "ID:%d", getUid()));
        }
        int vip = profile.getVip();
        // A vip level of 0 or less hides the badge rather than showing an icon.
        if (vip > 0) {
            mIvVip.setImageResource(BonusCodes.getVipIconRes(vip));
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        mIvRich.setImageResource(BonusCodes.getRichLevelIconRes(profile.getRichLevel()));

        mTvAttentionNum.setText(String.valueOf(profile.getFollowNum()));
        mTvFansNum.setText(String.valueOf(profile.getFansNum()));
        mTvFamilyNum.setText(String.valueOf(profile.getFamilyNum()));

        long gold = profile.getVirtualCurrency();
        mTvGold.setText(String.format(Locale.getDefault(), "金豆%d", gold));
        // Writing the server balance to UserStore makes the cached value shown by the next
        // onResume match it.
        UserStore.updateVirtualCurrency(gold);
        mTvConch.setText(String.format(Locale.getDefault(), "贝壳%d", profile.getConchAmount()));
    }

    private void loadAvatar(String url) {
        BitmapHelper.loadImageNoAnimation(attachedContext, mIvAvatar, url);
    }

    private void parseProfile(JSONObject resultObj) {
        // A fresh object per reply means no value from an earlier response survives into this one.
        profile = new IvpProfile();

        if (resultObj != null) {
            // Each getX call throws when its key is missing or of the wrong type, which jumps to
            // the outer catch and leaves every later field at its default while the earlier ones
            // stay set; the optX calls fall back to 0 or an empty string instead.
            try {
                profile.setNickname(resultObj.getString("nickname"));

                // The avatar is read in its own try, so a missing or malformed avatarUrl only logs
                // and parsing carries on.
                try {
                    String avatarUrl = resultObj.getString("avatarUrl");
                    String filename = avatarUrl.substring(avatarUrl.lastIndexOf('/') + 1);
                    String oldAvatarUrl = profile.getAvatarUrl();
                    if (TextUtils.isEmpty(oldAvatarUrl) || !oldAvatarUrl.contains(filename)) {
                        profile.setAvatarUrl(resultObj.getString("avatarUrl"));
                    }
                } catch (Exception e) {
                    Logger2.debug(className, e.getMessage());
                }

                profile.setAchieveLevel(resultObj.getInt("achieveLevel"));
                profile.setLevel(resultObj.getInt("level"));
                profile.setRichLevel(resultObj.getInt("richLevel"));
                profile.setVip(resultObj.getInt("vip"));
                profile.setGender(resultObj.getInt("gender"));
                profile.setFollowNum(resultObj.getInt("followingNum"));
                profile.setFansNum(resultObj.getInt("followedNum"));
                profile.setVirtualCurrency(resultObj.optLong("virtualCurrency"));
                profile.setConchAmount(resultObj.optLong("conchAmount"));
                UserStore.updateVirtualCurrency(profile.getVirtualCurrency());

                // The host flag is set only when isAuthentication is exactly 1.
                profile.setHost(resultObj.getInt("isAuthentication") == 1);
                profile.setGoodNum(resultObj.getInt("goodnum"));
                profile.setRoomNotification(resultObj.getString("pnotice"));
                profile.setUploadUrl(resultObj.getString("uploadUrl"));
                profile.setMobileNo(resultObj.optString("mobileNo"));

                profile.setRichExp(resultObj.getLong("levelamount"));
                // A next value of -1 makes the next figure equal the current one, e.g. levelamount
                // 50000 with nextlevelamount -1 stores 50000/50000, and the host, charm and vip
                // figures below follow the same rule.
                if (resultObj.getLong("nextlevelamount") == -1) {
                    profile.setNextRichExp(resultObj.getLong("levelamount"));
                } else {
                    profile.setNextRichExp(resultObj.getLong("nextlevelamount"));
                }

                profile.setHostExp(resultObj.getInt("levelscore"));
                if (resultObj.getLong("nextlevelscore") == -1) {
                    profile.setNextHostExp(resultObj.getLong("levelscore"));
                } else {
                    profile.setNextHostExp(resultObj.getLong("nextlevelscore"));
                }
                //魅力值
                profile.setCharmLevel(resultObj.getInt("charmLevel"));//目前魅力值等级
                profile.setCharmExp(resultObj.getLong("currCharmValue"));//魅力值进度左
                if (resultObj.getLong("nextCharmValue") == -1) {
                    //如果下一等级的魅力值等于-1说明已经是最高等级
                    profile.setNextCharmExp(resultObj.getLong("currCharmValue"));
                } else {
                    profile.setNextCharmExp(resultObj.getLong("nextCharmValue"));//魅力值进度右
                }
                //vip
                profile.setVipExp(resultObj.getLong("mireRenAmt"));//vip等级充值进度
                if (resultObj.getLong("nextMireRenAmt") == -1) {
                    //下一级等于-1说明已经是最高等级
                    profile.setNextVipExp(resultObj.getLong("mireRenAmt"));
                } else {
                    profile.setNextVipExp(resultObj.getLong("nextMireRenAmt"));
                }

                // richLevel is set earlier in this method, so its value is ready when it is passed
                // here along with the comma-separated badge ids.
                profile.setBadgeInfoList(IdListParser.parseIdList(resultObj.getString("badgeIds"), ",", profile.getRichLevel()));

                // The family block is optional; when it is absent familyNum and familyId keep
                // whatever values a new IvpProfile starts with.
                JSONObject familyObj = resultObj.optJSONObject("familyRoleInfo");
                if (familyObj != null) {
                    profile.setFamilyNum(familyObj.optInt("familyNum"));
                    profile.setFamilyId(familyObj.optInt("familyId"));
                }

            } catch (JSONException e) {
                // A parse failure only prints, and onNext still calls fillUserInfo with the partly
                // filled profile.
                e.printStackTrace();
            }

        }
    }

    private void initMenuItems() {
        TypedArray iconArray;
        TypedArray descArray;
        // The host menu is chosen when the cached user's authentication flag equals 1, and the
        // user menu otherwise.
        if (getUser().getIsAuthenticated() == 1) {
            iconArray = getResources().obtainTypedArray(R.array.profile_host_icon);
            descArray = getResources().obtainTypedArray(R.array.profile_host_desc);
        } else {
            iconArray = getResources().obtainTypedArray(R.array.profile_user_icon);
            descArray = getResources().obtainTypedArray(R.array.profile_user_desc);
        }
        menuItems = new ArrayList<>();
        IconTextItem2 item;
        // The icon and text arrays are paired by index and the loop runs to the icon array's
        // length, so the text array must be at least as long; a missing entry yields resource id
        // 0.
        for (int i = 0; i < iconArray.length(); i++) {
            item = new IconTextItem2();
            item.setTextRes(descArray.getResourceId(i, 0));
            item.setIconRes(iconArray.getResourceId(i, 0));
            menuItems.add(item);
        }
        adapter.addAll(menuItems);
        // Both TypedArrays are recycled after their ids have been copied into the items, as the
        // Android API requires.
        iconArray.recycle();
        descArray.recycle();
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Every grid tap needs a logged-in uid.
        if (getUid() <= 0) {
            login();
            return;
        }
        // The item's text resource id serves as the action key, so a new menu entry needs its
        // string in the resource arrays and a matching case here; ids without a case do nothing.
        switch (menuItems.get(position).getTextRes()) {
            case R.string.imi_profile_achievement:
                Analytics.onEvent(attachedContext, "entry_mine_achieve");
                IvpAchieveActivity.start(attachedContext);
                break;
            case R.string.imi_profile_skill:
                Analytics.onEvent(attachedContext, "entry_mine_skill");
                RouteNavigator.toSkill();
                break;
            case R.string.imi_profile_live_manager:
                startActivity(new Intent(attachedContext, IvpLiveManagerActvity.class));
                break;
            case R.string.imi_profile_badge:
                if (profile == null) {
                    return;
                }
                Analytics.onEvent(attachedContext, "entry_mine_badge");
                Intent intent = new Intent(getActivity(), BadgeListActivity.class);
                intent.putExtra("achieve_level", profile.getAchieveLevel());
                startActivity(intent);
                break;
            case R.string.imi_profile_hostlevel:
                if (profile == null) {
                    return;
                }
                MineGradeBean beanHost = new MineGradeBean();
                beanHost.setLevel(profile.getLevel());
                beanHost.setProgressLeft(profile.getHostExp());
                beanHost.setProgressRight(profile.getNextHostExp());

                // The int selects the grade view: 2 for host level here, 0 for rich level and 1
                // for vip level below, each passing the current progress as left and the
                // next-level figure as right.
                IvpGradeActivity.start(attachedContext, 2, beanHost);
                break;
            case R.string.imi_profile_richlevel:
                if (profile == null) {
                    return;
                }
                Analytics.onEvent(attachedContext, "entry_mine_rich");
                MineGradeBean bean = new MineGradeBean();
                bean.setLevel(profile.getRichLevel());
                bean.setProgressLeft(profile.getRichExp());
                bean.setProgressRight(profile.getNextRichExp());

                IvpGradeActivity.start(attachedContext, 0, bean);
                break;
            case R.string.imi_profile_viplevel:
                if (profile == null) {
                    return;
                }
                Analytics.onEvent(attachedContext, "entry_mine_vip");
                MineGradeBean vipBean = new MineGradeBean();
                vipBean.setLevel(profile.getVip());
                vipBean.setProgressLeft(profile.getVipExp());
                vipBean.setProgressRight(profile.getNextVipExp());

                IvpGradeActivity.start(attachedContext, 1, vipBean);
                break;
            case R.string.imi_profile_love:
                Intent intentLove = new Intent(attachedContext, LoveHostActivity.class);
                startActivity(intentLove);
                break;
            case R.string.imi_profile_garage:
                Analytics.onEvent(attachedContext, "entry_mine_badge");
                ARouter.getInstance().build("/app/activity/garage_list").navigation();
                break;
            default:
                break;
        }
    }
}
