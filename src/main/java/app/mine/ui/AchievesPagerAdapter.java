/*
 * Feeds a view pager one fragment per achievement entry, using the entry at each position for the
 * page title, the fragment class and the type argument. The list is kept by reference and must
 * cover every position the pager asks for.
 */
package app.mine.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AchievesPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public List<IvpAchieveActivity.Achieves> achieves;

    public AchievesPagerAdapter(Context context, FragmentManager fm, List<IvpAchieveActivity.Achieves> achieves) {
        super(fm);
        this.context = context;
        this.achieves = achieves;
    }

    @Override
    public int getCount() {
        return achieves.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is made by class name on every call, and the type goes into the
        // "taskType" argument read by AchieveTaskFragment.onAttach.
        Bundle args = new Bundle();
        args.putInt("taskType", achieves.get(position).type);
        return Fragment.instantiate(context, achieves.get(position).clazz.getName(), args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return achieves.get(position).title;
    }
}
