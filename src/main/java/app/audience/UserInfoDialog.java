/*
 * A profile dialog for one room audience member. showUserInfo fills the header with avatar, name,
 * VIP icon and ID, then builds a two-page pager: an action page and a badge-and-car page. Action
 * taps do one of three things: open a follow-up dialog, post a UserInfoEntity on the default
 * EventBus, or send a mute, kick or follow request through RtHttp and close on success.
 * showUserInfo is the only place the content view, view fields and listeners are set up, so it
 * must run before the dialog is used. Page changes move the selection between the two dot
 * indicators.
 */
package app.audience;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.UserInfoEntity;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.client.MiscApi;

import app.request.UrlHelper;
import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import org.json.JSONObject;

import app.util.IdListParser;
import app.util.ToastUtils;
import app.util.BonusCodes;
import app.util.DialogUtils;

import app.chatroom.adapter.UserBadgeAdapter;
import app.chatroom.adapter.ViewPagerAdapter2;

import app.live.ui.BadgeDialog;
import app.live.ui.UserCarDialog;

import app.roomutil.UserStore;

public class UserInfoDialog extends Dialog
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @NonNull
    public final Context context;

    public RoomAudienceInfo roomInfo;

    /**
     * loadBadges pads this list to at least ten entries; a 0 entry is an empty slot that ignores
     * taps.
     */
    public List<Integer> badgeIds = new ArrayList<>();

    public RelativeLayout sealLayout;
    public RelativeLayout chatLayout;
    public RelativeLayout whisperLayout;
    public RelativeLayout shutLayout;
    public RelativeLayout kickLayout;
    public RelativeLayout attentionLayout;

    public ViewPager viewPager;
    public ImageView dot1;
    public ImageView dot2;
    public UserBadgeAdapter badgeAdapter;
    public ImageView carImage;
    public TextView goMallText;

    public UserInfoDialog(@NonNull Context context) {
        this(context, 0);
    }

    public UserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Order matters: setContentView must come first so findViewById finds the views. badgeIds must
     * be ready before initViews hands it to the adapter. bindListeners uses the views and adapter
     * that initViews assigns.
     */
    public void showUserInfo(RoomAudienceInfo roomInfo) {
        this.roomInfo = roomInfo;

        setContentView(R.layout.ivp_common_userinfo_dialog);
        loadBadges();
        initViews();
        bindListeners();
    }

    private void loadBadges() {
        // The parsed list is appended to next, so it must be modifiable. With three badge ids it
        // gets seven zeros, filling two rows of the five-column grid; a list of ten or more is
        // left unchanged.
        badgeIds = IdListParser.parseIdListWithRank(roomInfo.getBadgeIds(), ",", 0, roomInfo.getRichLevel());
        // 补足10个徽章位
        for (int i = badgeIds.size(); i < 10; i++) {
            badgeIds.add(0);
        }
    }

    private void initViews() {
        ImageView avatar = findViewById(R.id.iv_userinfo_avatar);
        TextView nickName = findViewById(R.id.tv_userinfo_nickname);
        ImageView vipLevel = findViewById(R.id.iv_userinfo_vip);
        TextView zunId = findViewById(R.id.tv_userinfo_id);

        viewPager = findViewById(R.id.vp_userinfo);
        dot1 = findViewById(R.id.iv_userinfo_dot1);
        dot2 = findViewById(R.id.iv_userinfo_dot2);

        BitmapHelper.loadImageNoAnimation(context, avatar, roomInfo.getAvatarUrl());
        nickName.setText(roomInfo.getName());
        // INVISIBLE rather than GONE keeps the icon's space in the layout when VIP is 0 or less.
        if (roomInfo.getVip() > 0) {
            vipLevel.setVisibility(View.VISIBLE);
            vipLevel.setImageResource(BonusCodes.getVipIcon(roomInfo.getVip()));
        } else {
            vipLevel.setVisibility(View.INVISIBLE);
        }


        zunId.setText(String.valueOf(roomInfo.getId()));
        // A positive good number replaces the plain id. Below 10000 it gets the zunnum drawable
        // (e.g. 888); from 10000 up it gets the goodnum drawable (e.g. 12345).
        if (roomInfo.getGoodNum() > 0) {
            if (roomInfo.getGoodNum() < 10000) {
                zunId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_zunnum, 0, 0, 0);
            } else {
                zunId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_goodnum, 0, 0, 0);
            }
            zunId.setText(String.valueOf(roomInfo.getGoodNum()));
        }

        // Page 0 is shown first, so its dot starts selected; onPageSelected keeps the dots in step
        // afterwards.
        dot1.setSelected(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rlAction = inflater.inflate(R.layout.ivp_wulin_userinfo_action, null);
        View rlDesc = inflater.inflate(R.layout.userinfo_desc, null);
        // The insertion order fixes position 0 as the action page and position 1 as the
        // description page, which onPageSelected relies on.
        List<View> pages = new ArrayList<>();
        pages.add(rlAction);
        pages.add(rlDesc);

        ViewPagerAdapter2 adapter = new ViewPagerAdapter2(pages);

        viewPager.setAdapter(adapter);

        sealLayout = rlAction.findViewById(R.id.rl_userinfo_seal);
        chatLayout = rlAction.findViewById(R.id.rl_userinfo_chat);
        whisperLayout = rlAction.findViewById(R.id.rl_userinfo_whisper);
        shutLayout = rlAction.findViewById(R.id.rl_userinfo_shut);
        kickLayout = rlAction.findViewById(R.id.rl_userinfo_kick);
        attentionLayout = rlAction.findViewById(R.id.rl_userinfo_attention);

        RecyclerView recyclerView = rlDesc.findViewById(R.id.recycler_user_desc);
        // Five columns, so the ten padded badge slots form exactly two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        badgeAdapter = new UserBadgeAdapter(badgeIds);
        recyclerView.setAdapter(badgeAdapter);

        carImage = rlDesc.findViewById(R.id.iv_user_car);
        View rlNoCar = rlDesc.findViewById(R.id.rl_no_car);
        goMallText = rlDesc.findViewById(R.id.tv_go_mall);

        // Car 0 hides the image and shows the no-car view, so the car-click branch in onClick only
        // fires for a real car; otherwise the large car image is loaded from its id.
        if (roomInfo.getCar() == 0) {
            carImage.setVisibility(View.GONE);
            rlNoCar.setVisibility(View.VISIBLE);
        } else {
            String carUrl = UrlHelper.getCarBigPngUrl(roomInfo.getCar());
            BitmapHelper.loadImage(context, carImage, carUrl);
        }
    }

    private void bindListeners() {
        findViewById(R.id.iv_userinfo_close).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        sealLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        whisperLayout.setOnClickListener(this);
        shutLayout.setOnClickListener(this);
        kickLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);

        badgeAdapter.setOnItemClickListener((v, position) -> {
            // Zero slots are padding, so only real badge ids open the badge dialog.
            if (badgeIds.get(position) > 0) {
                showAmountDialog(badgeIds.get(position));
            }
        });

        goMallText.setOnClickListener(this);
        carImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_userinfo_close) {
            this.dismiss();
        } else if (id == R.id.tv_go_mall) {
            // The cast below requires the dialog to be built with an Activity context; any other
            // Context throws ClassCastException. Unlike most branches, this one leaves the dialog
            // open.
            Intent intent = new Intent(context, IvpMallActivity.class);
            intent.putExtra("classify", "2");
            intent.putExtra("roomId", "");
            ((Activity) context).startActivity(intent);
        } else if (id == R.id.iv_user_car) {
            // Car and seal open their own dialog first with the same context, then close this one.
            showCarDialog(roomInfo.getCar());
            this.dismiss();
        } else if (id == R.id.rl_userinfo_seal) {
            showSealDialog();
            this.dismiss();
        } else if (id == R.id.rl_userinfo_chat) {
            // Chat and whisper close the dialog and post a UserInfoEntity typed 8003 or 8004
            // carrying the target's info; handling is left to EventBus subscribers.
            this.dismiss();
            UserInfoEntity entity = new UserInfoEntity();
            entity.setType(8003);
            entity.setAudienceInfo(roomInfo);
            EventBus.getDefault().post(entity);
        } else if (id == R.id.rl_userinfo_whisper) {
            this.dismiss();
            UserInfoEntity entity = new UserInfoEntity();
            entity.setType(8004);
            entity.setAudienceInfo(roomInfo);
            EventBus.getDefault().post(entity);
        } else if (id == R.id.rl_userinfo_shut) {
            // Mute, kick and follow send requests and close the dialog only in onNext, so a failed
            // request leaves it open, with failure going to ErrorHandlingObserver's default
            // handling.
            muteUser();
        } else if (id == R.id.rl_userinfo_kick) {
            kickUser();
        } else if (id == R.id.rl_userinfo_attention) {
            followUser();
        }
    }

    private void showAmountDialog(int badgeId) {
        // The badge id is passed to the badge dialog as a string.
        BadgeDialog dialog = new BadgeDialog(context, R.style.imi_GiftStarDialog);
        dialog.showBadge(String.valueOf(badgeId));

        dialog.show();
        DialogUtils.setDefaultDialogSize(dialog);
    }

    private void followUser() {
        // Following oneself is refused locally, before any request, by comparing the viewer's uid
        // with the target's id.
        if (UserStore.getUid() == roomInfo.getId()) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.imi_follow_self_tip);
            return;
        }

        HashMap<String, Object> params = RequestParams.buildFollowParams(
                UserStore.getUid(),
                roomInfo.getId()
        );

        // Follow is sent as request code 1025 and reports success with a toast before dismissing.
        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 1025))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ToastUtils.showToast(context.getApplicationContext(),
                                R.string.imi_toast_attention_following_seccess);
                        UserInfoDialog.this.dismiss();
                    }
                });
    }

    private void kickUser() {
        // The target id goes as the second argument of the transfer params, and the kick is sent
        // as request code 2187.
        HashMap<String, Object> params = RequestParams.buildTransferParams(
                UserStore.getUid(),
                roomInfo.getId(),
                ""
        );

        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 2187))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ToastUtils.showToast(context.getApplicationContext(),
                                R.string.imi_chatroom_kick_success);
                        UserInfoDialog.this.dismiss();
                    }
                });
    }

    private void muteUser() {
        // Mute uses chat params with the target id converted to a string, sent as request code
        // 2186.
        HashMap<String, Object> params = RequestParams.buildChatParams(
                UserStore.getUid(),
                String.valueOf(roomInfo.getId()),
                ""
        );

        RtHttp.getInstance()
                .subscribe(MiscApi.fetchObjectInfo(params, 2186))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ToastUtils.showToast(context.getApplicationContext(),
                                R.string.imi_chatroom_shut_success);
                        UserInfoDialog.this.dismiss();
                    }
                });
    }

    private void showSealDialog() {
        // Passes the same roomInfo so the seal dialog knows its target; as with the other child
        // dialogs, sizing is applied after show.
        UserInfoSealDialog dialog = new UserInfoSealDialog(context, R.style.imi_GiftStarDialog);
        dialog.setInfo(roomInfo);
        dialog.show();
        DialogUtils.setDefaultDialogSize(dialog);
    }

    private void showCarDialog(int carId) {
        UserCarDialog dialog = new UserCarDialog(context, R.style.imi_GiftStarDialog);
        dialog.showCar(carId);

        dialog.show();
        DialogUtils.setDefaultDialogSize(dialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With only two pages, any position other than 0 is the description page.
        if (position == 0) {
            dot1.setSelected(true);
            dot2.setSelected(false);
        } else {
            dot1.setSelected(false);
            dot2.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
