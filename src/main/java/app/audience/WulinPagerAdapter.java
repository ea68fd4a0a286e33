package app.audience;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import n1.h_2;
import n1.l_2;

import org.jetbrains.annotations.NotNull;

/**
 * Pager of audience tabs. The page count comes from the title array, so fragments must contain at
 * least as many items as there are titles.
 */
public class WulinPagerAdapter extends l_2 {

    public List<Fragment> fragments;
    public String[] titles;

    public WulinPagerAdapter(h_2 fm, Context context, List<Fragment> fragments) {
        super(fm);

        titles = context.getResources().getStringArray(R.array.wulin_tab_titles);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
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
