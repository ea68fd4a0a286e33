/*
 * Shows a room member's profile card as a bottom dialog and lets the viewer act on that member. A
 * newInstance factory packs the member id, room id and flags into arguments, onAttach unpacks
 * them, and initData3 fetches the member's details. The response becomes audienceInfo, which is
 * then bound to the views; every click handler depends on it and ignores taps until it exists. The
 * kick, mute, unmute and follow actions send requests through RtHttp and MiscApi, each bound to
 * the view's lifetime; the other actions post EventBus events, route with ARouter or open another
 * dialog. Most actions dismiss the card once they finish.
 */
package com.welvidor.natives.ivp.common.widget;

import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import app.base.BottomDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mireren.BadgeAdapter;

import com.welvidor.natives.ivp.chatroom.entity.WorshipBean;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipDialogFragment;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.event.FollowEvent;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.util.JsonUtils;
import app.util.Logger2;
import app.util.IdListParser;
import app.util.ToastUtils;
import app.util.BonusCodes;

import app.live.ui.LiveAlertDialog;

import app.roomutil.UserStore;
import app.roomutil.ShutupManager;
import com.welvidor.natives.ivp.common.bean.entity.ShutupUser;

import app.request.RequestParams;
import app.request.UrlHelper;

import api.client.MiscApi;

import app.observer.ErrorHandlingObserver;

import app.adapter.BaseListAdapter;

/**
 * Bottom-sheet card for one room member, built through a newInstance factory so its arguments are
 * present when onAttach reads them.
 */
public class LiveUserDialogFragment extends BottomDialogFragment {

    @BindView(R2.id.iv_live_user_car)
    public ImageView mIvCar;
    @BindView(R2.id.iv_live_user_avatar)
    public CircleImageView mIvAvatar;
    @BindView(R2.id.tv_live_user_nick)
    public TextView mTvNick;
    @BindView(R2.id.tv_live_user_id)
    public TextView mTvId;
    @BindView(R2.id.iv_live_user_level)
    public ImageView mIvRich;
    @BindView(R2.id.iv_live_user_vip)
    public ImageView mIvVip;
    @BindView(R2.id.tv_live_user_focus)
    public TextView mTvFocus;
    @BindView(R2.id.ll_live_user_bottom)
    public LinearLayout mLlBottom;
    @BindView(R2.id.tv_live_user_kick)
    public TextView mTvKick;
    @BindView(R2.id.tv_live_user_shut)
    public TextView mTvShut;
    @BindView(R2.id.tv_live_user_seal)
    public TextView mTvSeal;
    @BindView(R2.id.tv_live_user_talk)
    public TextView mTvTalk;
    @BindView(R2.id.tv_live_user_whisper)
    public TextView mTvWhisper;
    @BindView(R2.id.tv_live_user_gift)
    public TextView mTvGift;
    @BindView(R2.id.tv_live_user_worship)
    public TextView mTvWorship;
    @BindView(R2.id.recycler_badges)
    public RecyclerView mRecyclerBadges;

    public String roomId;
    /**
     * Id of the member shown on the card, compared against getUid() wherever an action must not
     * target the viewer.
     */
    public int userId;
    /**
     * Seal id passed in by the caller; it stays 0 when the arguments carry none, and only values
     * above 0 reach audienceInfo.
     */
    public int sealId;
    /**
     * Mute state of the shown member in this room, loaded from ShutupManager when the card binds
     * and changed by the mute calls; it decides whether the mute button mutes or unmutes.
     */
    public boolean isShut;
    public boolean isHost;
    /**
     * Null until the info request succeeds, and onViewClicked returns early while it is null.
     */
    public RoomAudienceInfo audienceInfo;
    /**
     * When set, the card hides the member's identity and disables or hides the seal, follow,
     * worship, car and badge controls.
     */
    public boolean isMysteryMan;

