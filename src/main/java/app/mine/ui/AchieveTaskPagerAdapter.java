/*
 * Feeds a view pager one fragment per task entry, taking each page's count, title and fragment
 * class from the entry at that position. The list is held by reference, so later changes to it
 * show up in the next count or title lookup.
 */
package app.mine.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.mine.AchieveDetailFragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AchieveTaskPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public List<AchieveDetailFragment.AchievesTask> tasks;

    public AchieveTaskPagerAdapter(Context context, FragmentManager fm, List<AchieveDetailFragment.AchievesTask> tasks) {
        super(fm);
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment of the entry's class by name and passes the entry's
        // type under "taskType", the key AchieveTaskFragment.onAttach reads.
        Bundle args = new Bundle();
        args.putInt("taskType", tasks.get(position).type);
        return Fragment.instantiate(context, tasks.get(position).clazz.getName(), args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tasks.get(position).title;
    }
}
