// Stand-in for Cocos2d-x (org.cocos2dx.lib, the app's own build): the engine's GL view. It starts no GL thread;
// once given its renderer it reports the renderer ready, and queued events run on the main thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean touchEnable;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(final Cocos2dxRenderer renderer) {
        handler.post(() -> renderer.onSurfaceCreated(null, null));
    }

    /**
     * The render mode is ignored here, and so are onPause and onResume below, where GLSurfaceView
     * hands each of them to its GL thread.
     */
    @Override
    public void setRenderMode(int renderMode) {
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public void setRenderStop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public static void onRelease() {
    }
}
