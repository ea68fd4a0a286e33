/*
 * Value object for the red-dot update: the constructor sets pointVisible and tabIndex, which can
 * be read directly or through getters and are printed by toString.
 */
package missions;

/**
 * 任务页通知任务弹窗：第 tabIndex 个标签上的小红点显示与否。
 */
public class MissionTabEvent {
    public boolean pointVisible;
    public int tabIndex;

    public MissionTabEvent(boolean pointVisible, int tabIndex) {
        this.pointVisible = pointVisible;
        this.tabIndex = tabIndex;
    }

    public boolean isPointVisible() {
        return pointVisible;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public String toString() {
        return "MissionTabEvent{pointVisible=" + pointVisible + ", tabIndex=" + tabIndex + '}';
    }
}
