/*
 * Shows a renewal dialog with the host avatar, the current expiry, four month options and a cost
 * line, and sends the chosen duration. newInstance stores the avatar, expiry and host id as
 * arguments; onAttach copies them into fields, and initView renders them. Tapping one of the four
 * options runs a select method that checks that item, unchecks the other three, sets months and
 * refreshes the cost. The renew button sends the purchase, and a zero result passes the returned
 * end time to the callback before the dialog closes.
 */
package com.welvidor.natives.ivp.love;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.love.ui.LoveTextUtils;
import app.love.ui.SuccessCallback;
import app.http.ApiClient;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.ToastUtils;
import dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog for renewing love by 1, 3, 6 or 12 months.
 */

public class LovePayLightDialogFragment extends BaseDialogFragment {
    /**
     * Only the expiry key is a constant. The avatarUrl and hostId keys are literals that
     * newInstance and onAttach must keep the same.
     */
    public static final String KEY_EXPIRE_TIME = "expireTime";

    @BindView(R2.id.iv_love_pay_light_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.tv_love_pay_light_expire)
    public TextView mTvExpire;
    @BindView(R2.id.payItem_one_month)
    public LovePayItemView mPayItemOneMonth;
    @BindView(R2.id.payItem_three_month)
    public LovePayItemView mPayItemThreeMonth;
    @BindView(R2.id.payItem_six_month)
    public LovePayItemView mPayItemSixMonth;
    @BindView(R2.id.payItem_twelve_month)
    public LovePayItemView mPayItemTwelveMonth;
    @BindView(R2.id.tv_love_pay_light_cost)
    public TextView mTvCost;

    public String avatarUrl;
    public String expireTime;
    public int hostId;

    public SuccessCallback callback;

    /**
     * Starts at 1, matching the cost shown by initView. Whether the one-month item looks checked
     * at first depends on its checked layout attribute, not on this field.
     */
    public int months = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_pay_light;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        BitmapHelper.loadImageNoAnimation(this.attachedContext, this.mIvAvatar, this.avatarUrl);
        // The formatted validity string is parsed as HTML, so any markup in the resource styles
        // the expiry text.
        this.mTvExpire.setText(Html.fromHtml(String.format(getString(R.string.love_validity_format), this.expireTime)));
        this.updatePriceText();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // onAttach runs before view creation, so initView sees these values. Without arguments,
        // avatarUrl and expireTime stay null and hostId stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            avatarUrl = arguments.getString("avatarUrl");
            expireTime = arguments.getString(KEY_EXPIRE_TIME);
            hostId = arguments.getInt("hostId");
        }
    }

    @OnClick({R2.id.payItem_one_month, R2.id.payItem_three_month, R2.id.payItem_six_month,
            R2.id.payItem_twelve_month, R2.id.btn_love_pay_light_renew, R2.id.iv_love_pay_light_close})
    public void onViewClicked(View view) {
        // Handles all six bound views: the four pay items change the selection, renew sends the
        // purchase, and close dismisses without making a request.
        int viewId = view.getId();
        if (viewId == R.id.payItem_one_month) {
            selectOneMonth();
        } else if (viewId == R.id.payItem_three_month) {
            selectThreeMonth();
        } else if (viewId == R.id.payItem_six_month) {
            selectSixMonth();
        } else if (viewId == R.id.payItem_twelve_month) {
            selectTwelveMonth();
        } else if (viewId == R.id.btn_love_pay_light_renew) {
            submitPurchase();
        } else if (viewId == R.id.iv_love_pay_light_close) {
            dismiss();
        }
    }

    public static LovePayLightDialogFragment newInstance(String avatarUrl, String expireTime, int hostId) {
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString(KEY_EXPIRE_TIME, expireTime);
        args.putInt("hostId", hostId);
        LovePayLightDialogFragment fragment = new LovePayLightDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each select method sets every item's state explicitly so exactly one item appears checked.
     * For example, tapping the six-month item unchecks 1, 3 and 12, sets months to 6, and redraws
     * the cost.
     */
    private void selectOneMonth() {
        mPayItemOneMonth.setChecked(true);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(false);
        months = 1;
        updatePriceText();
    }

    private void selectThreeMonth() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(true);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(false);
        months = 3;
        updatePriceText();
    }

    private void selectSixMonth() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(true);
        mPayItemTwelveMonth.setChecked(false);
        months = 6;
        updatePriceText();
    }

    private void selectTwelveMonth() {
        mPayItemOneMonth.setChecked(false);
        mPayItemThreeMonth.setChecked(false);
        mPayItemSixMonth.setChecked(false);
        mPayItemTwelveMonth.setChecked(true);
        months = 12;
        updatePriceText();
    }

    private void submitPurchase() {
        // Both onNext and onError hide the loading indicator and dismiss, so every outcome leaves
        // the dialog closed.
        showLoading();
        // The current months value is read at click time together with the user id and host id.
        HashMap<String, Object> paramMap = RequestParams.buildMonthParams(getUid(), this.hostId, months);
        // bindUntilEvent ends the subscription when the view is destroyed, so the callbacks never
        // run against released views.
        ApiClient.getService().request(2417, ApiClient.toJsonBody(paramMap))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<BuyLoveResponse>() {
                    @Override
                    public void onNext(BuyLoveResponse response) {
                        // The message is shown for every reply, but only result 0 reaches the
                        // callback with the new end time.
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
                        // Runs the base observer's error handling before cleaning up this dialog.
                        super.onError(e);
                        hideLoading();
                        dismiss();
                    }
                });
    }

    /**
     * Always builds the price span with the theme flag set to true. For example, months 12 shows
     * the twelve-month price.
     */
    private void updatePriceText() {
        mTvCost.setText(LoveTextUtils.buildPriceSpanWithTheme(months, true).create());
    }

    /**
     * Held in a plain field, not in the arguments, so it must be set again if the fragment is
     * recreated.
     */
    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }
}
