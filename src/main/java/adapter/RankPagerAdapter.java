/*
 * Pages the ranking screen with one RankTabFragment per page. Page titles come from the
 * R.array.tab_rank string array, which is read once when the adapter is built.
 */
package adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.rank.RankTabFragment;

import java.util.List;

/**
 * 排行榜页的分页：每页一个 RankTabFragment，标题取 R.array.tab_rank
 */
public class RankPagerAdapter extends FragmentPagerAdapter {

    private final List<RankTabFragment> fragments;
    private final String[] titles;

    public RankPagerAdapter(Context context, FragmentManager fm, List<RankTabFragment> fragments) {
        // With this behaviour only the visible page's fragment is resumed; the other pages go no
        // further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = context.getResources().getStringArray(R.array.tab_rank);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same fragment instances are returned, in the order of the list passed in.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are more fragments than titles, the extra pages get a null title and no
        // exception is thrown.
        return position < titles.length ? titles[position] : null;
    }
}
