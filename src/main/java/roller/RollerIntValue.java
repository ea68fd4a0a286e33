/*
 * A mutable holder for a single int, which starts at zero.
 */
package roller;

public class RollerIntValue {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
