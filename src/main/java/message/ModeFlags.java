package message;

/**
 * 显示模式标志
 */
public class ModeFlags {



    /**
     * 无显示
     */
    public static final int MODE_NONE = 0;


    /**
     * 单一素材
     */
    public static final int MODE_SINGLE = 1;

    /**
     * 多素材轮播
     */
    public static final int MODE_MULTI = 2;
}
