package org.libsdl.app;

import android.app.Activity;

import java.io.File;
import java.util.Vector;

import app.util.Logger2;
import app.util.RoomC2dxHelper;

/**
 * One luxury gift animation (a .sam file) waiting in a room's play queue. The room keeps the
 * queue (c.getGiftPlayStack()) and starts the first element on a thread of its own; a started
 * gift leaves the queue, so that when its play starts the queue head is already the next gift,
 * and c.onGiftPlayOver() starts that one once this play is over.
 * The frames are drawn by the native player, which this build does not include: a gift whose file
 * is missing, or that finds the room's player not ready, is over at once.
 */
public class GiftThread implements Runnable {
    public static final String TAG = "GiftThread";

    /**
     * The room that owns the play queue.
     */
    public interface c {
        Vector<GiftThread> getGiftPlayStack();

        void onGiftPlayOver();
    }

    /**
     * The gift being played, shared by every room; onRelease() stops it.
     */
    public static GiftThread playing;

    public Activity activity;
    public c listener;
    public String samPath;
    public RoomC2dxHelper c2dxHelper;
    public int type;
    public boolean privateGift;
    public volatile boolean stopped;

    public GiftThread(Activity activity, c listener, String samPath, RoomC2dxHelper c2dxHelper, int type,
            boolean privateGift) {
        this.activity = activity;
        this.listener = listener;
        this.samPath = samPath;
        this.c2dxHelper = c2dxHelper;
        this.type = type;
        this.privateGift = privateGift;
    }

    public boolean isPrivateGift() {
        return privateGift;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        listener.getGiftPlayStack().remove(this);
        playing = this;
        Logger2.debug(TAG, "play " + samPath + ", type " + type);
        if (samPath == null || !new File(samPath).exists() || c2dxHelper == null || !c2dxHelper.isReady()) {
            playOver();
        }
    }

    /**
     * Stops this gift; a stopped gift that has not started yet never plays.
     */
    public void stop() {
        stopped = true;
        if (playing == this) {
            playing = null;
        }
    }

    /**
     * Releases the player when a room closes: the gift being played is stopped.
     */
    public static void onRelease() {
        GiftThread current = playing;
        if (current != null) {
            current.stop();
        }
    }

    private void playOver() {
        if (playing == this) {
            playing = null;
        }
        if (!stopped && activity != null) {
            activity.runOnUiThread(listener::onGiftPlayOver);
        }
    }
}
