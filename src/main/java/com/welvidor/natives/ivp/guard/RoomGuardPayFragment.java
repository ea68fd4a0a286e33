/*
 * Lets the user pick a guardian duration and pay for it. The radio group sets monthCount to 1, 3,
 * 6 or 12 and redraws the price line from the per-month constants. The open button sends roomId,
 * userId and monthCount to the server. The reply's message is shown as a toast and a GuardBuyEvent
 * is posted on the event bus. The hosting dialog dismisses on that event, and the guardian list
 * reloads on a successful one.
 */
package com.welvidor.natives.ivp.guard;

import app.base.BaseFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.BuyGuardResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;

import com.welvidor.natives.ivp.guard.GuardBuyEvent;
import app.http.RtHttp;
import api.client.GameApi;
import app.request.RequestParams;
import app.observer.ErrorHandlingObserver;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间内购买守护/续费
 *
 */
public class RoomGuardPayFragment extends BaseFragment {

    /**
     * Per-month coin price and bonus experience. Totals are these values times monthCount: 6
     * months gives 528000 coins and 1056000 experience, and 12 months gives 1056000 and 2112000,
     * well within int range.
     */
    public static final int COIN_PRICE = 88000;
    public static final int EXP_GIFT = 176000;

    public static RoomGuardPayFragment newInstance(String roomId, int userId) {
        RoomGuardPayFragment fragment = new RoomGuardPayFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to 1, so both the first price line and a purchase made without touching the radio
     * group use one month.
     */
    public int monthCount = 1;
    public String roomId;
    public int userId;

    @BindView(R2.id.radiogroup)
    public RadioGroup mRadioGroup;
    @BindView(R2.id.room_guide_pay_tv_coin)
    public TextView mTvCoin;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_room_guard_pay_fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Before any selection, shows the one-month totals, the same values the listener computes
        // for monthCount 1.
        mTvCoin.setText(buildPriceSpan(COIN_PRICE, EXP_GIFT).create());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.ivp_room_guard_pay_time_1) {
                monthCount = 1;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_2) {
                monthCount = 3;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_3) {
                monthCount = 6;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_4) {
                monthCount = 12;
            }
            mTvCoin.setText(buildPriceSpan(COIN_PRICE * monthCount, EXP_GIFT * monthCount).create());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle data = getArguments();
        if (data != null) {
            roomId = data.getString("roomId");
            userId = data.getInt("userId");
        }
    }

    @OnClick(R2.id.guard_pay_btn_open)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.guard_pay_btn_open) {
            sendBuyRequest();
        }
    }

    private void sendBuyRequest() {
        // monthCount comes from the last checked radio button. roomId and userId are null and 0 if
        // no arguments were given.
        HashMap<String, Object> params = RequestParams.buildRoomUserNumParams(roomId, userId, monthCount);
        RtHttp.getInstance()
                .setObservable(GameApi.fetchBuyGuard(params, 2380).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<BuyGuardResponse>() {
                    @Override
                    public void onNext(BuyGuardResponse buyGuardResponse) {
                        ToastUtils.showToastText(attachedContext, buyGuardResponse.getMessage());
                        int result = buyGuardResponse.getResult();
                        // Only a result of exactly 1 counts as success. Any other value still
                        // posts an event, with success set to false.
                        boolean success = result == 1;
                        EventBus.getDefault().post(new GuardBuyEvent(success, 2));
                    }
                });
    }

    private SpanUtils buildPriceSpan(int coinPrice, int exp) {
        // Builds five segments in order: a label, the coin total, a gift label, the experience
        // total and a closing label. The two numbers use expColor and the labels are white. The
        // first label is size 12, the coin total 14, and everything after it 10.
        int expColor = Color.parseColor("#fc45a9");
        return new SpanUtils()
                .append("共需金豆 ")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE)
                .append(String.valueOf(coinPrice))
                .setFontSize(14, true)
                .setForegroundColor(expColor)
                .append(" 开通即赠送")
                .setFontSize(10, true)
                .setForegroundColor(Color.WHITE)
                .append(String.valueOf(exp))
                .setFontSize(10, true)
                .setForegroundColor(expColor)
                .append("财富经验")
                .setFontSize(10, true)
                .setForegroundColor(Color.WHITE);
    }
}
