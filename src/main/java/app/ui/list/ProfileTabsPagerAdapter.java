package app.ui.list;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Pager adapter that returns fragments from the supplied list by index.
 */
public class ProfileTabsPagerAdapter extends n1.l_2 {

    public final List<Fragment> fragments;

    public ProfileTabsPagerAdapter(n1.h_2 fm, List<Fragment> fragments) {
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
