package app.mine.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.mine.AchieveDetailFragment;

import java.util.List;

import n1.h_2;
import n1.l_2;

public class AchieveTaskPagerAdapter extends l_2 {

    public Context context;
    public List<AchieveDetailFragment.AchievesTask> tasks;

    public AchieveTaskPagerAdapter(Context context, h_2 fm, List<AchieveDetailFragment.AchievesTask> tasks) {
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
        Bundle args = new Bundle();
        args.putInt("taskType", tasks.get(position).type);
        return Fragment.instantiate(context, tasks.get(position).clazz.getName(), args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tasks.get(position).title;
    }
}
