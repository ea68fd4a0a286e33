/*
 * Callbacks the room host implements after a fly-text message is sent.
 */
package app.listener;

/**
 * 直播间宿主：飞屏消息发送后的回调
 */
public interface ChatHostListener {
    void flyTextshowCharge(String roomId);

    void flyTextupdateGiftGoldBean(Long goldBean);
}
