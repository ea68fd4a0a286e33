package app.chatroom.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import fragment.FragmentManager;
import fragment.FragmentStatePagerAdapterCompat;

/**
 * State-saving pager over a fixed fragment list; the list must not be null.
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapterCompat {

    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
