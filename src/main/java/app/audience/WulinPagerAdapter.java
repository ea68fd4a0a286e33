/*
 * Supplies a given list of fragments to a tabbed pager, taking the tab titles from the
 * wulin_tab_titles string array.
 */
package app.audience;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

public class WulinPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    public WulinPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);

        titles = context.getResources().getStringArray(R.array.wulin_tab_titles);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, not the fragment list. The list therefore needs
        // at least as many fragments as there are titles, or getItem fails on a missing index.
        return titles.length;
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
