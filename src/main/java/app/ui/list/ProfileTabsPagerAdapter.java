/*
 * Serves a caller-supplied list of fragments to a ViewPager in list order; the count and each page
 * come straight from that list, which is kept by reference.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ProfileTabsPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public ProfileTabsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
