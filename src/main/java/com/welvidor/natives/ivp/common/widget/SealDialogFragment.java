/*
 * Bottom dialog that lets the user pick a seal for another user in a room, across three pager
 * pages: two standard and one senior. Fragment arguments supply the target user, nickname, room
 * and a seal id. Each page reports the picked id to verifySeal, which checks and adjusts it
 * against the caller's vip and rich levels before requestSeal sends it. A success posts a
 * SealSuccessEvent on EventBus, and both success and result errors close the dialog. The title and
 * the tab highlight follow the pager through onPageSelected and the two clickable tabs.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BottomDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.event.SealSuccessEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.client.MiscApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.util.Logger2;
import app.util.ToastUtils;

import app.chatroom.adapter.ViewPagerAdapter2;

import org.greenrobot.eventbus.EventBus;

import app.roomutil.UserStore;

import chatroom.dialog.UserInfoSealView;

public class SealDialogFragment extends BottomDialogFragment implements ViewPager.OnPageChangeListener {
    @BindView(6081)
    public TextView mTvTitle;
    @BindView(6080)
    public TextView mTvStandard;
    @BindView(6079)
    public TextView mTvSenior;
    @BindView(5522)
    public ViewPager mPager;
    @BindView(5516)
    public PagerIndicator mPagerIndicator;

    /**
     * Index i is passed to each UserInfoSealView and matches its pager position.
     */
    public UserInfoSealView[] pages = new UserInfoSealView[3];
    public List<View> pageViews = new ArrayList<>();

    public int userId;
    public int sealId;
    public String roomId;
    public String nickname;

    /**
     * The Bundle keys here must match the ones read back in onAttach.
     */
    public static SealDialogFragment newInstance(int userId, String nickname, String roomId, int sealId) {
        SealDialogFragment fragment = new SealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("seal_id",sealId);
        bundle.putString("roomId", roomId);
        bundle.putString("nickname", nickname);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_seal;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // There are always three pages, and each page's selection callback runs verifySeal with
        // the picked id. The adapter is set before setViewPager, because PagerIndicator builds
        // nothing for a pager without one.
        for (int i = 0; i < 3; i++) {
            pages[i] = new UserInfoSealView(attachedContext, i);
            pages[i].setSealSelectListener(sealId -> verifySeal(sealId));
            pageViews.add(pages[i]);
        }
        mPager.setAdapter(new ViewPagerAdapter2(pageViews));
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(this);
        mPagerIndicator.setViewPager(mPager);

        // Page 0 is showing, so the title starts in the standard state.
        showStandardTitle();
    }

    /**
     * The parameter shadows the field: this.sealId is the argument and sealId is the picked id. If
     * the argument is above 4100 and the pick is below 4100, a toast shows and the dialog closes;
     * for example, 4201 then 4010 is blocked.
     */
    private void verifySeal(int sealId) {
        Logger2.debug("sealId>>"+sealId);

        if (this.sealId>4100&&sealId<4100){
            ToastUtils.showToastResId(R.string.imi_room_seal_no_over_senior);
            dismiss();
            return;
        };
        // Ids from 4101 up are adjusted by level. With vip above 7, rich above 26 adds 200 (4105
        // becomes 4305), and rich of exactly 26 adds 100 (4205). Vip 7 or lower shows a toast and
        // closes, and vip above 7 with rich 25 or less sends the id unchanged.
        if (sealId >= 4101) {
            int vip = UserStore.getVip();
            int rich = UserStore.getCurrentUser().getRichLevel();

            Logger2.debug("vip>>"+vip);
            Logger2.debug("rich>>"+rich);
            if (vip > 7 && rich > 26) {
                sealId += 200;
            } else if (vip > 7 && rich > 25) {
                sealId +=100;
            } else if (vip <= 7) {
                ToastUtils.showToastResId(R.string.imi_room_seal_senior_seal_vip_limited);
                dismiss();
                return;
            }
        } else if (sealId < 4001 || sealId > 4030) {
            sealId = 0;
        }

        if (sealId > 0) {
            requestSeal(sealId);
        }

        Logger2.debug("sId>>"+sealId);

    }

    /**
     * The standard tab jumps to page 0 and the senior tab to page 2; the resulting page change
     * updates the title.
     */
    @OnClick({6080, 6079})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_seal_standard) {
            mPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_seal_senior) {
            mPager.setCurrentItem(2);
        }
    }

    /**
     * Arguments are read here, which a fragment reaches before its view is created, so the view
     * setup and the titles can use nickname and sealId.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            sealId = bundle.getInt("seal_id");
            roomId = bundle.getString("roomId");
            nickname = bundle.getString("nickname");
        }
    }

    /**
     * The request is bound to DESTROY_VIEW, so it is disposed along with the dialog's view and its
     * callbacks do not run after that.
     */
    private void requestSeal(int sealId) {
        HashMap<String, Object> seal = RequestParams
                .buildRidSealParams(getUid(), UserStore.getCurrentUser().getNickName(), userId, nickname, roomId, sealId);
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(seal, 1099)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException ae) {
                        // Error code 10431 gets its own toast, and any other error goes to the
                        // default handling; the dialog closes either way.
                        if (ae.getCode() == 10431) {
                            ToastUtils.showToastResId(R.string.imi_const_tip_charge);
                        } else {
                            super.onResultError(ae);
                        }
                        SealDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // The event carries the response amount (0 if absent, as optLong returns)
                        // and the adjusted seal id.
                        long amount = response.optLong("amount");
                        EventBus.getDefault().post(new SealSuccessEvent(amount, sealId));
                        SealDialogFragment.this.dismiss();
                    }
                });
    }

    /**
     * Highlights the standard tab and shows 400 in the title; showSeniorTitle does the reverse
     * with 2000.
     */
    private void showStandardTitle() {
        mTvStandard.setBackgroundResource(R.drawable.user_seal_bg_tab);
        mTvSenior.setBackgroundResource(0);
        mTvTitle.setText(buildTitle(nickname, 400).create());
    }

    private void showSeniorTitle() {
        mTvStandard.setBackgroundResource(0);
        mTvSenior.setBackgroundResource(R.drawable.user_seal_bg_tab);
        mTvTitle.setText(buildTitle(nickname, 2000).create());
    }

    /**
     * Builds a four-part coloured line: a grey lead-in, the nickname in white, more grey text,
     * then the given number formatted with the default locale in the highlight colour.
     */
    private SpanUtils buildTitle(String nikcname, int gb) {
        int grey = Color.parseColor("#a0a0b2");
        int light = Color.parseColor("#fc4b90");

        return new SpanUtils()
                .append("对 ").setForegroundColor(grey)
                .append(nikcname).setForegroundColor(Color.WHITE)
                .append(" 盖章 ").setForegroundColor(grey)
                .append(String.format(Locale.getDefault(), "（%1$d金豆）", gb)).setForegroundColor(light);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Pages 0 and 1 show the standard title, and page 2 shows the senior one.
        if (i < 2) {
            showStandardTitle();
        } else {
            showSeniorTitle();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
