// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.utils): plays gift animations on the Cocos2d-x
// engine. Here the engine is the Cocos2d-x stand-in, which draws nothing; this keeps the last gift asked for.
package com.tencent.qcloud.timchat.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GiftPlayUtil {
    private final Activity activity;
    private Cocos2dxGLSurfaceView surfaceView;
    private String playing;

    public GiftPlayUtil(Activity activity) {
        this.activity = activity;
    }

    public void initC2DxView(FrameLayout container) {
        surfaceView = new Cocos2dxGLSurfaceView(activity);
        container.addView(surfaceView);
    }

    public void playGift(String giftSn) {
        playing = giftSn;
    }

    public void playWulinAnim() {
        playing = "wulin";
    }


    public void C2DxOnPause() {
        if (surfaceView != null) surfaceView.onPause();
    }

    public void C2DxOnResume() {
        if (surfaceView != null) surfaceView.onResume();
    }

    public void C2dxOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void stopC2DxEngine() {
        if (surfaceView != null) {
            Cocos2dxGLSurfaceView.onRelease();
            surfaceView = null;
        }
        playing = null;
    }
}
