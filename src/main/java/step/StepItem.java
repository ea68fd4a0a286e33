/*
 * Holds one step's name and state. A new item starts at -1, and setState accepts any int without
 * checking its range.
 */
package step;

/**
 * 步骤条上的一步：名称和状态（-1 未完成，0 进行中，1 已完成）。
 */
public class StepItem {
    public String name;
    public int state = -1;

    public StepItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
