package app.notification;

/**
 * 粘性事件：提示用户打开系统通知。
 */
public class NotificationHintEvent {
}
