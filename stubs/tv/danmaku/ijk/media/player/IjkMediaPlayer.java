// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): decodes nothing; once asked to prepare it reports a
// 640x360 picture and prepared, and on start it reports that rendering began (callbacks on the main thread).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnInfoListener onInfoListener;
    /**
     * The completion and error listeners are stored but never called in this stub, where ijkplayer
     * reports the end of the stream and any failures through them.
     */
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private int width;
    private int height;

    /**
     * Options are ignored here, where ijkplayer passes them on to its native player before it
     * prepares.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    /**
     * The surface is dropped here, where ijkplayer renders its video into it.
     */
    public void setSurface(Surface surface) {
    }

    public void setKeepInBackground(boolean keep) {
    }

    /**
     * This is ignored here, where ijkplayer keeps the screen on through the surface holder while
     * it plays.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void prepareAsync() {
        handler.post(() -> {
            if (dataSource == null) return;
            width = 640;
            height = 360;
            prepared = true;
            if (onVideoSizeChangedListener != null) onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        handler.post(() -> {
            if (playing && onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onVideoSizeChangedListener = null;
        onInfoListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    /** The app's own build of the player switches to one user's video; there is only one here. */
    public void native_receive_video(int userId) {
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }
}
