/*
 * Fixes the blur by passing a radius of 25 and a sampling of 3 to the library's
 * BlurTransformation.
 */
package transform;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 手机直播卡片的背景：把主播头像模糊后铺在卡片底下。
 */
public class AvatarBackgroundTransformation extends BlurTransformation {

    public AvatarBackgroundTransformation() {
        super(25, 3);
    }
}
