package app.love.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.love.LoveMemberFragment;

import java.util.List;

import n1.h_2;
import n1.l_2;

/**
 * The second constructor argument to the superclass is passed unchanged; the fragment list belongs
 * to the caller and is not copied.
 */
public class LoveMemberPagerAdapter extends l_2 {

    public List<LoveMemberFragment> fragments;

    public LoveMemberPagerAdapter(@NonNull h_2 fm, List<LoveMemberFragment> fragments) {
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
        // Position must lie within fragments; no bounds check is made.
        return fragments.get(position);
    }
}
