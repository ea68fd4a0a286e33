package app.mine.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;

import java.util.List;

import n1.h_2;
import n1.l_2;

public class AchievesPagerAdapter extends l_2 {

    public Context context;
    public List<IvpAchieveActivity.Achieves> achieves;

    public AchievesPagerAdapter(Context context, h_2 fm, List<IvpAchieveActivity.Achieves> achieves) {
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
        Bundle args = new Bundle();
        args.putInt("taskType", achieves.get(position).type);
        return Fragment.instantiate(context, achieves.get(position).clazz.getName(), args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return achieves.get(position).title;
    }
}
