/*
 * Runs a shared native engine inside an activity: it starts the engine in a numeric mode inside a
 * FrameLayout and routes the engine's events back to Java listeners. Each start stops the running
 * mode, starts the new one and registers an event listener; modes 1 and below also get a delayed
 * ready report. Engine event 1 goes through the handler and event 2 calls the EngineCallback
 * directly. JSON messages of data type 240 go to a game listener chosen by their from field.
 * release drops the callback, clears pending handler work and stops the engine.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import cn.quavevo.shawn.C2dxManager;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;

import ob.CcGameListener;
import ob.EngineCallback;
import ob.NnGameListener;
import ob.ReGameListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomC2dxHelper {
    public static final String TAG = "RoomC2dxUtils";

    /**
     * This becomes true when the delayed ready task runs; nothing in this class sets it back to
     * false.
     */
    private boolean ready;
    public C2dxManager engine;
    /**
     * This single slot is read by the handler, the event listener and the ready task; start
     * replaces it and release clears it.
     */
    private EngineCallback engineCallback;

    /**
     * The three game listeners stay set until they are replaced; JSON messages reach them by their
     * source name.
     */
    private NnGameListener nnGameListener;
    private CcGameListener ccGameListener;
    private ReGameListener reGameListener;

    public Activity activity;

    public Handler handler;

    public RoomC2dxHelper(Activity activity) {
        this.engine = C2dxManager.sharedInstance();
        this.activity = activity;

        // Handler(Callback) binds to the looper of the thread that constructs this helper, so
        // engine event 1 is handled on that thread.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 is sent when the engine reports that it will be destroyed
                if (msg.what == 1) {
                    // Mode -1 is the idle mode that startEngine skips stopping, so here the
                    // callback hears of destruction. Modes 240 and above, the game modes, report
                    // an animation end instead. Example: a gift still running in mode 0 gets
                    // neither call.
                    if (engine.getCurrentMode() == -1) {
                        if (engineCallback != null) {
                            engineCallback.onEngineDestroyed();
                        }
                        return true;
                    }
                    if (engine.getCurrentMode() >= 240) {
                        if (engineCallback != null) {
                            engineCallback.onAnimationEnd();
                        }
                    }
                }
                return true;
            }
        });
    }

    public void pause() {
        C2dxManager.sharedInstance().pauseEngine();
    }

    public void resume() {
        C2dxManager.sharedInstance().resumeEngine();
    }

    public boolean isReady() {
        return ready;
    }

    public C2dxManager getEngine() {
        return engine;
    }

    public void release() {
        engineCallback = null;
        // Queued work must be removed here because the delayed ready task calls engineCallback
        // without a null check.
        handler.removeCallbacksAndMessages(null);

        stopEngine();
    }

    public void stopEngine() {
        C2dxManager.sharedInstance().stop();
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        C2dxManager.sharedInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void start(FrameLayout parentView, int mode, EngineCallback l) {
        // The callback is set before startEngine so that the ready task scheduled there finds it.
        this.engineCallback = l;

        startEngine(parentView, mode, "");
    }

    /**
     * Starts the engine in a luxury-gift mode (0 public, 1 private) drawing into parentView. The
     * engine's animation end is the gift's end and the engine going away interrupts it; being ready
     * starts nothing by itself (the gift is sent to the engine as JSON afterwards).
     */
    public void initGiftView(FrameLayout parentView, int mode, final callback.LuxuryGiftListener l) {
        start(parentView, mode, new EngineCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onAnimationEnd() {
                l.onPlayFinished();
            }

            @Override
            public void onEngineDestroyed() {
                l.onPlayInterrupted();
            }
        });
    }

    public void startWithReListener(FrameLayout parentView, String json, ReGameListener l) {
        this.reGameListener = l;

        // engineCallback is left as it is; this game's messages reach l through the JSON route in
        // startEngine.
        startEngine(parentView, 240, json);
    }

    public void startWithNnListener(FrameLayout parentView, String json, NnGameListener l) {
        this.nnGameListener = l;

        startEngine(parentView, 241, json);
    }

    public void startWithCcListener(FrameLayout parentView, String json, CcGameListener l) {
        this.ccGameListener = l;

        startEngine(parentView, 242, json);
    }

    private void startEngine(FrameLayout parentView, int mode, String json) {
        // Any running mode is stopped before the new one starts, because -1 is the only mode
        // treated as idle.
        if (engine.getCurrentMode() != -1) {
            engine.stop();
        }

        // A room layout activity in mode 0 or 1 sets up the layout itself
        boolean needInitLayout = (mode == 1 || mode == 0);
        // Examples: mode 0 in a RoomLayoutInitActivity gives false, mode 0 in another activity
        // gives true, and mode 240 gives true in any activity.
        needInitLayout = !(needInitLayout && (activity instanceof RoomLayoutInitActivity));

        engine.start(activity,
                parentView, mode, json, needInitLayout);

        // A listener is registered on every start, and its cases read this helper's fields when an
        // event arrives, so listeners set later still apply.
        engine.setEventListener(new C2dxManager.EngineEventListener() {
            @Override
            public void c2dxEngineEventHappend(int type, int event) {
                switch (type) {
                    case 1:
                        Logger2.debug(TAG, " C2dxEngine will destory");
                        // The message hands the mode check and the destroy callback over to the
                        // handler's thread.
                        handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        Logger2.debug(TAG, " animation play end. id=" + event);
                        // Unlike event 1, this callback runs on whichever thread the engine
                        // reports from.
                        if (engineCallback != null) {
                            engineCallback.onAnimationEnd();
                        }
                        break;
                    default:
                        Logger2.debug(TAG, " unknow event type->" + type);

                }
            }

            @Override
            public void nativeMsgRecievedCallback(int dataType, Object data) {
                switch (dataType) {
                    // JSON string payload
                    case 240:
                        String msg = (String) data;

                        Log.i(TAG, "got json msg for c2dx: " + msg);
                        try {
                            JSONObject json = new JSONObject(msg);
                            String from = json.optString("from", "");
                            int msgType = json.optInt("msgType");
                            JSONObject msgData = json.optJSONObject("data");
                            // The from field picks the listener. An unknown source or an unset
                            // listener drops the message; msgType defaults to 0 and msgData to
                            // null when they are absent.
                            if ("gameNN".equals(from) && null != nnGameListener) {
                                nnGameListener.onMessage(msgType, msgData);
                            } else if ("gameCC".equals(from) && null != ccGameListener) {
                                ccGameListener.onMessage(msgType, msgData);
                            } else if ("gameRE".equals(from) && null != reGameListener) {
                                reGameListener.onMessage(msgType, msgData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        Log.e(TAG, "##### Unknown msg type: " + dataType);
                        break;
                }
            }
        });

        // Modes 1 and below report readiness one second after start, and only when a callback is
        // set; game modes 240-242 never call onReady.
        if (mode <= 1) {
            if (engineCallback != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ready = true;
                        engineCallback.onReady();
                    }
                }, 1000);
            }
        }
    }

    public void sendJson(String str) {
        // This check only matters if a caller has cleared the public field; the message goes to
        // whichever mode is running.
        if (engine != null) {
            engine.sendJsonMsg(str);
        }
    }
}
