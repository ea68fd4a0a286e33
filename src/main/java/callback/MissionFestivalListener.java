/*
 * Click callback from a festival task row, carrying the row position and an idx value.
 */
package callback;

/**
 * 节日任务列表里点击 "领取"。
 */
public interface MissionFestivalListener {
    void claimTask(int position, int idx);
}
