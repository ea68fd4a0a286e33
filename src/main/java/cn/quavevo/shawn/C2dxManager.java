/*
 * Drives a native rendering engine through a Cocos2dx GL surface view held by one shared instance.
 * start or startWulin sizes a surface view for the mode, adds it to the caller's parent view and
 * starts the engine with a design resolution. The state then goes from INITING (2) to RUNNING (3)
 * when the renderer calls renderInited, and pauseEngine/resumeEngine switch it between RUNNING and
 * PAUSED (4). stop waits briefly for initialisation and rendering to finish, ends the native
 * engine, removes the view and resets everything to STOPPED (0). Native code reports back through
 * the static callbacks, which reach the instance via sharedInstance. Messages and animations are
 * accepted only from RUNNING or PAUSED.
 */
package cn.quavevo.shawn;

import display.Resolution;
import display.ResolutionProvider;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

import app.util.ScreenUtils;

public class C2dxManager implements Cocos2dxHelper.Cocos2dxHelperListener, Cocos2dxRenderer.C2dxRenderEvent {
    public static final int ENGINE_EVENT_ANIM_PLAY_FINISHED = 2;
    public static final int ENGINE_EVENT_DESTROY_ENGINE = 3;
    public static final int ENGINE_EVENT_ENGINE_DESTROYED = 1;
    public static final int ENGINE_EVENT_ENGINE_WILL_DESTROY = 0;
    public static final int ENGINE_EVENT_UNKNOW = -1;
    public static final int ENGINE_MODE_GAME_CC = 242;
    public static final int ENGINE_MODE_GAME_NN = 241;
    public static final int ENGINE_MODE_GAME_RE = 240;
    public static final int ENGINE_MODE_PLAYER_CHAT = 1;
    public static final int ENGINE_MODE_PLAYER_LIVEROOM = 0;
    public static final int ENGINE_MODE_UNKONW = -1;
    public static final int ENGINE_STATE_INITING = 2;
    public static final int ENGINE_STATE_PAUSED = 4;
    public static final int ENGINE_STATE_RUNING = 3;
    public static final int ENGINE_STATE_STOPED = 0;
    public static final int ENGINE_STATE_STOPING = 1;
    public static final int ENGINE_STATE_UNKNOW = -1;
    public static final String TAG = "C2dxManager";
    /**
     * Creating this at class load also loads the native library through the constructor.
     */
    public static C2dxManager mInstance = new C2dxManager();
    public Activity mActivity = null;
    public Cocos2dxGLSurfaceView mC2dxGLSurfaceView;
    public Cocos2dxHandler mC2dxHandler;
    public Cocos2dxRenderer mC2dxRender;
    public ViewGroup mSuperView = null;
    public int mCurrentMode = -1;
    /**
     * Holds one of the ENGINE_STATE_* values. start accepts -1 or 0 and rejects anything above 0.
     */
    public int mCurrentState = -1;
    public EngineEventListener mEventListener = null;

    private native long nativeStartEngine(Object activity, int mode, String path);

    private native long nativeStartEngineWithDesignRes(Object activity, int mode, int width, int height, String path);

    private native void nativeSetDebug(boolean val);

    private native void nativePauseEngine();

    private native void nativeResumeEngine();

    private native int nativePlayAnimation(long animationDesc, String animType, String frameIndex);

    private native int nativeSendJSONStringMsgToC2dx(String msg);

    private native void nativeEndEngine();

    public static native void nativeCleanEngine();

    public C2dxManager() {
        onLoadNativeLibraries();
    }

