/*
 * Pages gift tabs in a ViewPager. The fragments and tabs lists run in parallel, and each page's
 * GiftListFragment receives the gifts of the tab at the same index whenever the pager instantiates
 * it.
 */
package app.mobile.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.gift.GiftListFragment;

import com.welvidor.natives.ivp.mobile.ui.MobGiftView;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GiftPageAdapter extends FragmentPagerAdapter {

	public String TAG = "GiftPageAdapter";

	public List<Fragment> fragments;

	public List<MobGiftView.GiftPage> tabs;

	public GiftPageAdapter(FragmentManager fm, List<Fragment> fragments, List<MobGiftView.GiftPage> tabs) {
		super(fm);
		this.fragments = fragments;
		this.tabs = tabs;
	}

	/**
	 * Swaps both lists together so their indexes stay matched. tabs must hold at least as many
	 * entries as fragments.
	 */
	public void updatePages(List<MobGiftView.GiftPage> newTabs, List<Fragment> fragments) {
		this.tabs = newTabs;
		this.fragments = fragments;
		this.notifyDataSetChanged();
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
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may return a fragment it has already added, so the gifts are set here on
		// every instantiation. Each fragment must be a GiftListFragment, or this cast fails.
		GiftListFragment gf = (GiftListFragment) super.instantiateItem(container, position);
		gf.setGifts(tabs.get(position).getGifts());
		
		return gf;
	}

	/**
	 * Reporting every page as changed makes the pager rebuild all pages after updatePages.
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE
		return -2;
	}
}
