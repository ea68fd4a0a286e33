/*
 * Supplies host mission fragments to a pager from a list owned by the caller. A null list gives a
 * count of zero, and in that case getItem returns a new empty Fragment instead of reading the
 * list.
 */
package app.chatroom.adapter;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionPagerFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HostMissionPagerAdapter extends FragmentPagerAdapter {

    public final List<HostMissionPagerFragment> fragments;

    public HostMissionPagerAdapter(FragmentManager fm, List<HostMissionPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? new Fragment() : fragments.get(position);
    }
}
