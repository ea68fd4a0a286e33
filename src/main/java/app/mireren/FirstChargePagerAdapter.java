/*
 * Gives a view pager the fragments it is handed, in list order, and looks up each tab title by
 * position in a string array.
 */
package app.mireren;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

/**
 * Pages of the first-charge screen, in order first charge, growth and luxury packages, titled for
 * the tab bar. The list is filled by the caller, which then calls notifyDataSetChanged.
 */
public class FirstChargePagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    /**
     * Kept by reference, so fragments the caller adds later appear once notifyDataSetChanged runs.
     */
    public final List<Fragment> fragments;

    public FirstChargePagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array is read again on every call. A position past its end gets a null title instead
        // of an index error: with three titles and four fragments, the fourth tab has no title.
        String[] titles = context.getResources().getStringArray(R.array.imi_first_charge_tabs);
        return position < titles.length ? titles[position] : null;
    }
}
