/*
 * Hosts the three achievement pages (growth summary, achievement details and ranking) in a
 * ViewPager with TabLayout headers. initView finds both views, builds the page list from the
 * Achieves enum and then wires the adapter and tabs. The route annotation registers the activity
 * under its path for ARouter navigation, and start offers a direct Intent launch.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.mine.ui.AchievesPagerAdapter;
import app.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 成就
 */
@Route(path = "/app/activity/achieve")
public class IvpAchieveActivity extends BaseActivity {

	public ViewPager viewPager;
	public TabLayout tabLayout;
	public List<Achieves> achieves;

	/**
	 * Plain explicit-Intent launch from any Context.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, IvpAchieveActivity.class);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ivp_activity_achieve;
	}

	/**
	 * 初始化
	 */
	@Override
	public void initView() {
		// Both views are looked up before setupPager needs them.
		tabLayout = (TabLayout) findViewById(R.id.tab_achieve);
		viewPager = (ViewPager) findViewById(R.id.pager_achieve);
		// The page list must exist before setupPager hands it to the adapter.
		initAchieves();
		setupPager();
	}

	/**
	 * 加载所有成就项
	 */
	private void initAchieves() {
		achieves = new ArrayList<>();
		Achieves[] allAchieves = Achieves.values();
		Collections.addAll(achieves, allAchieves);
	}

	/**
	 * 加载ViewPager
	 */
	private void setupPager() {
		AchievesPagerAdapter adapter
				= new AchievesPagerAdapter(this, getSupportFragmentManager(), achieves);
		// With three pages, a limit of 3 keeps every page alive after it has been created.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		// The adapter must be set before this call, because the tabs are built from the adapter's
		// pages.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.getChildAt(0).setSelected(true);
	}

	/**
	 * Each constant is one page: its tab title, its fragment class and a type value that equals
	 * its ordinal. Declaration order sets the page order.
	 */
	public enum Achieves {

		SUMMARY("成长经历", AchieveSummaryFragment.class, 0),
		ACHIEVE("我的成就", AchieveDetailFragment.class, 1),
		RANK("排行榜", AchieveRankFragment.class, 2);

		public String  title;
		public Class<?> clazz;// 对应fragment
		public int     type;//标签类型

		Achieves(String title, Class<?> clazz, int type) {
			this.title = title;
			this.clazz = clazz;
			this.type = type;
		}
	}
}
