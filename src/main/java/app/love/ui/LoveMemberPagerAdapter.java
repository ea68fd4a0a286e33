/*
 * Serves a caller-supplied list of LoveMemberFragment pages to a ViewPager, with page count and
 * order taken directly from that list.
 */
package app.love.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.love.LoveMemberFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LoveMemberPagerAdapter extends FragmentPagerAdapter {

    public List<LoveMemberFragment> fragments;

    public LoveMemberPagerAdapter(@NonNull FragmentManager fm, List<LoveMemberFragment> fragments) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
