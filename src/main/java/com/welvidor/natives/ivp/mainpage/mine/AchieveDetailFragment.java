/*
 * Shows a three-page pager of achievement task lists, one page per AchievesTask constant, with a
 * row of tab text views kept in step with it. Tab clicks and page swipes both go through
 * updateTabSelection, which marks exactly one tab as selected and moves the pager only when it is
 * not already on that page. Page order, tab child order and the click-to-index mapping must all
 * agree, since each is matched by index alone.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.mine.ui.AchieveTaskFragment;
import app.mine.ui.AchieveTaskPagerAdapter;
import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的成就-我的成就
 */
public class AchieveDetailFragment extends BaseFragment {

    @BindView(R.id.ll_achieve_detail_tab) public LinearLayout mLlTab;
    @BindView(R.id.tv_achieve_detail_tab_daily) public TextView mTabDaily;
    @BindView(R.id.tv_achieve_detail_tab_gift) public TextView mTabGift;
    @BindView(R.id.tv_achieve_detail_tab_game) public TextView mTabGame;
    @BindView(R.id.vp_achieve_detail) public ViewPager mVp;

    /**
     * Selects the tab child at position and deselects every other one. The pager is moved only
     * when its current item differs, so a call coming from onPageSelected does not set the page
     * again. Every child of mLlTab is cast to TextView, so a non-TextView child would throw here.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mLlTab.getChildCount(); i++) {
            TextView tabTv = (TextView) mLlTab.getChildAt(i);
            if (i == position) {
                tabTv.setSelected(true);
                if (mVp.getCurrentItem() != i) {
                    mVp.setCurrentItem(i);
                }
            } else {
                tabTv.setSelected(false);
            }
        }
    }

    private void initViewPager() {
        List<AchievesTask> achievesTasks = new ArrayList<>();
        Collections.addAll(achievesTasks, AchievesTask.values());
        // Every page gets a fragment built by the adapter from the enum list, in declaration
        // order.
        AchieveTaskPagerAdapter pagerAdapter
                = new AchieveTaskPagerAdapter(attachedContext, getChildFragmentManager(),
                achievesTasks);
        mVp.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive once it has been created.
        mVp.setOffscreenPageLimit(3);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page 0, so without this call no
        // tab would start out selected.
        updateTabSelection(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achieve_detail;
    }

    @Override public void initUi() {
        super.initUi();
        initViewPager();
    }

    @OnClick({R.id.tv_achieve_detail_tab_daily, R.id.tv_achieve_detail_tab_game, R.id.tv_achieve_detail_tab_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Indexes 0, 1, 2 follow the enum order DAILY, GIFT, GAME and must match the child
            // order of mLlTab.
            case R.id.tv_achieve_detail_tab_daily:
                updateTabSelection(0);
                break;
            case R.id.tv_achieve_detail_tab_gift:
                updateTabSelection(1);
                break;
            case R.id.tv_achieve_detail_tab_game:
                updateTabSelection(2);
                break;
            default:
                break;
        }
    }

    /**
     * Each constant describes one pager page; its ordinal is its page index.
     */
    public enum AchievesTask {

        DAILY("日常", AchieveTaskFragment.class, 1),
        GIFT("送礼", AchieveTaskFragment.class, 2),
        GAME("游戏", AchieveTaskFragment.class, 3);

        public String  title;
        public Class<?> clazz;//对应fragment
        public int     type;//标签类型

        AchievesTask(String title, Class<?> clazz, int type) {
            this.title = title;
            this.clazz = clazz;
            this.type = type;
        }

    }
}
