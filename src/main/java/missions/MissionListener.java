/*
 * Callbacks from a mission row, carrying the row's position and mission id, plus the row item for
 * the guide click.
 */
package missions;

import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionBean;

/**
 * 任务列表的点击：领取/去完成，以及新手引导。
 */
public interface MissionListener {
    void onMissionClick(int position, int missionId);

    void onGuideClick(int position, int missionId, GoddessMissionBean item);
}
