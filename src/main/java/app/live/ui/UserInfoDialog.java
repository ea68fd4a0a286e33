/*
 * Shows a bottom-anchored dialog in one of three modes chosen by the "type" argument: a host's
 * profile (0), a viewer's profile (1) or a car's details (2). A static factory packs the beans or
 * car id into arguments. onActivityCreated reads them back, binds the views and builds the pager
 * adapter, then hands off to one show method. That method fills the header views, configures the
 * adapter and wires the bottom-bar buttons to callbacks on the attached activity, which must
 * implement OnCarActionListener. Car mode fetches a car list over the network and fills in the
 * entry whose id matches carId. updateFollowState keeps the beans' follow flags and the follow
 * button in step.
 */
package app.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.mobile.adapter.UserPageAdapter;

import app.observer.ErrorHandlingObserver;

import app.util.ScreenUtils;
import app.util.BonusCodes;

import app.http.RtHttp;
import api.client.GameApi;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;

import dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.mobile.bean.MobUserBean;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import listener.OnCarActionListener;

import app.base.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 展示主播信息/用户信息/座驾信息的弹窗
 * </pre>
 */
public class UserInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set to the attaching activity in onAttach; it is used for resources, image loading and the
     * screen width in onResume.
     */
    public Context context;
    public TextView reportText;
    public ImageView headImage;
    public ImageView followIcon;
    public TextView nameText;
    public TextView moodText;
    public ImageView levelImage;
    public TextView numberText;
    public TextView talkText;
    public TextView privateChatText;
    public TextView profileText;
    public TextView focusText;
    public View privateChatLayout;
    public View focusLayout;
    public ViewPager viewPager;
    public View indicatorLeft;
    public View indicatorRight;
    public View rootView;
    // 0 主播信息，1 用户信息，2 座驾信息
    public int pageType;
    public MobUserBean userBean;
    public MobHostBean hostBean;
    /**
     * Created in initViews with the mode and beans from the arguments; each show method later sets
     * its type and content again.
     */
    public UserPageAdapter pagerAdapter;
    /**
     * Built by initPageListener and registered on the pager only in host and user modes, where the
     * two indicator dots are shown.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public int carId; // 座驾id
    /**
     * The attaching activity cast to this interface; every bottom-bar button, the report link and
     * dismissal report back through it.
     */
    public OnCarActionListener listener;

    /**
     * For host or user mode; "carId" is not put, so readArguments gets the Bundle default of 0 for
     * it.
     */
    public static UserInfoDialog newInstance(MobUserBean userBean, MobHostBean hostBean, int type) {
        UserInfoDialog fragment = new UserInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("mobUserBean", userBean);
        args.putInt("type", type);
        args.putSerializable("mobHostBean", hostBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For car mode; no beans are put, so readArguments leaves userBean and hostBean null, and only
     * showCarMode runs without them.
     */
    public static UserInfoDialog newInstance(int carId, int type) {
        UserInfoDialog fragment = new UserInfoDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("carId", carId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casting here means an activity that does not implement OnCarActionListener fails with a
     * ClassCastException as soon as it attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (OnCarActionListener) activity;
        context = activity;
    }

    /**
     * A title-less style whose name says the background is not dimmed; the window setup in
     * onCreateView adds to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pop_user;
    }

    /**
     * Configures the dialog window before inflating: transparent background, bottom gravity and a
     * custom enter/exit animation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        // The inflated view is kept in rootView because initViews and showCarMode look up children
        // through it later.
        rootView = inflater.inflate(R.layout.ivp_pop_user, container);
        return rootView;
    }

    /**
     * Tells the activity first, then lets the base class finish the dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.dismiss();
        super.onDismiss(dialogInterface);
    }

    /**
     * The order matters: the adapter in initViews needs pageType and the beans from readArguments,
     * and the show methods in initData register pageChangeListener, so initPageListener must run
     * before them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        initPageListener();
        initData();

    }

    /**
     * Reads all four keys whatever the mode; keys that were never put come back as 0 or null.
     */
    public void readArguments() {

        Bundle bundle = getArguments();
        carId = bundle.getInt("carId");
        userBean = (MobUserBean) bundle.getSerializable("mobUserBean");
        hostBean = (MobHostBean) bundle.getSerializable("mobHostBean");
        pageType = bundle.getInt("type");
    }

    /**
     * Only 0, 1 and 2 fill the dialog; any other type leaves the inflated layout as it is, with no
     * data and no click listeners.
     */
    public void initData() {
        switch (pageType) {
            case 0:
                showHostInfo();
                break;
            case 1:
                showUserInfo();
                break;
            case 2:
                showCarMode();
                break;
            default:
                break;
        }
    }

    /**
     * Applied on every resume so the window spans the full screen width and wraps its content
     * height.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Changing the bean here after onActivityCreated does not refresh the views or the adapter;
     * only a later show call would read it.
     */
    public void setUserBean(MobUserBean userBean) {
        this.userBean = userBean;
    }

    public void setHostBean(MobHostBean hostBean) {
        this.hostBean = hostBean;
    }

    /**
     * Hides the id text, the report link, a divider, the bottom button bar and the page indicator,
     * leaving just the header and the pager for the car.
     */
    private void showCarMode() {
        numberText.setVisibility(View.GONE);
        reportText.setVisibility(View.GONE);
        rootView.findViewById(R.id.line).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivp_pop_user_bottom_ll).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivp_pop_user_rl_indicator).setVisibility(View.GONE);
        loadCarInfo();
    }

    /**
     * Requests the car list for the current uid; compose(bindUntilEvent(DESTROY_VIEW)) ends the
     * subscription when the view is destroyed, so onNext will not touch views that are gone.
     */
    private void loadCarInfo() {
        RtHttp.getInstance().setObservable(
                GameApi.fetchCarList(RequestParams.buildVersionUserParams(UserStore.getUid(), "0"), 2184)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(
                new ErrorHandlingObserver<CarListResponse>() {
                    @Override
                    public void onNext(CarListResponse response) {
                        // Scans every entry with no early exit, so each entry whose id equals
                        // carId updates the views and the adapter in turn.
                        for (CarListResponse.CarInfosBean item : response.getCarInfos()
                        ) {
                            if (item.getId() == carId) {
                                moodText.setText(item.getDesc());
                                nameText.setText(item.getName());
                                // Makes the head view's background transparent and loads the large
                                // car image from a URL built from carId, in place of an avatar.
                                headImage.setBackgroundColor(context.getResources().getColor(R.color.imi_transparent));
                                com.bumptech.glide.Glide.with(context)
                                        .load(UrlHelper.getCarBigPngUrl(carId)).dontAnimate()
                                        .into(headImage);
                                MobCarBean car = new MobCarBean();
                                car.setCarId(item.getId());
                                car.setCarName(item.getName());
                                car.setCarDesc(item.getDesc());
                                CarListResponse.CarInfosBean.GetMethodBean method = item.getGetMethod();
                                // canBuy is true only when the server's flag is exactly 1.
                                car.setCanBuy(method.getCanBuy() == 1);
                                // Builds an HTML-marked price line: for gold 100 and days 30 it is
                                // the value label, then 100 in a red font tag, then "/30", then
                                // the day label.
                                String str = context.getString(R.string.imi_userinfo_car_value) + "<font color=\"#7fff0000\">"
                                        + method.getGold() + "</font>" + "/"
                                        + method.getDays() + context.getString(R.string.imi_userinfo_car_day);
                                car.setBuyDeatilStr(str);
                                car.setRemark(method.getRemark());
                                // The adapter is switched to car mode and given the assembled
                                // MobCarBean; setupClickListeners(2) then registers no handlers.
                                pagerAdapter.setType(2);
                                pagerAdapter.setCar(car);
                                setupClickListeners(2);
                            }
                        }
                    }
                });
    }

    /**
     * Only page selection matters; the scroll callbacks are left empty.
     */
    private void initPageListener() {
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Position 0 turns the left dot on and the right off, position 1 does the opposite,
            // and any other position leaves both as they are.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        indicatorLeft.setBackgroundResource(R.drawable.ivp_pop_user_indicator_on);
                        indicatorRight.setBackgroundResource(R.drawable.ivp_pop_user_indicator_off);
                        break;
                    case 1:
                        indicatorLeft.setBackgroundResource(R.drawable.ivp_pop_user_indicator_off);
                        indicatorRight.setBackgroundResource(R.drawable.ivp_pop_user_indicator_on);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Binds all header and bottom-bar views, then creates the pager adapter from the current
     * pageType and beans and attaches it.
     */
    private void initViews() {
        reportText = rootView.findViewById(R.id.ivp_pop_user_report);
        followIcon = rootView.findViewById(R.id.ivp_pop_user_bottom_four_iv);
        headImage = rootView.findViewById(R.id.ivp_pop_user_head);
        levelImage = rootView.findViewById(R.id.ivp_pop_user_iv_level);
        nameText = rootView.findViewById(R.id.ivp_pop_user_tv_name);
        moodText = rootView.findViewById(R.id.ivp_pop_user_tv_mood);
        numberText = rootView.findViewById(R.id.ivp_pop_user_tv_number);
        talkText = rootView.findViewById(R.id.ivp_pop_user_bottom_one);
        privateChatText = rootView.findViewById(R.id.ivp_pop_user_bottom_two);
        privateChatLayout = rootView.findViewById(R.id.ivp_pop_user_bottom_two_rl);
        focusLayout = rootView.findViewById(R.id.ivp_pop_user_bottom_four_rl);
        profileText = rootView.findViewById(R.id.ivp_pop_user_bottom_three);
        focusText = rootView.findViewById(R.id.ivp_pop_user_bottom_four);
        viewPager = rootView.findViewById(R.id.ivp_pop_user_viewpage);
        indicatorLeft = rootView.findViewById(R.id.ivp_pop_user_indicator_left);
        indicatorRight = rootView.findViewById(R.id.ivp_pop_user_indicator_right);
        // Uses the child fragment manager because the adapter's pages are fragments nested inside
        // this dialog.
        pagerAdapter = new UserPageAdapter(getChildFragmentManager(), pageType,
                hostBean, userBean);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Bottom buttons in host mode read talk, private chat, profile and follow, and the report link
     * is shown.
     */
    private void showHostInfo() {
        reportText.setVisibility(View.VISIBLE);
        indicatorLeft.setVisibility(View.VISIBLE);
        indicatorRight.setVisibility(View.VISIBLE);
        nameText.setText(hostBean.getUserNickname());
        // A level of 0 or more selects an icon; a negative level hides the level image.
        if (hostBean.getLevel() >= 0) {
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(BonusCodes.getHostLevelIcon(hostBean.getLevel()));
        } else {
            levelImage.setVisibility(View.GONE);
        }
        BitmapHelper.loadImageWithPlaceholder(context,
                headImage, hostBean.getUserAvatarUrl(),
                R.drawable.ivp_common_defualt_avatar_72);
        numberText.setText(context.getResources().getString(
                R.string.imi_pop_user_number, "" + hostBean.getzUserId()));
        talkText.setText(getResources().getString(R.string.imi_live_user_info_talk));
        privateChatText.setText(getResources().getString(R.string.imi_live_user_info_privateChat));
        profileText.setText(getResources().getString(R.string.imi_live_host_info_profile));
        focusText.setText(getResources().getString(R.string.imi_pop_user_focus_already));
        moodText.setVisibility(View.GONE);
        // A following flag of exactly 1 hides the plus icon and shows the "followed" text; any
        // other value shows the icon and the follow prompt.
        if (hostBean.getIsFollowingUser() == 1) {
            followIcon.setVisibility(View.GONE);
            focusText.setText(context.getResources().getString(R.string.imi_pop_user_focus_already));
        } else {
            followIcon.setVisibility(View.VISIBLE);
            focusText.setText(context.getResources().getString(R.string.imi_chatroom_userinfo_attention));

        }
        pagerAdapter.setType(0);
        pagerAdapter.setHost(hostBean);
        viewPager.addOnPageChangeListener(pageChangeListener);
        setupClickListeners(0);
    }

    /**
     * For a viewer, the third and fourth buttons are relabelled as kick and mute, and the rich
     * level decides which icon is shown.
     */
    private void showUserInfo() {
        reportText.setVisibility(View.GONE);
        indicatorLeft.setVisibility(View.VISIBLE);
        indicatorRight.setVisibility(View.VISIBLE);
        talkText.setText(context.getResources().getString(R.string.imi_live_user_info_talk));
        privateChatText.setText(context.getResources().getString(R.string.imi_live_user_info_privateChat));
        profileText.setText(context.getResources().getString(R.string.imi_live_user_info_kick));
        focusText.setText(context.getResources().getString(R.string.imi_live_user_info_prohibited_word));
        if (userBean.getRichLevel() >= 0) {
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(BonusCodes.getRichLevelIcon(userBean.getRichLevel()));
        } else {
            levelImage.setVisibility(View.GONE);
        }

        // Reports the viewer with level 0 and false as the host flag, the reverse of the host
        // report in setupClickListeners.
        reportText.setOnClickListener(
                v -> listener.onReport(userBean.getNickName(), 0,
                        userBean.getRichLevel(), false, userBean.getUserId()));


        moodText.setVisibility(View.GONE);
        BitmapHelper.loadImageWithPlaceholder(context, headImage, userBean.getAvatar(),
                R.drawable.ivp_pop_user_head_default);
        nameText.setText(userBean.getNickName());
        numberText.setText(context.getResources().getString(R.string.imi_pop_user_number,
                "" + userBean.getUserId()));
        // Sets the adapter's type before giving it the user, matching the order in showHostInfo.
        pagerAdapter.setType(1);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.setUser(userBean);
        setupClickListeners(1);
    }

    /**
     * Updates whichever beans exist, so the follow click handler, which reads hostBean at click
     * time, sends the new state next time; then it toggles the plus icon and the label the same
     * way showHostInfo does.
     */
    public void updateFollowState(boolean follow) {
        if (hostBean != null) {
            hostBean.setIsFollowingUser(follow ? 1 : 0);
        }
        if (userBean != null) {
            userBean.setFollows(follow ? 1 : 0);
        }

        // followIcon and focusText are looked up in initViews, so this must not be called before
        // onActivityCreated.
        if (follow) {
            followIcon.setVisibility(View.GONE);
            focusText.setText(getResources().getString(R.string.imi_pop_user_focus_already));
        } else {
            followIcon.setVisibility(View.VISIBLE);
            focusText.setText(getResources().getString(R.string.imi_chatroom_userinfo_attention));

        }
    }

    /**
     * Each lambda reads the bean fields when it is clicked, not when it is registered, so changes
     * such as updateFollowState take effect on the next tap.
     */
    public void setupClickListeners(int pageType) {
        switch (pageType) {
            case 0:
                // 主播弹窗
                reportText.setOnClickListener(v ->
                        listener.onReport(hostBean.getUserNickname(), hostBean.getLevel(),
                                0, true, hostBean.getzUserId()));

                talkText.setOnClickListener(v ->
                        listener.onTalk(hostBean.getzUserId(), hostBean.getUserNickname(), hostBean.getLevel())
                );

                privateChatLayout.setOnClickListener(v ->
                        listener.onPrivateChat(hostBean.getzUserId(), hostBean.getUserNickname(), hostBean.getLevel())
                );

                profileText.setOnClickListener(v ->
                        listener.onShowHostProfile());

                // Passes the current follow state so the activity can decide whether to follow or
                // unfollow.
                focusLayout.setOnClickListener(v -> {
                    boolean hasFollowed = hostBean.getIsFollowingUser() == 1;
                    listener.onFollow(hostBean.getzUserId(), hasFollowed);
                });
                break;
            case 1:
                talkText.setOnClickListener(v ->
                        listener.onTalk(userBean.getUserId(), userBean.getNickName(), userBean.getRichLevel()));

                privateChatLayout.setOnClickListener(v ->
                        listener.onPrivateChat(userBean.getUserId(), userBean.getNickName(), userBean.getRichLevel()));

                profileText.setOnClickListener(v ->
                        listener.onKick(userBean.getUserId()));

                focusLayout.setOnClickListener(v ->
                        listener.onProhibitWord(userBean.getUserId()));

                break;
            // Car mode has nothing to wire, because showCarMode hides the bottom bar.
            case 2:

                break;
            default:
                break;
        }

    }

    /**
     * The dialog is declared as a click listener, but this method does nothing; every button gets
     * its own lambda in setupClickListeners.
     */
    @Override
    public void onClick(View v) {
    }
}