    /**
     * Only Build.PRODUCT decides: "sdk" itself, or any value containing "_sdk" or "sdk_", counts
     * as an emulator.
     */
    public static final boolean isAndroidEmulator() {
        boolean isEmulator = false;
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        if (product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"))) {
            isEmulator = true;
        }
        Log.d(TAG, "isEmulator=" + isEmulator);
        return isEmulator;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every listener registered with Cocos2dxHelper.
        for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The link error is swallowed so construction never fails; without the library each native
     * method throws UnsatisfiedLinkError when called.
     */
    public void onLoadNativeLibraries() {
        try {
            System.loadLibrary("C2dxEngine");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void nativeMsgRecievedCallback(int msgId, Object param) {
        if (sharedInstance().mEventListener != null) {
            sharedInstance().mEventListener.nativeMsgRecievedCallback(msgId, param);
        }
    }

    /**
     * Type 0 disables touch and sets STOPING (1), which stop accepts. Types 1 and 2 go to the
     * listener when one is set. Type 3 runs stop on the UI thread because stop removes the view
     * from its parent.
     */
    public static void nativeEventCallback(int type, int state) {
        switch (type) {
            case 0:
                sharedInstance().mC2dxGLSurfaceView.setTouchEnable(false);
                sharedInstance().mCurrentState = 1;
                break;
            case 1:
                if (sharedInstance().mEventListener != null) {
                    sharedInstance().mEventListener.c2dxEngineEventHappend(type, state);
                    break;
                }
                break;
            case 2:
                if (sharedInstance().mEventListener != null) {
                    sharedInstance().mEventListener.c2dxEngineEventHappend(type, state);
                    break;
                }
                break;
            case 3:
                sharedInstance().mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        C2dxManager.sharedInstance().stop();
                    }
                });
                break;
            default:
                Log.e(TAG, "####### unknown event type->" + type);
                break;
        }
    }

    public static C2dxManager sharedInstance() {
        return mInstance;
    }

    public boolean start(Activity activity, ViewGroup superView, int mode, String param) {
        return start(activity, superView, mode, param, true);
    }

    public boolean start(Activity activity, ViewGroup superView, int mode, String param, boolean screenOpt) {
        // Each supported mode gets its own layout. Modes 240/241 use full screen width with height
        // scaled by the design aspect (integer division), gravity 80 (bottom); for example, design
        // 720x1280 on a 1080-pixel-wide screen gives 1280*1080/720 = 1920. Mode 242 uses the
        // design size directly with gravity 16 (centre vertical). Mode 0 is scaled with no gravity
        // and mode 1 is scaled and centred vertically. Any other mode returns false before any
        // state changes.
        Resolution res = ResolutionProvider.forMode(mode);
        int screen_width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        Log.d(TAG, "screen width = " + screen_width);
        FrameLayout.LayoutParams layoutParams = null;
        if (mode == 240 || mode == 241) {
            layoutParams = new FrameLayout.LayoutParams(screen_width, (res.height * screen_width) / res.width, 80);
        } else if (mode == 242) {
            layoutParams = new FrameLayout.LayoutParams(res.width, res.height, 16);
        } else if (mode != 1) {
            if (mode != 0) {
                Log.d(TAG, "no support stage mode!!!!");
                return false;
            }
            layoutParams = new FrameLayout.LayoutParams(screen_width, (res.height * screen_width) / res.width);
        } else {
            layoutParams = new FrameLayout.LayoutParams(screen_width, (res.height * screen_width) / res.width, 16);
        }
        // Rejects a second start while initialising, stopping, running or paused.
        if (this.mCurrentState > 0) {
            Log.e(TAG, "start engine, wrong state " + this.mCurrentState);
            return false;
        }
        // Stays INITING until renderInited reports the first render.
        this.mCurrentState = 2;
        this.mActivity = activity;
        this.mSuperView = superView;
        this.mC2dxHandler = new Cocos2dxHandler(activity);
        Cocos2dxHelper.init(activity, this);
        this.mC2dxGLSurfaceView = new Cocos2dxGLSurfaceView(activity.getBaseContext());
        this.mC2dxGLSurfaceView.setLayoutParams(layoutParams);
        // The emulator config asks for no stencil bits; devices get 8.
        if (isAndroidEmulator()) {
            this.mC2dxGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        } else {
            this.mC2dxGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        }
        this.mC2dxRender = new Cocos2dxRenderer();
        this.mC2dxRender.setRenderEventCallback(this);
        this.mC2dxGLSurfaceView.setCocos2dxRenderer(this.mC2dxRender);
        this.mSuperView.addView(this.mC2dxGLSurfaceView);
        if (mode < 0 || mode > 242) {
            this.mCurrentState = 0;
            Log.e(TAG, "start engine: invalid engine mode->" + mode);
            return false;
        }
        // touch input is only enabled for the game modes
        this.mC2dxGLSurfaceView.setTouchEnable(mode >= 240);
        try {
            // Mode 1 is passed to the engine as 0 while mCurrentMode keeps 1. If the library is
            // missing, the error is only logged, true is still returned and the state stays
            // INITING.
            nativeStartEngineWithDesignRes(this.mActivity, mode == 1 ? 0 : mode, res.width, res.height, param);
        } catch (UnsatisfiedLinkError e) { // without the engine library (see onLoadNativeLibraries) nothing renders
            Log.e(TAG, "start engine: " + e);
        }
        this.mCurrentMode = mode;
        Log.i(TAG, "start engine success~~");
        return true;
    }

