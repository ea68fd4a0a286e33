/*
 * Single-method callback, onHeightReset, with no arguments or result.
 */
package listener;

/**
 * 榜单头部收起后，通知列表恢复高度。
 */
public interface RankListHeightAction {
    void onHeightReset();
}
