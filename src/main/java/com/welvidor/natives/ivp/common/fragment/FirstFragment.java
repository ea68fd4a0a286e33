/*
 * First tab of the first-charge offer. It shows which of three recharge tiers the user bought and
 * lets them claim its gift package or go and recharge. newInstance packs five values into the
 * arguments, and onAttach copies them into fields. initUi turns those fields into the claim
 * button's text and enabled state, and a highlighted tier with its title. Tapping claim sends
 * request 1102 with the user id and package id. A successful reply greys out the tiers and the
 * button, shows a toast with the title and stores the shakeVipPkg flag. Tapping recharge hands
 * roomId to ChargeNavigator.
 */
package com.welvidor.natives.ivp.common.fragment;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.http.RtHttp;

import java.util.HashMap;

import app.request.RequestParams;

import api.client.MiscApi;

import app.observer.ErrorHandlingObserver;

import org.json.JSONObject;

import app.util.PrefsStore;
import app.util.ToastUtils;
import app.util.ChargeNavigator;

/**
 * 首充钜惠 Tab1
 */
public class FirstFragment extends BaseFragment {
    @BindView(R2.id.new_king_layou)
    public RelativeLayout mRlNewKing;
    @BindView(R2.id.super_king)
    public TextView mTvSuperKing;
    @BindView(R2.id.supremacy_king)
    public TextView mTvSupremacyKing;
    @BindView(R2.id.gain_gift_pkg_btn)
    public Button mBtnGain;
    //页面标题
    public String title;
    //房间ID
    public String roomId;
    //首充状态 返回值为0 没有买过首冲，为1买过首冲
    public int hasRecharged;
    //首冲礼包码 1.新手王 2.超值王 3.至尊王
    public int firstRechargePkgCode;
    //是否领取了首充礼包 0 未领取  1.领取了
    public int firstRechargePkgStatus;
    //首冲礼包ID
    public int firstRechargePkgId;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pay_first_charge_tab_one_layout;
    }

    @OnClick({R2.id.gain_gift_pkg_btn, R2.id.btn_first_charge})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.gain_gift_pkg_btn) {
            // The package id comes from the arguments. It is 0 if none were given, because
            // Bundle.getInt defaults to 0.
            HashMap<String, Object> params = RequestParams.buildPkgParams(getUid(), firstRechargePkgId);
            RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 1102).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject object) {
                    // These changes run only in onNext, so a request that emits no reply leaves
                    // the button enabled for another try.
                    mRlNewKing.setSelected(false);
                    mTvSuperKing.setSelected(false);
                    mTvSupremacyKing.setSelected(false);
                    mBtnGain.setEnabled(false);
                    mBtnGain.setText(getString(R.string.imi_festival_obtained_benefit));
                    // title holds whatever initUi chose. It stays null unless hasRecharged was 1
                    // and the tier code was 1 to 3.
                    ToastUtils.showToastMessage(getString(R.string.imi_gain_gift_pkg_result_hint, title));
                    // Stores true under the shakeVipPkg key in the default preferences store.
                    PrefsStore.getDefault().putValue("shakeVipPkg", true);
                }
            });
        } else if (vId == R.id.btn_first_charge) {
            ChargeNavigator.checkAndRecharge(roomId, 61);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
            firstRechargePkgCode = arguments.getInt("firstRechargePkgCode");
            hasRecharged = arguments.getInt("hasRecharged");
            firstRechargePkgStatus = arguments.getInt("firstRechargePkgStatus");
            firstRechargePkgId = arguments.getInt("firstRechargePkgId");
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        // Any status other than -1 or 0 counts as claimed. A status of 1, or an unexpected 2, both
        // disable the button and show the obtained text.
        switch (firstRechargePkgStatus) {
            case -1:
                //表示无法领取
                mBtnGain.setText(getString(R.string.imi_festival_not_complete));
                mBtnGain.setEnabled(false);
                break;
            case 0:
                //礼包领取状态（0未领取，1已领取）
                mBtnGain.setText(getString(R.string.imi_festival_obtain_benefit));
                mBtnGain.setEnabled(true);
                break;
            default:
                mBtnGain.setText(getString(R.string.imi_festival_obtained_benefit));
                mBtnGain.setEnabled(false);
                break;
        }

        // Only a user who has recharged gets a highlighted tier. With any other code no view is
        // selected and title is left unset.
        if (hasRecharged == 1) {
            switch (firstRechargePkgCode) {
                case 1:
                    mRlNewKing.setSelected(true);
                    title = getString(R.string.imi_new_king);
                    break;
                case 2:
                    mTvSuperKing.setSelected(true);
                    title = getString(R.string.imi_super_king);
                    break;
                case 3:
                    mTvSupremacyKing.setSelected(true);
                    title = getString(R.string.imi_supremacy_king);
                    break;
            }
        }
    }

    public static FirstFragment newInstance(String roomId, int firstRechargePkgCode, int hasRecharged, int firstRechargePkgStatus, int firstRechargePkgId) {
        FirstFragment fragment = new FirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("firstRechargePkgCode", firstRechargePkgCode);
        bundle.putInt("hasRecharged", hasRecharged);
        bundle.putInt("firstRechargePkgStatus", firstRechargePkgStatus);
        bundle.putInt("firstRechargePkgId", firstRechargePkgId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
