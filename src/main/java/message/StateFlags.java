package message;

/**
 * 播放状态标志
 */
public class StateFlags
{
    /**
     * 播放中
     */
    public static final int STATE_ON = 1;

    /**
     * 停止播放
     */
    public static final int STATE_OFF = 0;
}
