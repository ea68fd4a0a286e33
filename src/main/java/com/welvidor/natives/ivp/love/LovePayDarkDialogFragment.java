/*
 * Shows a bottom dialog for buying or renewing "love" for a host, and sends the chosen duration to
 * the server. newInstance packs the host details into the fragment arguments. onAttach copies them
 * into fields, and initView fills the header views and the cost line from those fields. A
 * radio-group listener turns the checked option into a month count kept in months, which both the
 * cost text and the purchase request read. The open button sends the purchase; a zero result
 * passes the returned end time to the registered callback, and the dialog then closes.
 */
package com.welvidor.natives.ivp.love;

import app.base.BottomDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.love.ui.LoveTextUtils;
import app.love.ui.SuccessCallback;
import app.http.ApiClient;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.RouteNavigator;
import app.util.ToastUtils;
import dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class LovePayDarkDialogFragment extends BottomDialogFragment {
    /**
     * These fields are assigned by the companion binding class when the view is bound and set to
     * null by its unbind, so they can only be used between those two points.
     */
    @BindView(R2.id.iv_love_host_avatar)
    public ImageView mIvHostAvatar;
    @BindView(R2.id.tv_love_host_nick)
    public TextView mTvHostNick;
    @BindView(R2.id.tv_love_host_group)
    public TextView mTvHostGroup;
    @BindView(R2.id.radiogroup)
    public RadioGroup mRadioGroup;
    @BindView(R2.id.room_guide_pay_tv_coin)
    public TextView mTvCoin;
    @BindView(R2.id.guard_pay_btn_open)
    public Button mBtnOpen;

    /**
     * These keys are shared by newInstance and onAttach. The avatar URL, nickname and host id use
     * inline literal keys, which must stay the same in both places.
     */
    public static final String KEY_GROUP_NAME = "group_name";
    public static final String KEY_RENEW = "renew";
    public static final String KEY_EXPIRE_TIME = "expireTime";

    public String avatarUrl;
    public String nickname;
    public String groupName;
    public int hostId;
    /**
     * Selects renew mode, which changes the button label and makes the cost line show an expiry
     * span instead of a price span.
     */
    public boolean renew;
    public String expireTime;

    /**
     * Optional listener, called only when the server reports result 0. If it stays null, a
     * successful purchase just shows the toast and closes.
     */
    public SuccessCallback callback;

    /**
     * Chosen duration in months, set by the radio listener to 1, 3, 6 or 12. It starts at 1, so
     * the cost text has a valid value before any option is picked.
     */
    public int months = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        BitmapHelper.loadImageNoAnimation(this.attachedContext, this.mIvHostAvatar, this.avatarUrl);
        this.mTvHostNick.setText(this.nickname);
        LoveTextUtils.setGroupName(this.mTvHostGroup, this.groupName);
        updateCoinText();
        // Renew mode takes its label from a string resource; open mode uses a fixed label.
        this.mBtnOpen.setText(renew ? getString(R.string.renew_immediately) : "立即开通");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // An unrecognised id leaves months unchanged, but the text is still refreshed. For
        // example, checking the second option sets months to 3 and redraws the cost line for three
        // months.
        this.mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.ivp_room_guard_pay_time_1) {
                months = 1;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_2) {
                months = 3;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_3) {
                months = 6;
            } else if (checkedId == R.id.ivp_room_guard_pay_time_4) {
                months = 12;
            }
            updateCoinText();
        });
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // onAttach runs before view creation in the fragment lifecycle, so these fields are set
        // before initView reads them. Without arguments they keep their defaults: null strings,
        // hostId 0 and renew false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            avatarUrl = arguments.getString("avatarUrl");
            nickname = arguments.getString("nickname");
            groupName = arguments.getString(KEY_GROUP_NAME);
            hostId = arguments.getInt("hostId");

            renew = arguments.getBoolean(KEY_RENEW);
            expireTime = arguments.getString(KEY_EXPIRE_TIME);
        }
    }

    @OnClick({R2.id.tv_love_more, R2.id.guard_pay_btn_open})
    public void onViewClicked(View view) {
        // Ids are compared against R rather than the R2 ids used in the annotation. The more link
        // closes the dialog and routes to web view tab 0; the open button starts a purchase.
        int viewId = view.getId();
        if (viewId == R.id.tv_love_more) {
            dismiss();
            RouteNavigator.toWebViewTab(0);
        } else if (viewId == R.id.guard_pay_btn_open) {
            submitPurchase();
        }
    }

    /**
     * Factory that stores each value in the arguments Bundle so it survives fragment recreation.
     * Create the dialog through this method, because onAttach reads its state only from the
     * arguments.
     */
    public static LovePayDarkDialogFragment newInstance(String avatarUrl,
            String nickname, String groupName, int hostId, boolean renew,
            String expireTime) {
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString("nickname", nickname);
        args.putString(KEY_GROUP_NAME, groupName);
        args.putInt("hostId", hostId);
        args.putBoolean(KEY_RENEW, renew);
        args.putString(KEY_EXPIRE_TIME, expireTime);
        LovePayDarkDialogFragment fragment = new LovePayDarkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void submitPurchase() {
        // Both onNext and onError hide the loading indicator and dismiss, so every outcome ends
        // with the indicator cleared and the dialog closed.
        showLoading();
        // The request body is built from the user id returned by getUid, the host id, and the
        // months value at the moment of the click.
        HashMap<String, Object> paramMap = RequestParams.buildMonthParams(getUid(), this.hostId, months);
        // bindUntilEvent ends the subscription when the fragment's view is destroyed, so neither
        // callback runs against released views. flatMap applies ResponseInfoMapper before the
        // observer receives a BuyLoveResponse.
        ApiClient.getService().request(2417, ApiClient.toJsonBody(paramMap))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<BuyLoveResponse>() {
                    @Override
                    public void onNext(BuyLoveResponse response) {
                        // The server message is shown as a toast for every reply, including
                        // non-zero results that skip the callback.
                        ToastUtils.showToastMessage(response.getMessage());
                        if (response.getResult() == 0) {
                            if (callback != null) {
                                callback.onSuccess(response.getEndTime());
                            }
                        }
                        hideLoading();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls the base observer's error handling first, then cleans up this
                        // dialog.
                        super.onError(e);
                        hideLoading();
                        dismiss();
                    }
                });
    }

    /**
     * In renew mode this shows an expiry span built from months and expireTime; for example,
     * months 6 gives the expiry six months on from the stored one. Otherwise it shows a price span
     * for months. It runs from initView and on every radio change, so mTvCoin must already be
     * bound.
     */
    private void updateCoinText() {
        if (renew) {
            mTvCoin.setText(LoveTextUtils.buildExpireSpan(months, expireTime).create());
        } else {
            mTvCoin.setText(LoveTextUtils.buildPriceSpan(months).create());
        }
    }

    /**
     * The callback is held in a plain field, not in the arguments, so it is not restored if the
     * fragment is recreated.
     */
    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }
}
