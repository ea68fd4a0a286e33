/*
 * Wraps one mutable boolean flag; the constructor argument always replaces the false initializer.
 */
package app.rank;

public class ToggleState {
    public boolean enabled = false;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
