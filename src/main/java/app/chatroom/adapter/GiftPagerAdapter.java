/*
 * Pages the gift tabs with a list of GiftFragment pages and gives each page its tab's gift list
 * when the pager instantiates it. updateTabs swaps both lists together and notifies the pager.
 * Because getItemPosition reports every page as changed, the pages are instantiated again and
 * receive the new gift lists.
 */
package app.chatroom.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import com.welvidor.natives.ivp.chatroom.ui.GiftView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GiftPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<GiftView.GiftPage> tabs;

    public GiftPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, List<GiftView.GiftPage> tabs) {
        // behavior 1: only the current page is resumed
        super(fragmentManager, 1);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public void updateTabs(List<GiftView.GiftPage> tabs, List<Fragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment it already holds, found by tag, instead of calling
        // getItem, so the gifts are set on every instantiation and not only on creation.
        GiftFragment fragment = (GiftFragment) super.instantiateItem(container, position);
        // tabs and fragments must match by index and have the same length, and the cast requires
        // every fragment to be a GiftFragment.
        ArrayList<GiftInfo> data = tabs.get(position).getGifts();
        fragment.setGifts(data);
        return fragment;
    }
}
