/*
 * Centered dialog with two swipeable tabs, a VIP upgrade-package page and a VIP package shop page,
 * switched by a TabLayout tied to a ViewPager. onAttach reads roomId and the starting tab from the
 * arguments that newInstance sets. initView then builds the pager over an empty fragment list and
 * calls loadFirstChargeInfo. That request fills the list with one GradeFragment and one
 * SuperValuableFragment from the JSON reply, refreshes the adapter and moves to the saved tab. A
 * RechargeEvent runs the same load again, so both pages are rebuilt with fresh data.
 */
package com.welvidor.natives.ivp.common.fragment;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.mireren.FirstChargePagerAdapter;

import androidx.core.content.ContextCompat;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.Logger2;

import api.client.MiscApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

/**
 * 首充钜惠
 */
public class FirstChargeDialogFragment extends BaseDialogFragment {
    public static final int REQUEST_CODE = 1001;
    @BindView(R2.id.first_charge_viewpager)
    public ViewPager mPager;
    @BindView(R2.id.tab_first_charge)
    public TabLayout mTabLayout;
    public FirstChargePagerAdapter adapter;
    public List<Fragment> fragments;
    /**
     * Starts empty, but onAttach overwrites it with whatever the arguments hold, and that is null
     * when the key is missing.
     */
    public String roomId = "";
    /**
     * Index of the tab to show. It is 0 when the arguments lack the key, because Bundle.getInt
     * defaults to 0.
     */
    public int tabIndex;

    private void loadFirstChargeInfo() {
        HashMap<String, Object> map = RequestParams.buildUserIdOnlyParams();
        // Request 2200 is sent with only the user id. bindUntilEvent ends the subscription when
        // the view is destroyed, so onNext does not touch mPager or the adapter after that.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(map, 2200).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                //VIP 升级礼包数量列表
                fragments.clear();
                // The list was cleared in place just above, not replaced, so the object handed to
                // the adapter in initView is the one refilled here. A reload after a recharge
                // therefore gives two pages again, not four.
                JSONObject vipUpgradePkgInfo = object.optJSONObject("vipUpgradePkgInfo");
                ArrayList<Integer> upgradePkgList = new ArrayList<>();
                // Levels 1 to 11 are read from keys "1".."11". Index i-1 holds level i, and a
                // missing level (or a missing object) gives -1; key "3" lands at index 2.
                for (int i = 1; i <= 11; i++) {
                    int value = vipUpgradePkgInfo != null ? vipUpgradePkgInfo.optInt(String.valueOf(i), -1) : -1;
                    upgradePkgList.add(value);
                }
                //VIP 等级
                int loveLevel = object.optInt("nextVip");
                // Missing keys read as 0: optInt gives 0 for nextVip, needRechargeGold and
                // saveVipGold when they are absent or not numeric.
                int saveVipGold = object.optInt("saveVipGold", 0);
                GradeFragment gradeFragment = GradeFragment.newInstance(roomId, upgradePkgList, object.optInt("needRechargeGold"), loveLevel);
                // The grade page is added first, so it is tab 0 and the shop page is tab 1.
                // tabIndex values refer to this order.
                fragments.add(gradeFragment);

                //VIP 专区礼包剩余数量
                JSONObject vipCanBuyPkgInfo = object.optJSONObject("vipCanBuyPkgInfo");
                ArrayList<Integer> canBuyPkgInfoList = new ArrayList<>();
                // Same 11-slot layout as the upgrade list: slot i-1 holds the value for level i,
                // or -1 when it is absent.
                for (int i = 1; i <= 11; i++) {
                    int value = vipCanBuyPkgInfo != null ? vipCanBuyPkgInfo.optInt(String.valueOf(i), -1) : -1;
                    canBuyPkgInfoList.add(value);
                }
                //VIP 专区礼包
                JSONObject vipCanBuyPkg = object.optJSONObject("vipCanBuyPkg");
                Iterator<String> iterator = vipCanBuyPkg.keys();
                ArrayList<VipCanBuyPkg> canBuyPkgList = new ArrayList<>();
                while (iterator.hasNext()) {
                    VipCanBuyPkg canBuyPkg = new VipCanBuyPkg();
                    // Each key of vipCanBuyPkg is taken as a package id. The list is sorted by
                    // level below, and that sort only fixes the order between different levels.
                    String pkgId = iterator.next();
                    canBuyPkg.setPackageId(pkgId);//礼包ID
                    JSONObject pkg = vipCanBuyPkg.optJSONObject(canBuyPkg.getPackageId());
                    // An absent vipLevel or buyLimit becomes 0, and an absent version becomes an
                    // empty string, following the optInt and optString defaults.
                    canBuyPkg.setVipLevel(pkg.optInt("vipLevel"));//vip等级
                    canBuyPkg.setBuyLimit(pkg.optInt("buyLimit"));//限购数量
                    canBuyPkg.setVersion(pkg.optString("version"));//版本号
                    //imgResource礼包资源数组
                    JSONArray imgResource = pkg.optJSONArray("imgResource");
                    // A fresh list per package, filled in array order; empty when the package has no images.
                    canBuyPkg.setImgResource(new ArrayList<>());
                    for (int j = 0; imgResource != null && j < imgResource.length(); j++) {
                        String str = imgResource.optString(j);
                        canBuyPkg.getImgResource().add(str);
                    }
                    canBuyPkgList.add(canBuyPkg);
                }
                // Sorts ascending by VIP level. The sort is stable, so packages that share a level
                // keep their key order. Levels 3, 1, 2 come out as 1, 2, 3.
                Collections.sort(canBuyPkgList, (lhs, rhs) -> lhs.getVipLevel() - rhs.getVipLevel());
                SuperValuableFragment superValuableFragment = SuperValuableFragment.newInstance(roomId, canBuyPkgList,
                        canBuyPkgInfoList, loveLevel, saveVipGold);
                fragments.add(superValuableFragment);
                // Notify the adapter only after both pages are in the list, then apply tabIndex
                // again. The setCurrentItem call in initView ran while the list was still empty.
                adapter.notifyDataSetChanged();
                mPager.setCurrentItem(tabIndex);
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTabLayout.setTabTextColors(Color.WHITE, Color.YELLOW);
        mTabLayout.setSelectedTabIndicatorColor(Color.YELLOW);
        // Created empty here and filled only when the request answers, so the pager shows no pages
        // until then.
        fragments = new ArrayList<>();
        adapter = new FirstChargePagerAdapter(attachedContext, getChildFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(tabIndex);
        // Called last so that mPager and the adapter already exist when onNext uses them.
        loadFirstChargeInfo();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // The title feature must be requested before the dialog's content is set, which is why
        // this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(attachedContext, R.color.imi_translucent)));
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
            tabIndex = arguments.getInt("tab");
        }
    }

    public static FirstChargeDialogFragment newInstance(String roomId, int tab) {
        FirstChargeDialogFragment fragment = new FirstChargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccess(RechargeEvent event) {
        Logger2.debug("recharge success");
        loadFirstChargeInfo();
    }

    @OnClick(R2.id.iv_first_charge_close)
    public void onViewClicked() {
        dismiss();
    }
}
