package exit;

/**
 * EventBus event posted when the live room is left.
 */
public class ExitEvent {
}
