/*
 * Activity opened through launch, which stores the rank type's enum name as a string extra;
 * initView only sets the title and does not read that extra back.
 */
package com.welvidor.natives.ivp.family;

import android.content.Context;
import android.content.Intent;

import com.welvidor.natives.ivp.R;

import app.base.BaseActivity;

/**
 * 家族排行榜（extra "rankType"）。排行的请求不在本项目中，页面只有标题。
 */
public class IvpFamilyRankListActivity extends BaseActivity {

    public static void launch(Context context, IvpFamilyHomeActivity.FamilyRankType rankType) {
        Intent intent = new Intent(context, IvpFamilyRankListActivity.class);
        intent.putExtra("rankType", rankType.name());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_family_rank;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_family_rank_title);
    }
}
