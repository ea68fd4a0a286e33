/*
 * Shows the user's virtual-currency balance, six amount tiles and a choice between two payment
 * pages, then routes to the chosen page. initIntent reads roomId and type from the launching
 * intent before initView runs, and pay forwards both with the amount of the one tile that select
 * keeps in selectedItem. Exactly one tile is selected at any time, because initView clears all six
 * and then selects the first.
 */
package com.welvidor.natives.ivp;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.common.bean.response.ChargeItem;
import com.welvidor.natives.ivp.widget.RechargeItem;

import app.base.BaseActivity;
import app.util.ChargeNavigator;

/**
 * 充值：余额、六档金额（RechargeItem）、支付宝或微信支付；支付交给 pay_zfb / pay_wx 页，参数同网页充值
 * （money、ratio 1000、roomId、type、imgType、menu）。
 */
@Route(path = "/app/activity/recharge")
public class IvpRechargeActivity extends BaseActivity {

    /**
     * The six tile view ids in layout order; index 0 is the tile selected by default.
     */
    public static final int[] ITEM_IDS = {R.id.ri_recharge_0, R.id.ri_recharge_1, R.id.ri_recharge_2,
            R.id.ri_recharge_3, R.id.ri_recharge_4, R.id.ri_recharge_5};

    public String roomId;
    public int type;
    public RechargeItem selectedItem;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_recharge;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        roomId = getIntent().getStringExtra("roomId");
        // A missing extra becomes "" so pay never puts a null roomId into the route.
        if (roomId == null) {
            roomId = "";
        }
        // Defaults to 0 when the launcher passed no type.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_recharge_balance)).setText(getString(R.string.imi_recharge_balance,
                getCurrentUser().getVirtualCurrency()));
        for (int id : ITEM_IDS) {
            RechargeItem item = findViewById(id);
            item.setSelected(false);
            // Each listener captures its own tile, so a tap selects exactly that tile.
            item.setOnClickListener(v -> select(item));
        }
        // The first tile starts selected, so pay always has a selectedItem even if the user taps
        // no tile.
        select(findViewById(ITEM_IDS[0]));
        // Index 0 labels the zfb button and index 1 the wx button, the same 0 and 1 that pay maps
        // to the pay_zfb and pay_wx pages.
        ChargeItem zfb = ChargeNavigator.buildChargeItem(this, 0);
        ChargeItem wx = ChargeNavigator.buildChargeItem(this, 1);
        ((TextView) findViewById(R.id.rb_recharge_zfb)).setText(zfb.getCurType());
        ((TextView) findViewById(R.id.rb_recharge_wx)).setText(wx.getCurType());
        findViewById(R.id.btn_recharge_pay).setOnClickListener(v -> pay());
    }

    private void select(RechargeItem item) {
        // The previous tile is cleared before the new one is recorded, so only one tile ever shows
        // as selected.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = item;
        item.setSelected(true);
    }

    private void pay() {
        // Any checked id other than the zfb button, including -1 when nothing is checked, gives 1
        // and routes to the wx page.
        int payType = ((RadioGroup) findViewById(R.id.rg_recharge_type)).getCheckedRadioButtonId() == R.id.rb_recharge_zfb ? 0 : 1;
        // money is the selected tile's displayed amount parsed as an int, so the label must hold
        // digits only; a tile reading "30" sends money 30.
        ARouter.getInstance().build(payType == 0 ? "/app/activity/pay_zfb" : "/app/activity/pay_wx")
                .withInt("money", Integer.parseInt(selectedItem.mTvAmount.getText().toString()))
                .withInt("ratio", 1000)
                .withString("roomId", roomId)
                .withInt("type", type)
                .withInt("imgType", 1)
                .withBoolean("menu", false)
                .navigation(this);
    }
}
