/*
 * Plays queued gift animations one at a time. Each instance is one queued entry, and run takes it
 * out of the listener's stack and starts playback. The static playing field, shared by all
 * instances, marks the current entry. stop and onRelease clear that marker and keep an unstarted
 * entry from playing. A negative engine result ends the entry at once by notifying the listener on
 * the UI thread.
 */
package org.libsdl.app;

import android.app.Activity;

import app.util.Logger2;
import app.util.RoomC2dxHelper;

import java.util.Vector;

/**
 * One luxury-gift animation (.sam file) waiting in a room's play stack. Run on its own thread, it
 * leaves the stack and asks the room's C2dx engine to play the file; the room starts the next
 * thread in the stack when the engine reports the animation finished. A file the engine refuses
 * is skipped at once, so the queue keeps moving.
 */
public class GiftThread implements Runnable {

    /**
     * The room side of the play stack.
     */
    public interface c {
        Vector<GiftThread> getGiftPlayStack();

        void onGiftPlayOver();
    }

    public static final String TAG = "GiftThread";

    /**
     * The thread whose animation the engine is playing now, if any.
     */
    public static GiftThread playing;

    public Activity activity;
    public c listener;
    public String samPath;
    public RoomC2dxHelper c2dxHelper;
    public int giftType;
    public boolean privateGift;
    /**
     * Volatile so that a stop made on the UI thread is seen by the worker thread that later runs
     * this entry.
     */
    public volatile boolean stopped;

    public GiftThread(Activity activity, c listener, String samPath, RoomC2dxHelper c2dxHelper, int giftType, boolean privateGift) {
        this.activity = activity;
        this.listener = listener;
        this.samPath = samPath;
        this.c2dxHelper = c2dxHelper;
        this.giftType = giftType;
        this.privateGift = privateGift;
    }

    public boolean isPrivateGift() {
        return privateGift;
    }

    @Override
    public void run() {
        // Removal comes before the stopped check, so an entry stopped while queued still leaves
        // the stack when it runs.
        listener.getGiftPlayStack().remove(this);
        if (stopped) {
            return;
        }
        playing = this;
        int result = c2dxHelper.getEngine().playAnimation(samPath);
        Logger2.debug(TAG, "play " + samPath + " -> " + result);
        // A negative result means the engine did not start the file. onGiftPlayOver is posted to
        // the UI thread as if the animation had ended, so the room carries on without it.
        if (result < 0) {
            playing = null;
            activity.runOnUiThread(listener::onGiftPlayOver);
        }
    }

    /**
     * Keeps this gift from playing if it has not started, and takes it out of the stack.
     */
    public void stop() {
        stopped = true;
        listener.getGiftPlayStack().remove(this);
        // The marker is cleared only when this entry is the current one, so stopping a queued
        // entry leaves the playing entry marked.
        if (playing == this) {
            playing = null;
        }
    }

    /**
     * Called when the room is left: the gift playing now is stopped.
     */
    public static void onRelease() {
        GiftThread current = playing;
        if (current != null) {
            current.stop();
        }
        playing = null;
    }
}
