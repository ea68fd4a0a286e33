/*
 * Shows a tabbed pager of three gift-package pages built from one server response and records on
 * close whether a package animation should play. loadData fetches a JSON object, and bindData
 * rebuilds the shared fragments list in tab order: first-recharge, upgrade, then purchasable
 * packages. bindData also stores firstRechargeStatus and pkgStatuses, which finish later reads to
 * compute the stored flag. When a child screen reports success in onActivityResult, the whole
 * response is fetched and bound again.
 */
package com.welvidor.natives.ivp.common.activity;

import app.base.BaseActivity;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.PrefsStore;
import app.util.Logger2;
import app.mireren.FirstChargePagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.common.fragment.FirstFragment;
import com.welvidor.natives.ivp.common.fragment.GradeFragment;
import com.welvidor.natives.ivp.common.fragment.SuperValuableFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api.client.MiscApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首充弹窗
 */

public class IvpFirstChargeActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = "IvpFirstChargeActivity";
    public static final int REQUEST_CODE = 1001;
    /**
     * Built over the same list as fragments, so bindData changes pages by mutating that list and
     * then calling notifyDataSetChanged.
     */
    public FirstChargePagerAdapter adapter;


    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<Fragment> fragments;
    public String roomId;

    /**
     * Eleven entries once loaded, with index i holding the upgrade status for level i+1 and -1
     * where no status was sent; null until the first response is bound.
     */
    public ArrayList<Integer> pkgStatuses;  //vip升级礼包状态
    /**
     * Stays 0 until a response is bound.
     */
    public int firstRechargeStatus;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing roomId becomes "" and selects a transparent theme; setTheme runs before
        // super.onCreate so it takes effect before the views are created.
        roomId = getIntent().getStringExtra("roomId");
        if(TextUtils.isEmpty(roomId)){
            roomId = "";
            setTheme(R.style.imi_Transparent_red);
        }
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.first_charge_viewpager);
        tabLayout = findViewById(R.id.tab_first_charge);
        findViewById(R.id.iv_first_charge_close).setOnClickListener(this);
        fragments = new ArrayList<>();

        adapter = new FirstChargePagerAdapter(mContext, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setTabTextColors(Color.WHITE, 0xffffff00);//第一个参数是没被选中的颜色，第二个参数是选中的颜色
        tabLayout.setSelectedTabIndicatorColor(0xffffff00);
        // The pager starts empty; pages appear only after the response reaches bindData.
        loadData();
    }

    private void loadData() {
        // The subscription is bound to DESTROY, so a response arriving after the activity is
        // destroyed is dropped instead of touching released views.
        RtHttp.getInstance().request(MiscApi.fetchObjectInfo(RequestParams.buildUidStringFromIntParams(getUid()), 2200)
                .compose(this.<JSONObject>bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Logger2.debug(TAG, jsonObject.toString());
                        bindData(jsonObject);
                        // Tabs are attached only after the pages exist, so they are created from
                        // the filled adapter; the "tap" extra (default 0) then picks page 0, 1 or
                        // 2 in bindData's order.
                        tabLayout.setupWithViewPager(viewPager);
                        int pos = getIntent().getIntExtra("tap", 0);
                        viewPager.setCurrentItem(pos);
                    }
                });
    }

    private void bindData(JSONObject jsonObject) {
        // Cleared first so a reload from onActivityResult replaces the three pages instead of
        // appending three more.
        fragments.clear(); //清除数据

        int hasReCharged = jsonObject.optInt("hasRecharged", 0);  //是否已充值

        int firstRechargePkgCode = jsonObject.optInt("firstRechargePkgCode", 0);   //首充礼包码

        firstRechargeStatus = jsonObject.optInt("firstRechargePkgStatus", -1);  //首充礼包状态

        JSONObject vipUpgradePkgInfo = jsonObject.optJSONObject("vipUpgradePkgInfo"); //升级礼包状态

        int nexVip = jsonObject.optInt("nextVip"); //下个等级vip

        int saveVipGold = jsonObject.optInt("saveVipGold", 0); //已特惠的金额

        int needRechargeGold = jsonObject.optInt("needRechargeGold"); //到下一等级的差额

        JSONObject vipCanBuyPkgInfo = jsonObject.optJSONObject("vipCanBuyPkgInfo"); //豪礼礼包状态

        Fragment firstFragment = FirstFragment.newInstance(roomId, firstRechargePkgCode, hasReCharged,
                firstRechargeStatus, jsonObject.optInt("firstRechargePkgId", 0));
        fragments.add(firstFragment); //首充礼包添加

        pkgStatuses = new ArrayList<>();
        // Looks up keys "1" to "11"; for example {"3":0} gives index 2 the value 0 and -1
        // everywhere else, as does a missing vipUpgradePkgInfo.
        for (int vipIndex = 1; vipIndex <= 11; vipIndex++){
            int state = vipUpgradePkgInfo != null ? vipUpgradePkgInfo.optInt(String.valueOf(vipIndex), -1) : -1;
            pkgStatuses.add(state);
        }
        Fragment gradeFragment = GradeFragment.newInstance(roomId, pkgStatuses, needRechargeGold, nexVip);
        fragments.add(gradeFragment);   //成长礼包添加

        ArrayList<Integer> vipCanBuyPkgIds = new ArrayList<>();
        // Uses the same 1-to-11 key scheme as pkgStatuses, applied to vipCanBuyPkgInfo.
        for (int vipIndex = 1; vipIndex <= 11; vipIndex++){
            int state = vipCanBuyPkgInfo != null ? vipCanBuyPkgInfo.optInt(String.valueOf(vipIndex), -1) : -1;
            vipCanBuyPkgIds.add(state);
        }
        JSONObject vipCanBuyPkgInfos = jsonObject.optJSONObject("vipCanBuyPkg");
        Iterator<String> iterator = vipCanBuyPkgInfos.keys();//将所有的key取出来
        ArrayList<VipCanBuyPkg> vipCanBuyPkgLists = new ArrayList<>();
        // Builds one package per key of vipCanBuyPkg, with the key as its packageId; a missing
        // imgResource array leaves an empty image list.
        while (iterator.hasNext()){
            VipCanBuyPkg vipCanBuyPkg = new VipCanBuyPkg();
            // 获得key
            String packageId = iterator.next();
            vipCanBuyPkg.setPackageId(packageId);
            JSONObject packageInfo = vipCanBuyPkgInfos.optJSONObject(vipCanBuyPkg.getPackageId());
            int vipLevel = packageInfo.optInt("vipLevel");
            vipCanBuyPkg.setVipLevel(vipLevel);
            int BuyLimit = packageInfo.optInt("buyLimit");
            vipCanBuyPkg.setBuyLimit(BuyLimit);
            String vision = packageInfo.optString("version");
            vipCanBuyPkg.setVersion(vision);
            JSONArray imgResource = packageInfo.optJSONArray("imgResource");
            vipCanBuyPkg.setImgResource(new ArrayList<String>());
            for (int i = 0; imgResource != null && i < imgResource.length(); i ++){
                String img = imgResource.optString(i);
                vipCanBuyPkg.getImgResource().add(img);
            }
            vipCanBuyPkgLists.add(vipCanBuyPkg);
        }
        // Key iteration order is not fixed, so packages are ordered by ascending vipLevel before
        // being handed to the page.
        Collections.sort(vipCanBuyPkgLists, (pkg1,Pkg2) -> pkg1.getVipLevel() - Pkg2.getVipLevel());//排序：VIP等级从低到高
        Fragment superValueabkleFragment = SuperValuableFragment.newInstance(roomId, vipCanBuyPkgLists, vipCanBuyPkgIds,
                nexVip, saveVipGold);
        fragments.add(superValueabkleFragment);  //豪礼礼包添加

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_first_charge_close){
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_CODE passes the result on to this activity's caller and
        // triggers a fresh load.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            setResult(resultCode, new Intent());
            loadData();
        }
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void finish() {
        super.finish();
        // The flag becomes true if any status is 0, whether an upgrade entry or the first-recharge
        // status. For example, statuses [-1, 0, 1] set it at index 1, and it stays true because
        // the else branch keeps assigning true.
        boolean shouldShake = false;   //礼包是否晃动
        if(pkgStatuses != null){
            int len = pkgStatuses.size();
            for (int status = 0; status < len; status++){
                if(!shouldShake && pkgStatuses.get(status) != 0){ //出现状态为0的礼包后保持为true
                    shouldShake = false;

                }else{
                    shouldShake = true;
                }
            }
        }
        // If finish runs before any response is bound, pkgStatuses is null and firstRechargeStatus
        // is still 0, so the stored flag is true.
        if(!shouldShake && firstRechargeStatus != 0){
            shouldShake = false;
        }else{
            shouldShake = true;
        }
        PrefsStore.getDefault().putValue("shakeVipPkg", Boolean.valueOf(shouldShake));//奢侈品礼包动画
    }
}
