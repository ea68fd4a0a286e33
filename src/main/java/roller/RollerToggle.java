/*
 * A mutable holder for one boolean flag, which is false until set.
 */
package roller;

public class RollerToggle {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
