/*
 * Plays an array of drawable ids on an ImageView, one frame per duration milliseconds, then calls
 * the finish listener once. start resets the index and posts nextFrame, which reschedules itself
 * until it runs past the last frame. stop clears all pending posts. The view and listener are read
 * on every tick, so they can be set or changed at any time.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 在 ImageView 上逐帧播放一组图片，每帧间隔 duration 毫秒，播完一遍后回调
 */
public class FrameAnimation {

    public interface OnFinishListener {
        void onFinish();
    }

    private final int[] frames;
    private final int duration;
    /**
     * Bound to the main looper, so setImageResource always runs on the UI thread whichever thread
     * calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private OnFinishListener onFinishListener;
    private int index;
    private boolean running;

    public FrameAnimation(int[] frames, int duration) {
        this.frames = frames;
        this.duration = duration;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void start() {
        running = true;
        index = 0;
        // Drops any pending tick from an earlier run, so calling start mid-play never leaves two
        // chains interleaving.
        handler.removeCallbacksAndMessages(null);
        handler.post(nextFrame);
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // With 3 frames and duration 100, frames show at 0, 100 and 200 ms and onFinish runs
            // at 300 ms. An empty array finishes on the first tick.
            if (index < frames.length) {
                if (imageView != null) {
                    imageView.setImageResource(frames[index]);
                }
                index++;
                handler.postDelayed(this, duration);
            } else {
                // stop() never reaches this branch, so the listener fires only on a full
                // play-through.
                running = false;
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }
    };
}
