/*
 * Supplies two pager pages. The first is the game page, built with the game id, and the second is
 * the count page. Their titles come from a fixed two-entry array.
 */
package roller;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.game.roller.RollerCountFragment;
import com.welvidor.natives.ivp.game.roller.RollerGameFragment;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RollerPagerAdapter extends FragmentPagerAdapter {
    private String gameId;
    /**
     * The array's length sets the page count, so titles must stay aligned with the positions used
     * in getItem.
     */
    private String[] titles = {"幸运大转盘", "获取次数"};

    public RollerPagerAdapter(FragmentManager fm, String gameId) {
        super(fm);
        this.gameId = gameId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return RollerGameFragment.newInstance(gameId);
        }
        // Any position other than 0 returns the count page.
        return RollerCountFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