    /**
     * Shows a fixed 325x275 dp view centred in the parent (gravity 17). It uses mode 1's design
     * resolution, starts the engine as mode 0 with an empty path, disables touch and records mode
     * 1. The screen width is only logged.
     */
    public boolean startWulin(Activity activity, ViewGroup superView) {
        Resolution res = ResolutionProvider.forMode(1);
        int screen_width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        Log.d(TAG, "screen width = " + screen_width);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(activity, 325.0f), ScreenUtils.dpToPx(activity, 275.0f), 17);
        if (this.mCurrentState > 0) {
            Log.e(TAG, "start engine, wrong state " + this.mCurrentState);
            return false;
        }
        this.mCurrentState = 2;
        this.mActivity = activity;
        this.mSuperView = superView;
        this.mC2dxHandler = new Cocos2dxHandler(activity);
        Cocos2dxHelper.init(activity, this);
        this.mC2dxGLSurfaceView = new Cocos2dxGLSurfaceView(activity.getBaseContext());
        this.mC2dxGLSurfaceView.setLayoutParams(layoutParams);
        if (isAndroidEmulator()) {
            this.mC2dxGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        } else {
            this.mC2dxGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        }
        this.mC2dxRender = new Cocos2dxRenderer();
        this.mC2dxRender.setRenderEventCallback(this);
        this.mC2dxGLSurfaceView.setCocos2dxRenderer(this.mC2dxRender);
        this.mSuperView.addView(this.mC2dxGLSurfaceView);
        this.mC2dxGLSurfaceView.setTouchEnable(false);
        nativeStartEngineWithDesignRes(this.mActivity, 0, res.width, res.height, "");
        this.mCurrentMode = 1;
        Log.i(TAG, "start engine success~~");
        return true;
    }

    /**
     * Each wait loop sleeps 30 ms at most ten times (about 300 ms) before giving up; an exception
     * during a sleep also counts as a try. If renderInited never arrives, the state is still 2
     * after the wait and the stop is refused.
     */
    public void stop() {
        int elapsed = 0;
        while (this.mCurrentState == 2) {
            int elapsed2 = elapsed + 1;
            try {
                if (elapsed < 10) {
                    Thread.sleep(30L, 0);
                    elapsed = elapsed2;
                } else {
                    Log.e(TAG, "wait init state end timeout. break");
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                elapsed = elapsed2;
            }
        }
        // Only STOPING (1), RUNNING (3) or PAUSED (4) can be torn down.
        if (this.mCurrentState < 3 && this.mCurrentState != 1) {
            Log.e(TAG, "stop engine, wrong state " + this.mCurrentState);
            return;
        }
        Log.i("C2dx", "-------- destroying engine....");
        // Render mode 0 (render only on request) plus setRenderStop halt frame production before
        // the engine is ended.
        this.mC2dxGLSurfaceView.setRenderMode(0);
        this.mC2dxGLSurfaceView.setRenderStop();
        int elapsed3 = 0;
        // Waits for the renderer's rending flag so the native engine is not ended in the middle of
        // a frame.
        while (this.mC2dxRender.rending) {
            int elapsed4 = elapsed3 + 1;
            try {
                if (elapsed3 < 10) {
                    Thread.sleep(30L, 0);
                    elapsed3 = elapsed4;
                } else {
                    Log.e(TAG, "wait rending state end timeout. break");
                    break;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                elapsed3 = elapsed4;
            }
        }
        try {
            nativeEndEngine();
            nativeCleanEngine();
        } catch (UnsatisfiedLinkError e) { // no engine library: nothing to end
            Log.e(TAG, "stop engine: " + e);
        }
        this.mSuperView.removeView(this.mC2dxGLSurfaceView);
        Cocos2dxGLSurfaceView.onRelease();
        Cocos2dxHelper.onRelease();
        // Dropping every reference, including the listener, puts the object back in the state
        // start expects; a new listener must be set after each start.
        this.mC2dxGLSurfaceView = null;
        this.mSuperView = null;
        this.mC2dxHandler = null;
        this.mActivity = null;
        this.mC2dxRender = null;
        this.mEventListener = null;
        this.mCurrentState = 0;
        this.mCurrentMode = -1;
        Log.e(TAG, "####### engine destroyed\n ");
    }

    public int getCurrentState() {
        return this.mCurrentState;
    }

    /**
     * With no view (stopped) this does nothing, and only RUNNING moves to PAUSED.
     */
    public void pauseEngine() {
        if (this.mC2dxGLSurfaceView != null) {
            Cocos2dxHelper.onPause();
            this.mC2dxGLSurfaceView.onPause();
            if (this.mCurrentState == 3) {
                this.mCurrentState = 4;
            }
        }
    }

    public void resumeEngine() {
        if (this.mC2dxGLSurfaceView != null) {
            Cocos2dxHelper.onResume();
            this.mC2dxGLSurfaceView.onResume();
            if (this.mCurrentState == 4) {
                this.mCurrentState = 3;
            }
        }
    }

    public void setDebug(boolean val) {
        nativeSetDebug(val);
    }

    public int sendJsonMsg(final String s) {
        // Stopped, stopping or initialising returns -4095, while PAUSED is accepted. The message
        // is queued on the GL thread and 0 is returned without the native result.
        if (this.mCurrentState < 3) {
            Log.e(TAG, "send Json Msg, wrong state " + this.mCurrentState);
            return -4095;
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                C2dxManager.this.nativeSendJSONStringMsgToC2dx(s);
            }
        });
        return 0;
    }

    public void setEventListener(EngineEventListener el) {
        this.mEventListener = el;
    }

    @Override
    public void renderInited() {
        Log.e(TAG, "============= C2dxEngine: engine started ==============");
        sharedInstance().mCurrentState = 3;
    }

    @Override
    public void runOnGLThread(Runnable r) {
        if (this.mC2dxGLSurfaceView != null) {
            this.mC2dxGLSurfaceView.queueEvent(r);
        }
    }

    public int getCurrentMode() {
        return this.mCurrentMode;
    }

    public int playAnimation(String actionName) {
        return playAnimation(actionName, "attack");
    }

    private int playAnimation(String actionName, String effectName) {
        int ret;
        // Returns -2 when not RUNNING or PAUSED, when no mode is set, or for modes 241 and 242, so
        // only mode 240 and the player modes 0 and 1 play. Returns -1 for an empty name; otherwise
        // it returns the native result, called with descriptor 0.
        if (this.mCurrentState < 3 || this.mCurrentMode == -1 || this.mCurrentMode > 240) {
            Log.d(TAG, "playAnimation failed: -2");
            return -2;
        } else if (actionName.length() <= 0 || effectName.length() <= 0) {
            ret = -1;
        } else {
            ret = nativePlayAnimation(0, actionName, effectName);
        }
        Log.d(TAG, "playAnimation :" + ret);
        return ret;
    }

    /**
     * Receives engine event types 1 and 2 and every message native code posts through
     * nativeMsgRecievedCallback.
     */
    public static interface EngineEventListener {
        void c2dxEngineEventHappend(int type, int state);

        void nativeMsgRecievedCallback(int msgId, Object param);
    }
}
