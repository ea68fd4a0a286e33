/*
 * Shows a charge tab with a hint about the gold needed for the next VIP level, a list of upgrade
 * packages and a recharge button. newInstance packs its inputs into the arguments Bundle. onAttach
 * copies them back into the public fields, and initUi builds the hint and the list from those
 * fields.
 */
package com.welvidor.natives.ivp.common.fragment;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mireren.GradeAdapter;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.util.ChargeNavigator;

public class GradeFragment extends BaseFragment {
    @BindView(R.id.btn_first_charge)
    public Button mBtnFirstCharge;
    @BindView(R.id.grade_charge_hint_tv)
    public TextView mTvHint;
    @BindView(R.id.first_charge_tab_two_list_view)
    public ListView mListView;
    public String roomId;
    public ArrayList<Integer> upgradePkgInfo;
    public int needRechargeGold;
    public int nextVip;

    /**
     * The keys here must match the ones read in onAttach; the list goes under "vipUpgradePkgInfo",
     * not under its field name.
     */
    public static GradeFragment newInstance(String roomId, ArrayList<Integer> upgradePkgInfo,
                                            int needRechargeGold, int nextVip) {
        GradeFragment gradeFragment = new GradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putIntegerArrayList("vipUpgradePkgInfo", upgradePkgInfo);
        bundle.putInt("needRechargeGold", needRechargeGold);
        bundle.putInt("nextVip", nextVip);
        gradeFragment.setArguments(bundle);
        return gradeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pay_first_charge_tab_two_layout;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Calling toString() on the result of Html.fromHtml keeps only plain text, so any markup
        // in the string resource is dropped rather than shown as styling.
        String gradeTextPrefix = Html.fromHtml(getString(R.string.imi_grade_charge_hint_text_prefix))
                .toString();
        // A positive level with nonzero gold gets the formatted suffix, and a level of 0 or below
        // gets the fixed level-1 text. A positive level with 0 gold gets the prefix alone.
        if (nextVip > 0 && needRechargeGold != 0) {
            String gradeTextSuffix = Html.fromHtml(getString(R.string.imi_grade_charge_hint_text_suffix,
                    String.valueOf(needRechargeGold), String.valueOf(nextVip)))
                    .toString();
            mTvHint.setText(gradeTextPrefix + gradeTextSuffix);
        } else if (nextVip <= 0) {
            String zeroVipText =
                    Html.fromHtml(getString(R.string.imi_vip_1_need_golds)).toString();
            mTvHint.setText(gradeTextPrefix + zeroVipText);
        } else {
            mTvHint.setText(gradeTextPrefix);
        }
        GradeAdapter adapter = new GradeAdapter(attachedContext, upgradePkgInfo);
        mListView.setAdapter(adapter);
        // Scrolls to two below the next level, clamped at 0: nextVip 5 selects position 3, and
        // nextVip 1 or 0 selects position 0.
        int selectItemId = nextVip - 2 >= 0 ? nextVip - 2 : 0;
        mListView.setSelection(selectItemId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // With no arguments the fields keep null and 0, which initUi handles as the level-0 hint.
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            upgradePkgInfo = bundle.getIntegerArrayList("vipUpgradePkgInfo");
            needRechargeGold = bundle.getInt("needRechargeGold");
            nextVip = bundle.getInt("nextVip");
        }
    }

    @OnClick({R.id.btn_first_charge})
    public void onViewClicked() {
        ChargeNavigator.checkAndRecharge(roomId, 61);
    }
}
