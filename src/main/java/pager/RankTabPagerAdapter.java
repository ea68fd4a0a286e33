/*
 * Builds the rank screen's pager. Each position maps through TYPES to a list type and to a fresh
 * IvpRankTabFragment that gets the same response object. Page titles come from a string array read
 * once in the constructor.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankTabFragment;

/**
 * 排行页的四个切页：页 0、1 是榜单类型 1、2，页 2、3 是类型 4、5（与 RankMultAdapter.onPageSelected 一致）；
 * 第一页用已取到的数据，其余各页自己请求。
 */
public class RankTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, and getCount returns its length. getPageTitle indexes titles by
     * the same position, so the titles array needs at least four entries.
     */
    private static final int[] TYPES = {1, 2, 4, 5};
    private final String[] titles;
    private final RankTabPageResponse response;

    public RankTabPagerAdapter(FragmentManager fm, Context context, RankTabPageResponse response) {
        super(fm);
        this.titles = context.getResources().getStringArray(R.array.rank_tab_pager_titles);
        this.response = response;
    }

    @Override
    public Fragment getItem(int position) {
        return IvpRankTabFragment.newInstance(TYPES[position], response);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
