/*
 * Plain data holder for one mission row. Its fields are public and also exposed through getters
 * and setters, and LoveMissionAdapter reads number, desc, reward and finished to render it.
 */
package app.love.ui;

/**
 * 宠粉环　领取金豆任务model
 *
 */

public class LoveMission {

    public int number;
    public int reward;
    public String desc;
    public int finished; // 1 已完成(点亮) 0 未完成(灰色)

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getReward() {
        return reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getFinished() {
        return finished;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
