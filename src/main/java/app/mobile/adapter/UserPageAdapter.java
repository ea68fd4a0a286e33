/*
 * Supplies the pages of a profile pager according to type. A host gets a stats page and a car list
 * built from badge ids, a user gets two car list pages, and a car gets one detail page. Pages are
 * built in getItem, so host, user or car must be set before the page that reads it is created.
 */
package app.mobile.adapter;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mobile.bean.MobCarBean;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.mobile.bean.MobUserBean;

import app.gift.CarDetailFragment;
import app.gift.CarListFragment;
import app.gift.MobHostStatsFragment;
import app.util.Logger2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class UserPageAdapter extends FragmentPagerAdapter {

	public static final String TAG = "MobUserPageAdapter";
	
	public static final int TYPE_HOST = 0;
	public static final int TYPE_USER = 1;
	public static final int TYPE_CAR = 2;

	public MobHostBean host;

	public MobCarBean car;

	public MobUserBean user;

	public int type;

	public UserPageAdapter(FragmentManager fm,int type, MobHostBean host, MobUserBean user) {
		super(fm);
		this.host = host;
		this.user = user;
		this.type = type;
	}

	/**
	 * These setters only store the value and do not notify the pager. Fragments it has already
	 * created keep their old data.
	 */
	public void setHost(MobHostBean host){this.host = host;}

	public void setUser(MobUserBean user){this.user = user;}

	public void setType(int type){this.type = type;}

	@Override
	public int getCount() {
		// The car type has one page; every other type has two.
		return type == TYPE_CAR ? 1 : 2;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		// Case 0 has no break. A type matching none of its checks continues into case 1 and, if
		// nothing matches there either, returns null.
		case 0:
			if(type == TYPE_HOST)
				return MobHostStatsFragment.newInstance(host.getFollowingNum(), host.getFollowedNum(), host.getViewerCount());
			else if(type == TYPE_USER)
				return CarListFragment.newInstance(user.getBadgeIdsArray());
			else if(type == TYPE_CAR)
				return CarDetailFragment.newInstance(car);
		case 1:
			if(type == TYPE_HOST)
				return CarListFragment.newInstance(host.getBadgeIdsArray());
			else if(type == TYPE_USER) {
				Logger2.debug(TAG,"car:"+user.getCar());
				return CarListFragment.newInstance(null, user.getCar());
			}
		default:
			return null;
		}
	}

	public void setCar(MobCarBean car) {
		this.car = car;
	}
}
