/*
 * Builds the three mission pages on demand: positions 0 and 1 become a MissionFragment with that
 * position as its type, and position 2 becomes the festival page bound to roomId.
 */
package missions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.mission.FestivalMissionFragment;

/**
 * 房间任务弹窗的三页：每日任务、精灵任务、活动任务（下标2为活动任务页）。
 */
public class MissionPagerAdapter extends FragmentPagerAdapter {

    private final String roomId;

    public MissionPagerAdapter(String roomId, FragmentManager fm) {
        // Only the page on screen reaches the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.roomId = roomId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return FestivalMissionFragment.newInstance(roomId);
        }
        return MissionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must match the positions that getItem handles.
        return 3;
    }
}
