package exit;

/**
 * 离开直播间时发出（EventBus），不带数据。
 */
public class ExitEvent {
}