    /**
     * Optional callback that is told only about a successful kick.
     */
    public OnUserActionListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_user;
    }

    @Override
    public void initData3() {
        super.initData3();
        fetchAudienceInfo(userId);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("userId");
            sealId = arguments.getInt("seal_id");
            roomId = arguments.getString("roomId");
            isHost = arguments.getBoolean("is_host", false);
            isMysteryMan = arguments.getBoolean("mystery_man");
        }
    }

    @OnClick({R2.id.iv_live_user_car, R2.id.tv_live_user_gift, R2.id.tv_live_user_seal,
            R2.id.tv_live_user_worship, R2.id.tv_live_user_kick, R2.id.tv_live_user_shut,
            R2.id.tv_live_user_talk, R2.id.tv_live_user_whisper, R2.id.tv_live_user_focus})
    public void onViewClicked(View view) {
        // Ids are compared with R.id values even though the bindings use R2, which holds the same
        // ids for library modules.
        final int id = view.getId();
        // Any tap that arrives before fetchAudienceInfo has finished is dropped, because each
        // branch below reads audienceInfo.
        if (audienceInfo == null) {
            return;
        }
        if (id == R.id.iv_live_user_car) {
            navigateToGarage();
        } else if (id == R.id.tv_live_user_gift) {
            sendGift();
        } else if (id == R.id.tv_live_user_seal) {
            showSealDialog();
        } else if (id == R.id.tv_live_user_worship) {
            // showWorship does not dismiss the card itself, so this branch closes it after the
            // worship dialog opens.
            showWorship();
            dismiss();
        } else if (id == R.id.tv_live_user_kick) {
            kickUser();
        } else if (id == R.id.tv_live_user_shut) {
            toggleShut();
        } else if (id == R.id.tv_live_user_talk) {
            // Event code 1 is posted only for other members; tapping it on your own card just
            // shows a toast.
            if (userId == getUid()) {
                ToastUtils.showToastResId(R.string.imi_const_tip_nottakl_to_yourself);
            } else {
                dismiss();
                EventBus.getDefault().post(new UserActionEvent(1, audienceInfo));
            }
        } else if (id == R.id.tv_live_user_whisper) {
            // Whispering is unlocked by a rich level of at least 8 or a VIP level of at least 2.
            // For example, rich level 5 with VIP 2 passes, while rich level 7 with VIP 1 gets the
            // limit toast.
            if (UserStore.getCurrentUser().getRichLevel() >= 8 || UserStore.getVip() >= 2) {
                if (userId == getUid()) {
                    ToastUtils.showToastResId(R.string.imi_const_tip_nottakl_to_yourself);
                } else {
                    dismiss();
                    EventBus.getDefault().post(new UserActionEvent(2, audienceInfo));
                }
            } else {
                ToastUtils.showToastResId(R.string.imi_const_tip_whisper_limited);
            }
        } else if (id == R.id.tv_live_user_focus) {
            if (getUid() == userId) {
                ToastUtils.showToastResId(R.string.imi_follow_self_tip);
                return;
            }
            // A host who already follows this member is asked to confirm before unfollowing; every
            // other case toggles the follow state at once, based on the current isFollow value.
            if (isHost && audienceInfo.isFollow()) {
                dismiss();
                showUnfollowConfirm();
            } else {
                followUser(audienceInfo.isFollow());
            }
        }
    }

    /**
     * Posts event code 0 with the loaded info so the room screen can open gifting for this member.
     * Targeting yourself only shows a toast.
     */
    private void sendGift() {
        if (getUid() == userId) {
            ToastUtils.showToastResId(R.string.imi_const_tip_sendgift_notself);
        } else {
            dismiss();
            EventBus.getDefault().post(new UserActionEvent(0, audienceInfo));
        }
    }

    private void navigateToGarage() {
        dismiss();
        // Your own card opens your own garage list; any other member opens the read-only garage
        // list for that member, and both receive the member's id and name.
        String routerPath = (userId == getUid())
                ? "/app/activity/garage_list" : "/app/activity/user_garage_list";
        ARouter.getInstance()
                .build(routerPath)
                .withInt("userId", userId)
                .withString("nickname", audienceInfo.getName())
                .navigation();
    }

    private void showSealDialog() {
        // A mystery member's card returns here without dismissing; the seal button is also
        // disabled when the card binds.
        if (isMysteryMan) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The seal dialog receives the member, the room and the current seal id. The card
            // dismisses whether or not an activity was available to host that dialog.
            SealDialogFragment.newInstance(userId, audienceInfo.getName(), roomId, sealId)
                    .show(activity.getSupportFragmentManager(), null);
        } else {
            Logger2.debug("activity null");
        }
        dismiss();
    }

    private void showWorship() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WorshipBean worshipBean = new WorshipBean();
            worshipBean.setRoomId(roomId);
            worshipBean.setWorshipUid(userId);
            worshipBean.setUserId(getUid());
            worshipBean.setNickname(audienceInfo.getName());
            worshipBean.setAvatarUrl(audienceInfo.getAvatarUrl());
            // Copies the worship counts from the fetched info: surplus becomes the remaining count
            // and hadNum the number already done. The tag lets the fragment manager find the
            // worship dialog by class name.
            RoomAudienceInfo.WorshipBean worship = audienceInfo.getWorshipBean();
            worshipBean.setRemainNum(worship.getSurplus());
            worshipBean.setWorshipNum(worship.getHadNum());
            WorshipDialogFragment.newInstance(worshipBean)
                    .show(activity.getSupportFragmentManager(),
                            WorshipDialogFragment.class.getSimpleName());
        }
    }

    private void kickUser() {
        // A uid of 0 or less means the viewer is not logged in, so the kick is refused before any
        // request is sent.
        if (getUid() <= 0) {
            ToastUtils.showToastResId(R.string.imi_chatroom_not_login_prompt);
            return;
        }
        if (getUid() == userId) {
            ToastUtils.showToastMessage("不能踢自己哦");
            return;
        }
        // Kicking is refused when the fetched info says the member is not in the room, which saves
        // a request the server could not act on.
        if (!audienceInfo.isAtRoom()) {
            ToastUtils.showToastMessage("用户当前不在房间中");
            return;
        }
        // Sends request 2187 with the viewer, the target and the room. bindUntilEvent ends the
        // stream when the view is destroyed, so onNext never touches a dismissed card.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(
                        RequestParams.buildTransferParams(getUid(), userId, roomId),
                        2187)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jobj) {
                        ToastUtils.showToastResId(R.string.imi_chatroom_kick_success);
                        dismiss();
                        // The listener is optional, so a card shown without setListener still
                        // kicks and dismisses.
                        if (listener != null) {
                            listener.onKicked();
                        }
                    }
                });
    }

    /**
     * When the viewer is not logged in, the card only shows a toast.
     */
    private void toggleShut() {
        if (getUid() <= 0) {
            ToastUtils.showToastResId(R.string.imi_chatroom_not_login_prompt);
        } else if (getUid() == userId && !isShut) {
            ToastUtils.showToastMessage("不能禁言自己哦");
        } else {
            if (isShut) {
                unshutUser();
            } else {
                shutUser();
            }
        }
    }

    /**
     * Request 2425 lifts the mute. It clears the local flag and the ShutupManager entry together,
     * so a card opened again for this member shows it as not muted.
     */
    private void unshutUser() {
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(
                        RequestParams.buildToUserRoomParams(getUid(), userId, roomId),
                        2425)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jobj) {
                        ToastUtils.showToastResId(R.string.imi_chatroom_shut_recover_success);
                        isShut = false;
                        ShutupManager.removeShutupUser(userId);
                        dismiss();
                    }
                });
    }

    /**
     * Request 2186 mutes the member in this room. A failure with code 600 is still treated as
     * muted, while the success path records the mute and closes the card.
     */
    private void shutUser() {
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(
                        RequestParams.buildToUserRoomParams(getUid(), userId, roomId),
                        2186)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {

                    @Override
                    public void onResultError(ApiException e) {
                        // 错误码 600 时也标记为已禁言
                        if (e.getCode() == 600) {
                            isShut = true;
                            // The card stays open on this error path, so the button label must be
                            // switched here, whereas onNext dismisses the card instead.
                            updateShutText(isShut);
                        }
                        // The base handler still runs after the local state change, so the usual
                        // error handling also happens for code 600.
                        super.onResultError(e);
                    }

                    @Override
                    public void onNext(JSONObject jobj) {
                        isShut = true;
                        // the card reads the mute back from ShutupManager when it opens again
                        ShutupManager.saveShutupUser(new ShutupUser(userId, roomId, System.currentTimeMillis()));
                        ToastUtils.showToastResId(R.string.imi_chatroom_shut_success);
                        dismiss();
                    }
                });
    }

    private void showUnfollowConfirm() {
        // The positive button only closes the dialog and keeps the follow; the negative button
        // unfollows by calling followUser(true), meaning currently following.
        new LiveAlertDialog.Builder(attachedContext)
                .setMessage("取消关注后不能收到\n主播开播的通知哦~~")
                .setPositiveButton("继续关注", (d, w) -> dismiss())
                .setNegativeButton("取消关注", (d, w) -> {
                    followUser(true);
                    dismiss();
                }).create().show();
    }

    /**
     * isFollow is the state before the tap: true sends request 1026 to unfollow, false sends 1025
     * to follow. Both go through fetchObjectCached with the viewer and the target.
     */
    private void followUser(boolean isFollow) {
        final int routingKey = isFollow ? 1026 : 1025;
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectCached(RequestParams.buildFollowParams(getUid(), userId), routingKey)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jobj) {
                        if (!isFollow) {
                            ToastUtils.showToastResId(R.string.imi_toast_attention_following_seccess);
                        } else {
                            ToastUtils.showToastMessage("已取消关注");
                        }
                        // The event carries the new follow state, the inverse of isFollow, along
                        // with isHost, so listeners can refresh without a new request.
                        EventBus.getDefault().post(new FollowEvent(!isFollow, isHost));
                        dismiss();
                    }
                });
    }

    /**
     * Must be called before a kick succeeds to receive onKicked; a later call replaces the earlier
     * listener.
     */
    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Labels the button with the action that the next tap will take: unmute when muted, mute
     * otherwise.
     */
    private void updateShutText(boolean isShut) {
        mTvShut.setText(isShut ? "恢复" : "禁言");
    }

    /**
     * Request 2185 loads the member as seen from this room by the viewer. The JSON fields are
     * copied into a fresh RoomAudienceInfo, and optInt and optString fall back to 0 or an empty
     * string when a key is missing.
     */
    private void fetchAudienceInfo(int userId) {
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(
                        RequestParams.buildMIdRoomParams(roomId, getUid(), userId),
                        2185)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jobj) {
                        audienceInfo = new RoomAudienceInfo();
                        audienceInfo.setId(jobj.optInt("userId"));
                        audienceInfo.setGoodNum(jobj.optInt("goodnum"));
                        audienceInfo.setName(jobj.optString("nickName"));
                        audienceInfo.setAvatarUrl(jobj.optString("avatar"));
                        audienceInfo.setLevel(jobj.optInt("level"));
                        audienceInfo.setRichLevel(jobj.optInt("richLevel"));
                        audienceInfo.setVip(jobj.optInt("vipLevel"));
                        audienceInfo.setBadgeIds(jobj.optString("badgeIds"));
                        audienceInfo.setCar(jobj.optInt("car"));
                        // Only a value of exactly 1 counts as followed or present in the room; a
                        // missing key reads as 0 and so as false.
                        audienceInfo.setFollow(jobj.optInt("follows") == 1);
                        audienceInfo.setGuardType(jobj.optInt("guardType"));
                        audienceInfo.setAtRoom(jobj.optInt("atRoom") == 1);
                        audienceInfo.setMystery(isMysteryMan);
                        // The seal is set only from a positive sealId argument, so a card built
                        // without one keeps whatever default RoomAudienceInfo has.
                        if (sealId > 0) {
                            audienceInfo.setSeal(sealId);
                        }
                        JSONObject worshipJson = jobj.optJSONObject("worship");
                        // A missing worship object is parsed from an empty JSON object, so the
                        // bean still exists with default counts for the bind and worship code to
                        // read.
                        RoomAudienceInfo.WorshipBean worshipBean = JsonUtils.fromJson(
                                worshipJson != null ? worshipJson.toString() : "{}", RoomAudienceInfo.WorshipBean.class);
                        audienceInfo.setWorshipBean(worshipBean);

                        bindAudienceInfo(audienceInfo);
                    }
                });
    }

    /**
     * Fills the views from userInfo. Mystery members get a placeholder avatar and name with most
     * controls hidden, and everyone else gets their real profile; both paths finish by loading the
     * mute state.
     */
    private void bindAudienceInfo(RoomAudienceInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (isMysteryMan) {
            mIvAvatar.setImageResource(R.drawable.mystery_avatar);
            mTvNick.setText(getString(R.string.mystery_man));
            mTvFocus.setVisibility(View.GONE);
            mIvRich.setVisibility(View.GONE);
            mIvVip.setVisibility(View.GONE);
            mTvId.setVisibility(View.GONE);
            mTvWorship.setVisibility(View.GONE);
            mIvCar.setVisibility(View.GONE);
            mTvSeal.setEnabled(false);
            mRecyclerBadges.setVisibility(View.GONE);
        } else {
            BitmapHelper.loadImageWithPlaceholder(attachedContext, mIvAvatar,
                    userInfo.getAvatarUrl(), R.drawable.ivp_common_default_avatar_80);
            mTvNick.setText(userInfo.getName());
            mTvFocus.setText(userInfo.isFollow() ? "已关注" : "+关注");
            if (isHost) {
                // 主播显示等级
                mIvRich.setImageResource(BonusCodes.getLevelRes(userInfo.getLevel()));
            } else {
                // 观众显示富豪等级
                mIvRich.setImageResource(BonusCodes.getRichLevelRes(userInfo.getRichLevel()));
            }
            // VIP level 0 or below hides the icon, and any positive level selects its drawable
            // through BonusCodes.
            final int vipLevel = userInfo.getVip();
            if (vipLevel > 0) {
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(BonusCodes.getVipRes(vipLevel));
            } else {
                mIvVip.setVisibility(View.GONE);
            }

            // A positive goodNum replaces the plain id: numbers below 10000 get one badge icon and
            // larger ones another. For example, 8888 uses zunnum and 12345 uses goodnum, and both
            // show the number itself. When goodNum is 0, the text reads "ID 123" for id 123.
            if (userInfo.getGoodNum() > 0) {
                if (userInfo.getGoodNum() < 10000) {
                    mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_zunnum, 0, 0, 0);
                } else {
                    mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_goodnum, 0, 0, 0);
                }
                mTvId.setText(String.valueOf(userInfo.getGoodNum()));
            } else {
                mTvId.setText(String.format(Locale.getDefault(), "ID %1$d", userInfo.getId()));
            }
            final int worship = userInfo.getWorshipBean().getWorship();
            // The worship button shows only when the worship count is positive; a default bean
            // parsed from an empty object keeps it hidden.
            mTvWorship.setVisibility(worship <= 0 ? View.GONE : View.VISIBLE);
            final int mountId = userInfo.getCar();
            // A car id of 0 means no mount, so the image is hidden; any other id loads its large
            // PNG from the URL that UrlHelper builds.
            if (mountId == 0) {
                mIvCar.setVisibility(View.GONE);
            } else {
                String url = UrlHelper.getCarBigPngUrl(mountId);
                BitmapHelper.loadImage(attachedContext, mIvCar, url);
            }

            setupBadges(userInfo);
        }

        // This runs for mystery members too, so the mute button always reflects the state that
        // shutUser saved or unshutUser removed.
        isShut = ShutupManager.isUserShutupInRoom(userId, roomId);
        updateShutText(isShut);
    }

    /**
     * Builds the badge list from the comma-separated badge ids together with guard type and rich
     * level, then shows it in a horizontal list.
     */
    private void setupBadges(RoomAudienceInfo userInfo) {
        ArrayList<Integer> idList = IdListParser.parseIdListWithRank(
                userInfo.getBadgeIds(), ",", userInfo.getGuardType(), userInfo.getRichLevel());
        // The list is padded to seven slots, but a longer list is not trimmed. For example, three
        // badges get four trailing zeros, making seven entries, while nine badges stay at nine.
        int realCount = idList.size();
        // 不足七个时在末尾补零占位
        if (realCount < 7) {
            for (int i = 0; i < (7 - realCount); i++) {
                idList.add(0);
            }
        }
        mRecyclerBadges.setLayoutManager(new LinearLayoutManager(attachedContext, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is created on every bind, so binding again replaces the previous list
        // instead of appending to it.
        BaseListAdapter adapter = new BadgeAdapter(new ArrayList<>());
        mRecyclerBadges.setAdapter(adapter);
        adapter.addAll(idList);
        adapter.setOnItemClickListener((view, position) -> {
            FragmentActivity activity = getActivity();
            int id = idList.get(position);
            // Padding slots hold 0, so tapping them does nothing; a real badge opens the full
            // badge list, passes the padded id list along and closes the card.
            if (activity != null && id > 0) {
                ARouter.getInstance().build("/app/activity/user_badge_list")
                        .withString("nickname", audienceInfo.getName())
                        .withIntegerArrayList("user_badge_list", idList)
                        .navigation();
                dismiss();
            }
        });
    }

    /**
     * Plain card: no seal, not a host and not a mystery member, since those argument keys are
     * absent.
     */
    public static LiveUserDialogFragment newInstance(int userId, String roomId) {
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("userId", userId);
        arguments.putString("roomId", roomId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Card for a member with a known seal id; isHost also switches the level icon and gates the
     * unfollow confirmation.
     */
    public static LiveUserDialogFragment newInstance(int userId, String roomId, int sealId, boolean isHost) {
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("userId", userId);
        arguments.putString("roomId", roomId);
        arguments.putInt("seal_id", sealId);
        arguments.putBoolean("is_host", isHost);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Card that can hide the member's identity; sealId stays 0 here.
     */
    public static LiveUserDialogFragment newInstance(int userId, String roomId, boolean isMysteryMan, boolean isHost) {
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("userId", userId);
        arguments.putString("roomId", roomId);
        arguments.putBoolean("mystery_man", isMysteryMan);
        arguments.putBoolean("is_host", isHost);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Callback that the host screen implements to react after the shown member has been kicked.
     */
    public interface OnUserActionListener {

        void onKicked();
    }
}
