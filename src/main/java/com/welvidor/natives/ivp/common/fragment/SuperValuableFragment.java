/*
 * Shows a charge tab of buyable VIP packages with a hint about gold that can be saved. newInstance
 * packs the room id, package objects, package info, next level and saved gold into the arguments
 * Bundle. onAttach restores them into the public fields. initUi derives intentVip, one below
 * nextVip, and uses it to feed the adapter, choose the hint and set the list position.
 */
package com.welvidor.natives.ivp.common.fragment;

import app.base.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mireren.MireRenAdapter;

import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.util.ChargeNavigator;

public class SuperValuableFragment extends BaseFragment {
    @BindView(R.id.grade_charge_hint_tv)
    public TextView mTvHint;
    @BindView(R.id.first_charge_tab_three_list_view)
    public ListView mListView;
    public String roomId;
    public ArrayList<VipCanBuyPkg> vipCanBuyPkgList;
    public ArrayList<Integer> vipCanBuyPkgInfo;
    public int nextVip;
    public int saveVipGold;

    public static SuperValuableFragment newInstance(String roomId,
                                                    ArrayList<VipCanBuyPkg> vipCanBuyPkgList,
                                                    ArrayList<Integer> vipCanBuyPkgInfo, int nextVip, int saveVipGold) {
        SuperValuableFragment gradeFragment = new SuperValuableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putParcelableArrayList("vipCanBuyPkgList", vipCanBuyPkgList);
        bundle.putIntegerArrayList("vipCanBuyPkgInfo", vipCanBuyPkgInfo);
        bundle.putInt("nextVip", nextVip);
        bundle.putInt("saveVipGold", saveVipGold);
        gradeFragment.setArguments(bundle);
        return gradeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pay_first_charge_tab_three_layout;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Example: nextVip 3 gives intentVip 2, which is passed to the adapter and decides the
        // hint branch.
        int intentVip = nextVip - 1;
        MireRenAdapter adapter = new MireRenAdapter();
        adapter.setData(attachedContext, vipCanBuyPkgInfo, vipCanBuyPkgList, intentVip);
        mListView.setAdapter(adapter);

        String valuableTextPrefix =
                Html.fromHtml(getString(R.string.imi_valuable_charge_hint_text_prefix))
                        .toString();
        // A positive intentVip with nonzero saved gold shows the suffix with that amount, and an
        // intentVip of 0 or below shows the level-1 text. A positive intentVip with 0 gold shows
        // the prefix alone.
        if (intentVip > 0 && saveVipGold != 0) {
            String valuableTextSuffix =
                    Html.fromHtml(getString(R.string.imi_valuable_charge_hint_text_suffix, String.valueOf(saveVipGold))).toString();
            mTvHint.setText(valuableTextPrefix + valuableTextSuffix);
        } else if (intentVip <= 0) {
            String zeroVipText =
                    Html.fromHtml(getString(R.string.imi_vip_1_need_golds)).toString();
            mTvHint.setText(valuableTextPrefix + zeroVipText);
        } else {
            mTvHint.setText(valuableTextPrefix);
        }

        // The selection works out to nextVip - 2, clamped at 0: intentVip 2 selects position 1,
        // and intentVip 0 or 1 selects position 0.
        int selectItemId = intentVip - 1 >= 0 ? intentVip - 1 : 0;
        mListView.setSelection(selectItemId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            // This read only works because newInstance stored the list with
            // putParcelableArrayList, which needs VipCanBuyPkg to be Parcelable.
            vipCanBuyPkgList = bundle.getParcelableArrayList("vipCanBuyPkgList");
            vipCanBuyPkgInfo = bundle.getIntegerArrayList("vipCanBuyPkgInfo");
            nextVip = bundle.getInt("nextVip");
            saveVipGold = bundle.getInt("saveVipGold");
        }
    }

    /**
     * No field holds this button; the binding class attaches this handler to it by id.
     */
    @OnClick({R.id.btn_first_charge})
    public void onViewClicked() {
        ChargeNavigator.checkAndRecharge(roomId, 61);
    }
}
