// Stand-in for Cocos2d-x (org.cocos2dx.lib, the app's own build): the engine's renderer; draws nothing and tells
// its callback when the surface is ready.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    public boolean rending;
    private C2dxRenderEvent callback;

    public void setRenderEventCallback(C2dxRenderEvent callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (callback != null) callback.renderInited();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Nothing is drawn here, where the engine's renderer runs its native frame step.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public interface C2dxRenderEvent {
        void renderInited();
    }
}
