/*
 * Supplies the live tab pages: the string array sets the page count and titles, and getItem
 * returns a new fragment for each position. Position 0 is the auto-refresh page and position 1 is
 * the PK page. Positions 2 and up are tab lists set up by tab and protocol ids in their arguments
 * Bundle.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.live.child.PKFragment;

import app.live.LiveAutoRefreshFragment;
import app.live.LiveTabFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.jetbrains.annotations.NotNull;

public class LivePageAdapter extends FragmentStatePagerAdapter {
    public String[] titles;

    public LivePageAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The page count is the array's length, and getPageTitle indexes the same array, so a
        // title and its page always share an index.
        titles = context.getResources().getStringArray(R.array.imi_main_page_live);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is returned on each call, and the state adapter may recreate pages later.
        // Their setup therefore travels in the arguments Bundle, which the framework keeps across
        // recreation.
        if (position == 0) {
            return new LiveAutoRefreshFragment();
        } else if (position == 1) {
            PKFragment fragmentPK = new PKFragment();
            Bundle bundlePK = new Bundle();
            bundlePK.putInt("KEY_BUNDLE_TABID", -1);
            bundlePK.putInt("KEY_BUNDLE_PROTOCOLID", 2339);
            fragmentPK.setArguments(bundlePK);
            return fragmentPK;
        } else if (position == 2) {
            LiveTabFragment fragment = new LiveTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_BUNDLE_TABID", -1);
            bundle.putInt("KEY_BUNDLE_PROTOCOLID", 2339);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            LiveTabFragment fragment = new LiveTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_BUNDLE_TABID", 7);
            bundle.putInt("KEY_BUNDLE_PROTOCOLID", 2340);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
