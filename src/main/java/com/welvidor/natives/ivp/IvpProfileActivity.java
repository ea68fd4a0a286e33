/*
 * Shows one user's profile. The target uid and nickname come from the extras written by start(),
 * or from the logged-in uid when there are no extras. onCreate requests the profile once, and each
 * onResume requests family data. Both JSON responses are parsed into state that the views read:
 * the ProfileInfo held in profile, and the family fields. refreshViews then redraws the header,
 * level bars, badges and car grid from that state. The action button toggles follow state through
 * a second request. finish hands the final follow state back to the caller. onCreate uses carGrid
 * right after super.onCreate, so the views must be bound by then.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.CarInfo;
import com.welvidor.natives.ivp.common.widget.GridView;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity.FamilyAdapter;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity.FamilyCallback;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity.FamilyInfo;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.util.BonusCodes;
import app.util.IdListParser;
import app.util.Logger2;
import api.client.MiscApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class IvpProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One request code is passed to startActivityForResult for both the following list and the
     * fans list.
     */
    public static final int REQUEST_CODE_FOLLOW = 1002;
    /**
     * Log tag used when the family request returns an unexpected code.
     */
    public static final String TAG = "IvpProfileActivity";

    public ImageView avatarView;
    public TextView nicknameView;
    public Button actionButton;

    public ImageView vipView;
    public TextView idView;

    public LinearLayout badgeLayout;

    public LinearLayout hostLevelLayout;
    public ImageView hostLevelIcon;
    public ProgressBar hostLevelProgress;
    public TextView hostExpView;
    public TextView nextHostExpView;

    public LinearLayout richLevelLayout;
    public ImageView richLevelIcon;
    public ProgressBar richLevelProgress;
    public TextView richExpView;
    public TextView nextRichExpView;

    public TextView followCountView;
    public TextView fansCountView;

    public LinearLayout carLayout;
    public GridView carGrid;
    public CarAdapter carAdapter;

    public LinearLayout followLayout;
    public LinearLayout fansLayout;

    /**
     * The single model shared by refreshViews, CarAdapter, updateFollowButton and finish. It is
     * created in onCreate and filled in place by parseProfile.
     */
    public ProfileInfo profile;

    /**
     * Stays null until the first family response arrives. After that, the same instance is cleared
     * and refilled on every response.
     */
    public ArrayList<FamilyInfo> familyList;
    public FamilyAdapter familyAdapter;
    /**
     * Filled from the family response. When hasFamily is true, the first row of the family list
     * opens this id instead of the adapter item's id.
     */
    public int familyId;
    public boolean hasFamily;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile;
    }

    @Override
    public void initView() {
        // Binds every view field and wires the click listeners. onCreate and the response handlers
        // depend on these fields being set.
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        actionButton = (Button) findViewById(R.id.btn_action);
        vipView = (ImageView) findViewById(R.id.iv_vip);
        idView = (TextView) findViewById(R.id.tv_id);
        badgeLayout = (LinearLayout) findViewById(R.id.ll_badge_list);

        hostLevelLayout = (LinearLayout) findViewById(R.id.ll_hostlevel);
        hostLevelIcon = (ImageView) findViewById(R.id.iv_curhostlvl);
        hostLevelProgress = (ProgressBar) findViewById(R.id.pb_hostlvl);
        hostExpView = (TextView) findViewById(R.id.tv_curhostexp);
        nextHostExpView = (TextView) findViewById(R.id.tv_nexthostexp);

        richLevelLayout = (LinearLayout) findViewById(R.id.ll_richlevel);
        richLevelIcon = (ImageView) findViewById(R.id.iv_currichlvl);
        richLevelProgress = (ProgressBar) findViewById(R.id.pb_richlvl);
        richExpView = (TextView) findViewById(R.id.tv_currichexp);
        nextRichExpView = (TextView) findViewById(R.id.tv_nextrichexp);

        followCountView = (TextView) findViewById(R.id.tv_follow);
        fansCountView = (TextView) findViewById(R.id.tv_fans);

        carLayout = (LinearLayout) findViewById(R.id.ll_car);
        carGrid = (GridView) findViewById(R.id.grid_car_list);
        followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        fansLayout = (LinearLayout) findViewById(R.id.ll_fans);

        // All three clicks go through onClick, which dispatches on the view id.
        actionButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        // FamilyList
        ListView familyListView = (ListView) findViewById(R.id.profile_family_list_view);
        // The list shows this placeholder view whenever the adapter reports no rows.
        familyListView.setEmptyView(findViewById(R.id.profile_empty_family_tv));
        // familyList may still be null here. parseFamilyResponse later hands the filled list over
        // through setFamilyList.
        familyAdapter = new FamilyAdapter(familyList, true);
        familyListView.setAdapter(familyAdapter);
        familyListView.setOnItemClickListener((parent, view, position, id) -> {
            // Chooses which family to open. For example, with hasFamily true, row 0 opens familyId
            // and row 2 opens familyAdapter.getItem(2).familyId. With hasFamily false, every row
            // uses its own item's id.
            int targetFamilyId = ((hasFamily) && (position == 0)) ? familyId : familyAdapter.getItem(position).familyId;
            IvpFamilyHomeActivity.start(IvpProfileActivity.this, targetFamilyId);
        });

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.btn_action:
                btnActionOnClick(v);
                break;
            case R.id.ll_follow:
                followOnClick(v);
                break;
            case R.id.ll_fans:
                fansOnClick(v);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The car and badge lists start out empty rather than null, so CarAdapter.getCount and
        // refreshBadges have something to read before the first response arrives.
        profile = new ProfileInfo();
        profile.setCars(new ArrayList<>());
        profile.setBadgeIds(new ArrayList<>());

        // Extras are present when the screen is launched through start(). Bundle.getInt returns 0
        // for a missing uid, and onResume then closes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int userId = bundle.getInt("uid");
            String nickname = bundle.getString("nickname");
            profile.setUserId(userId);
            profile.setNickname(nickname);
        } else {
            // start from self profile
            int userId = getUid();
            // With no extras, the screen shows the logged-in user's own profile.
            profile.setUserId(userId);
        }

        // The title stays blank until refreshViews sets it to the loaded nickname.
        setTitle("");

        carAdapter = new CarAdapter();
        carGrid.setAdapter(carAdapter);
        // The car grid is display-only: items are not clickable, and the transparent selector
        // stops rows from highlighting.
        carGrid.setClickable(false);
        carGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The profile is fetched only here, so it loads once per activity instance. Family data,
        // by contrast, reloads on every resume.
        requestProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-positive user id cannot be loaded, so the screen closes. For example, a missing
        // uid extra yields 0.
        if (profile.getUserId() <= 0) {
            finish();
        } else {
            // update family list
            IvpFamilyHomeActivity.requestFamilyInfo(this, profile.getUserId(), new FamilyCallback() {
                @Override
                public void onResponse(String s_Body) {
                    //----------------------------
                    // handle family response
                    //----------------------------
                    parseFamilyResponse(s_Body);
                }
            });
        }
    }

    /**
     * Launch helper. The "uid" and "nickname" keys must match what onCreate reads.
     */
    public static void start(Context context, int uid, String nickname) {
        Intent intent = new Intent(context, IvpProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putString("nickname", nickname);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A viewer who is not logged in (uid of 0 or less) is sent to login. Otherwise the follow
     * state is toggled on the server.
     */
    public void btnActionOnClick(View v) {
        if (profile == null) {
            return;
        }
        if (getUid() <= 0) {
            doLogin();
        } else {
            requestAttention();
        }
    }

    public void followOnClick(View v) {
        if (profile == null) {
            return;
        }

        // A zero count shows a toast instead of opening an empty list. Type 1 asks
        // IvpFollowActivity for the users this profile follows.
        if (profile.getFollowingNum() == 0) {
            showToast(getString(R.string.imi_toast_profile_none_followed));
        } else {
            Intent intent = new Intent(IvpProfileActivity.this, IvpFollowActivity.class);
            intent.putExtra("uid", profile.getUserId());
            intent.putExtra("type", 1);// 关注
            startActivityForResult(intent, REQUEST_CODE_FOLLOW);
        }
    }

    public void fansOnClick(View v) {
        if (profile == null) {
            return;
        }

        // Type 0 asks IvpFollowActivity for this profile's fans. A zero count again shows a toast
        // instead.
        if (profile.getFollowedNum() == 0) {
            showToast(getString(R.string.imi_toast_profile_none_fans));
        } else {
            Intent intent = new Intent(IvpProfileActivity.this, IvpFollowActivity.class);
            intent.putExtra("uid", profile.getUserId());
            intent.putExtra("type", 0);// 粉丝
            startActivityForResult(intent, REQUEST_CODE_FOLLOW);
        }
    }

    @Override
    public void finish() {
        // Every close returns RESULT_OK with isAttention set to the current follow state. This
        // includes closes triggered from onResume and onNeedLogin. profile is never null here
        // because onCreate creates it.
        Intent i = new Intent();
        i.putExtra("isAttention", profile.isFollowing());
        setResult(RESULT_OK, i);
        super.finish();
    }

    private void requestProfile() {
        // The parameters pair the viewer's uid with the profile's uid.
        HashMap params = RequestParams.buildZUserParams(getUid(), profile.getUserId());

        // The loading indicator appears on subscribe and is hidden on success or error. The
        // subscription ends at DESTROY, so no callback reaches a destroyed activity.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 1005)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(IvpProfileActivity.this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNeedLogin() {
                        super.onNeedLogin();
                        IvpProfileActivity.this.finish();
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        //----------------------
                        //  解析得到的Profile
                        //----------------------
                        parseProfile(object);
                    }
                });
    }


    private void requestAttention() {
        int uidsb = profile.getUserId();
        // The request code depends on the current state: 1026 when already following, 1025
        // otherwise.
        int callback = profile.isFollowing() ? 1026 : 1025;

        HashMap params =
                RequestParams.buildFollowParams(getUid(), uidsb);

        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, callback)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(IvpProfileActivity.this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject object) {
                        // The local flag is flipped only after a successful response. The response
                        // body is not read, so the flag assumes the server applied the toggle.
                        profile.setFollowing(!profile.isFollowing());
                        updateFollowButton();
                    }

                });
    }

    private void updateFollowButton() {
        // The button is made visible first, then hidden again when the viewer is looking at their
        // own profile.
        actionButton.setVisibility(View.VISIBLE);
        if (profile.getUserId() == getUid()) { // watch self
            actionButton.setVisibility(View.GONE);
        } else { // watch others
            actionButton.setVisibility(View.VISIBLE);
            if (profile.isFollowing()) {
                actionButton.setText(R.string.imi_zone_foucs_already);
                // Once following, the button loses its background, gets red text and stops
                // accepting taps.
                actionButton.setBackgroundResource(0);
                actionButton.setTextColor(0xffba0000);
                actionButton.setClickable(false);
            } else {
                actionButton.setText(R.string.imi_follow_do_attention);
            }
        }

    }

    /**
     * Every getString, getInt and getLong here throws if its key is missing. The catch then only
     * prints the trace: fields set before the failure keep their new values, and refreshViews is
     * skipped.
     */
    private void parseProfile(JSONObject object) {
        try {
            profile.setNickname(object.getString("userNickname"));
            profile.setAvatarUrl(object.getString("userAvatarUrl"));
            profile.setAuthenticated(object.getInt("isAuthenticated") == 1);
            // The user id is overwritten with the id the server returns.
            profile.setUserId(object.getInt("zUserId"));
            profile.setGoodnum(object.getInt("goodnum"));
            profile.setGender(object.getInt("gender"));
            profile.setRichLevel(object.getInt("richLevel"));
            profile.setFollowing(object.getInt("isFollowingUser") == 1);
            profile.setFollowingNum(object.getInt("followingNum"));
            profile.setFollowedNum(object.getInt("followedNum"));

            profile.setVip(object.getInt("vip"));
            profile.setLevelAmount(object.getLong("levelamount"));
            // A next-level value of -1 is replaced with the current amount. For example,
            // levelamount 500 gives nextlevelamount 500, so the rich bar computes 500*100/500 =
            // 100 percent.
            if (object.getLong("nextlevelamount") == -1) {
                profile.setNextLevelAmount(object.getLong("levelamount"));
            } else {
                profile.setNextLevelAmount(object.getLong("nextlevelamount"));
            }

            profile.setLevelScore(object.getLong("levelscore"));
            // Same -1 rule for the host score. This makes the host bar render full instead of
            // dividing by -1.
            if (object.getLong("nextlevelscore") == -1) {
                profile.setNextLevelScore(object.getLong("levelscore"));
            } else {
                profile.setNextLevelScore(object.getLong("nextlevelscore"));
            }

            // only authenticated have
            if (profile.isAuthenticated()) {
                profile.setNotice(object.getString("pnotice"));
                profile.setLive(object.getInt("isLive") == 1);
                profile.setLevel(object.getInt("level"));
            }

            // Clearing first stops a second parse from appending duplicate cars.
            profile.getCars().clear();
            // The "car" value is read through getString and then parsed into a JSONArray.
            JSONArray carsJsonArray = new JSONArray(object.getString("car"));
            if (carsJsonArray.length() > 0) {
                for (int i = 0; i < carsJsonArray.length(); ++i) {
                    JSONObject data = carsJsonArray.getJSONObject(i);
                    int id = data.getInt("carSn");
                    String name = data.getString("carName");
                    String expireTime = data.getString("expireTime");
                    // An empty expiry time is shown as the localized "forever" string.
                    if ((expireTime == null) || expireTime.equals("")) {
                        expireTime = getString(R.string.imi_forever);
                    }
                    boolean use = (data.getInt("isUse") == 1);
                    // typeLevel and isLock are optional and default to 0 and "0". A missing carSn,
                    // carName, expireTime or isUse aborts the whole parse.
                    int typeLevel = data.optInt("typeLevel");
                    String isLock = data.optString("isLock", "0");
                    CarInfo carInfo = new CarInfo(id, name, expireTime, use, typeLevel, isLock);
                    profile.getCars().add(carInfo);
                }
            }
            profile.getBadgeIds().clear();
            // The cleared list is replaced by the list IdListParser returns, so refreshBadges
            // reads the new instance.
            profile.setBadgeIds(IdListParser.parseIdList(object.getString("badgeIds"), ",", profile.getRichLevel()));

            refreshViews();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshViews() {
        // Asks the activity to rebuild its options menu from the freshly loaded data.
        this.supportInvalidateOptionsMenu();
        loadAvatar(profile.getAvatarUrl());
        nicknameView.setText(profile.getNickname());
        // The user id is shown by default. A positive goodnum replaces it: 8888 gets the zunnum
        // icon, and 12345 (10000 or more) gets the goodnum icon.
        idView.setText("" + profile.getUserId());
        if (profile.getGoodnum() > 0) {
            if (profile.getGoodnum() < 10000) {
                idView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ivp_common_zunnum, 0, 0, 0);
            } else {
                idView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ivp_common_goodnum, 0, 0, 0);
            }
            idView.setText("" + profile.getGoodnum());
        } else {
            // With no goodnum, any icon left over from an earlier refresh is cleared.
            idView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // display vip level
        if (profile.getVip() > 0) {
            vipView.setVisibility(View.VISIBLE);
            vipView.setImageResource(BonusCodes.getVipIcon(profile.getVip()));
        } else {
            vipView.setVisibility(View.GONE);
        }
        // if is host, render host level bar
        if (profile.isAuthenticated()) {
            // Authenticated users get the host level bar instead of the follow-count area.
            followLayout.setVisibility(View.GONE);

            hostLevelLayout.setVisibility(View.VISIBLE);
            hostExpView.setText("" + profile.getLevelScore());
            nextHostExpView.setText("" + profile.getNextLevelScore());
            hostLevelIcon.setImageResource(BonusCodes.getHostLevelIcon(profile.getLevel()));
            // Progress is a percentage: levelScore*100/nextLevelScore, computed in long and then
            // cast to int. For example, 300 out of 1200 gives 25. A zero next score shows 100 and
            // avoids dividing by zero.
            if (profile.getNextLevelScore() == 0) {
                hostLevelProgress.setProgress(100);
            } else {
                hostLevelProgress
                        .setProgress((int) ((profile.getLevelScore() * 100) / profile.getNextLevelScore()));
            }
        } else {
            followLayout.setVisibility(View.VISIBLE);

            hostLevelLayout.setVisibility(View.GONE);
        }
        // render rich level bar
        richLevelLayout.setVisibility(View.VISIBLE);
        // The rich level bar is shown for every user, whether or not they are authenticated.
        richExpView.setText("" + profile.getLevelAmount());
        nextRichExpView.setText("" + profile.getNextLevelAmount());
        richLevelIcon.setImageResource(BonusCodes.getRichLevelIcon(profile.getRichLevel()));
        // NextLevelAmount ==0表示已经是最大等级
        if (profile.getNextLevelAmount() == 0) {
            richLevelProgress.setProgress(100);
        } else {
            // Same percentage rule as the host bar. For example, 750 out of 1000 gives 75.
            richLevelProgress
                    .setProgress((int) ((profile.getLevelAmount() * 100) / profile.getNextLevelAmount()));
        }

        setTitle(profile.getNickname());
        followCountView.setText(String.valueOf(profile.getFollowingNum()));
        fansCountView.setText(String.valueOf(profile.getFollowedNum()));
        // Runs last among the header updates because it depends on the userId and following values
        // just parsed.
        updateFollowButton();

        //-------------------
        // 刷新勋章
        //-------------------
        refreshBadges();

        //-------------------
        // 刷新座驾列表
        //-------------------
        if (profile.carList.size() > 0) {
            // The adapter reads profile.getCars directly, so notifying it is enough to show the
            // parsed cars.
            carLayout.setVisibility(View.VISIBLE);
            carAdapter.notifyDataSetChanged();
        } else {
            carLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always builds 7 square slots and fills only the first num with badge images. For example, 3
     * badges load into slots 0 to 2 and leave 4 blank, while 10 badges fill all 7 and ignore the
     * rest.
     */
    private void refreshBadges() {
        badgeLayout.removeAllViews();
        int len = 7;

        int num = (profile.getBadgeIds().size() > len) ? 7 : profile.getBadgeIds().size();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Each slot is 22 density-independent pixels converted to pixels. Every slot after the
        // first gets a 4-unit left gap computed the same way.
        int size = (int) (22 * metrics.density);

        for (int i = 0; i < len; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i != 0) {
                params.leftMargin = (int) (4 * metrics.density);
            } else {
                params.leftMargin = 0;
            }
            final ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(getResources().getColor(
                    R.color.imi_mine_medal_background));
            imageView.setLayoutParams(params);
            // Slots are added before their image loads, so empty positions still show the
            // background colour.
            badgeLayout.addView(imageView);
            if (i < num) {
                loadImage(UrlHelper.getBadgePngUrl(profile.getBadgeIds().get(i)), imageView);
            }
        }
    }

    private void loadImage(String url, ImageView imageView) {
        loadImageFromUrl(imageView, url);
    }

    private void loadAvatar(String avatarUrl) {
        loadImageFromUrl(avatarView, avatarUrl, true);
    }

    /**
     * Mutable holder for one profile, filled field by field by parseProfile. carList and badgeIds
     * are set to empty lists in onCreate, before any parse.
     */
    public class ProfileInfo {
        public int userId;
        public String nickname;
        public String signature;
        public boolean live;
        public int level;
        public String avatarUrl;
        public int gender;
        /**
         * Host experience and its next-level target. They drive the host progress bar when
         * authenticated.
         */
        public long levelScore;
        public long nextLevelScore;
        public long baseScore;
        public String remark;
        public String notice;
        public ArrayList<CarInfo> carList;
        public ArrayList<Integer> badgeIds;
        public int richLevel;
        /**
         * Rich experience and its next-level target. They drive the rich progress bar, and a
         * target of 0 renders the bar as full.
         */
        public long levelAmount;
        public long nextLevelAmount;
        public long prevAmount;
        public long joinTime;
        public int followingNum;
        public int followedNum;
        public boolean following;
        public boolean authenticated;
        /**
         * A positive value replaces the displayed user id. The 10000 threshold in refreshViews
         * chooses its icon.
         */
        public int goodnum;
        public int vip;

        public int getFollowingNum() {
            return followingNum;
        }

        public void setFollowingNum(int followingNum) {
            this.followingNum = followingNum;
        }

        public int getFollowedNum() {
            return followedNum;
        }

        public void setFollowedNum(int followedNum) {
            this.followedNum = followedNum;
        }

        public int getGoodnum() {
            return goodnum;
        }

        public void setGoodnum(int goodnum) {
            this.goodnum = goodnum;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public boolean isAuthenticated() {
            return authenticated;
        }

        public void setAuthenticated(boolean authenticated) {
            this.authenticated = authenticated;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public long getLevelScore() {
            return levelScore;
        }

        public void setLevelScore(long levelScore) {
            this.levelScore = levelScore;
        }

        public long getNextLevelScore() {
            return nextLevelScore;
        }

        public void setNextLevelScore(long nextLevelScore) {
            this.nextLevelScore = nextLevelScore;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String userNickname) {
            this.nickname = userNickname;
        }

        public long getBaseScore() {
            return baseScore;
        }

        public void setBaseScore(long baseScore) {
            this.baseScore = baseScore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public ArrayList<CarInfo> getCars() {
            return carList;
        }

        public void setCars(ArrayList<CarInfo> cars) {
            this.carList = cars;
        }

        public int getUserId() {
            return userId;
        }

        public ArrayList<Integer> getBadgeIds() {
            return badgeIds;
        }

        public void setBadgeIds(ArrayList<Integer> badgeIds) {
            this.badgeIds = badgeIds;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public long getLevelAmount() {
            return levelAmount;
        }

        public void setLevelAmount(long levelAmount) {
            this.levelAmount = levelAmount;
        }

        public long getNextLevelAmount() {
            return nextLevelAmount;
        }

        public void setNextLevelAmount(long nextLevelAmount) {
            this.nextLevelAmount = nextLevelAmount;
        }

        public long getPrevAmount() {
            return prevAmount;
        }

        public void setPrevAmount(long prevAmount) {
            this.prevAmount = prevAmount;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

    }

    /**
     * Malformed JSON is only printed. A "200" code refreshes the family list. A "401" or "10032"
     * code shows a session toast and starts login. Any other code is logged and its message is
     * shown as a toast.
     */
    private void parseFamilyResponse(String s) {
        JSONObject result = null;
        try {
            result = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null) {
            String code = result.optString("code");
            if (code.equals("200")) {
                // On a 200 response the "data" object is read without a null check.
                JSONObject dataJO = result.optJSONObject("data");
                hasFamily = dataJO.optInt("hasFamily") == 1 ? true : false;
                familyId = dataJO.optInt("familyId");
                String badgeWorld = dataJO.optString("familyBadgeWord");
                int badgeType = dataJO.optInt("userBadgeType");
                boolean isEmcee = dataJO.optInt("isEmcee") == 1 ? true : false;

                JSONArray familyListJA = dataJO.optJSONArray("gustFamilyIds");
                // The first response creates the list, and later responses clear and reuse the
                // same instance.
                if (familyList == null) {
                    familyList = new ArrayList<FamilyInfo>();
                } else {
                    familyList.clear();
                }
                if (null != familyListJA) {
                    int length = familyListJA.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            JSONObject familyJO = familyListJA.optJSONObject(i);
                            FamilyInfo f = new FamilyInfo();
                            f.familyId = familyJO.optInt("familyId");
                            f.badgeType = familyJO.optInt("userBadgeType");
                            f.name = familyJO.optString("familyName");
                            f.badgeWord = familyJO.optString("familyBadgeWord");
                            familyList.add(f);
                        }
                    }
                }
                // The user's own badge settings are pushed before the list, then a single notify
                // redraws the rows.
                familyAdapter.setUserBadge(badgeType, badgeWorld, isEmcee, hasFamily);
                familyAdapter.setFamilyList(familyList);
                familyAdapter.notifyDataSetChanged();
            } else if ("401".equals(code) || "10032".equals(code)) {
                showToast(getString(R.string.imi_toast_common_session_error));
                doLogin();
            } else {
                Logger2.error(TAG, "==> get failed code = " + code);
                showToast(result.optString("message"));
            }
        }
    }

    /**
     * Per-cell view cache. carSn records which car image the cell last loaded and starts at 0.
     */
    public class CarViewHolder {
        public ImageView carImage;
        public TextView typeBadge;
        public ImageView useIcon;
        public TextView carNameView;
        public TextView carExpView;
        public ImageView horizontalDivider;
        public ImageView verticalDivider;

        public int carSn;
    }

    /**
     * Reads profile.getCars live and keeps no copy, so parseProfile's in-place refill shows up
     * after notifyDataSetChanged.
     */
    public class CarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return profile.getCars() != null ? profile.getCars().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item, so cell data must be read from profile.getCars by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarViewHolder holder;
            // A recycled view is reused only if it carries a holder tag. Otherwise a fresh cell is
            // inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(IvpProfileActivity.this).inflate(R.layout.ivp_common_garage_car_item, parent, false);
                holder = new CarViewHolder();
                holder.carImage = (ImageView) convertView.findViewById(R.id.iv_car);
                holder.typeBadge = (TextView) convertView.findViewById(R.id.tv_car_type);
                holder.useIcon = (ImageView) convertView.findViewById(R.id.iv_car_use_icon);
                holder.carNameView = (TextView) convertView.findViewById(R.id.tv_carname);
                holder.carExpView = (TextView) convertView.findViewById(R.id.tv_carexp);
                holder.horizontalDivider = (ImageView) convertView.findViewById(R.id.iv_horizontal_divider);
                holder.verticalDivider = (ImageView) convertView.findViewById(R.id.iv_vertical_divider);
                convertView.setTag(holder);
            } else {
                holder = (CarViewHolder) convertView.getTag();
            }

            // Until the parent has been measured, the cell size cannot be computed, so the view is
            // returned without any data bound to it.
            if (parent.getMeasuredWidth() == 0) {
                return convertView;
            }

            DisplayMetrics outMetrics = new DisplayMetrics();
            outMetrics = getResources().getDisplayMetrics();
            // Each cell is a square half the grid's width. For example, a width of 1080 gives 540
            // by 540.
            int itemHeight = (parent.getMeasuredWidth() / 2);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            convertView.setLayoutParams(layoutParams);

            CarInfo info = profile.getCars().get(position);
            if (info.isUse()) {
                holder.useIcon.setVisibility(View.VISIBLE);
                holder.useIcon.setImageResource(R.drawable.ivp_common_profile_car_use);
            } else {
                holder.useIcon.setVisibility(View.INVISIBLE);
            }

            // Even positions get a vertical divider on their side; odd positions hide it.
            if (position % 2 == 0) {
                holder.verticalDivider.setVisibility(View.VISIBLE);
            } else {
                holder.verticalDivider.setVisibility(View.INVISIBLE);
            }

            // Horizontal dividers are hidden on the last row. With count 5, only position 4 hides
            // it. With count 4, positions 2 and 3 both hide it.
            if (position == getCount() - 1) {
                holder.horizontalDivider.setVisibility(View.INVISIBLE);
            } else if ((getCount() % 2 == 0) && (position == getCount() - 2)) {
                holder.horizontalDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.horizontalDivider.setVisibility(View.VISIBLE);
            }

            //-----------------------------------------------
            // 加载座驾图片
            // 不需要每次都去获取座驾信息
            //-----------------------------------------------
            if (holder.carSn != info.getCarSn()) {
                ((RequestBuilder) Glide.with(IvpProfileActivity.this).load(UrlHelper.getCarBigPngUrl(info.getCarSn())).dontAnimate())
                        .into(holder.carImage);
                // The car id is stored after the load starts, so rebinding the same car to this
                // cell skips another image request.
                holder.carSn = info.getCarSn();
            }


            //------------------------------------------------------
            // 座驾类型标志的显示
            //------------------------------------------------------
            if (info.getTypeLevel() == 2) {
                holder.typeBadge.setVisibility(View.VISIBLE);
                holder.typeBadge.setText(R.string.imi_garage_type_tale);
                holder.typeBadge.setBackgroundResource(R.drawable.imi_bg_garage_car_tale);
            } else if (info.getTypeLevel() == 3) {// 史诗座驾
                holder.typeBadge.setVisibility(View.VISIBLE);
                holder.typeBadge.setText(R.string.imi_garage_type_epic);
                holder.typeBadge.setBackgroundResource(R.drawable.imi_bg_garage_car_epic);
            } else if (info.getTypeLevel() == 4) {// 限定座驾
                holder.typeBadge.setVisibility(View.VISIBLE);
                holder.typeBadge.setText(R.string.imi_garage_type_limit);
                holder.typeBadge.setBackgroundResource(R.drawable.imi_bg_garage_car_limit);
            } else {// 其他，隐藏
                holder.typeBadge.setVisibility(View.GONE);
            }


            holder.carNameView.setText(info.getCarName());
            // The expiry text view is always hidden, even though parseProfile fills expireTime for
            // each car.
            holder.carExpView.setVisibility(View.INVISIBLE);
            return convertView;
        }

    }
}
