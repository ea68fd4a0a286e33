/*
 * Plays a video URL through an IjkMediaPlayer that renders into a TextureView the view creates for
 * itself. openVideo needs both the URL and the surface texture. It runs when the texture first
 * becomes available and whenever startPlayback is called, so if the texture is ready before
 * setVideoUrl, startPlayback has to be called afterwards. currentState is updated by startPlayer,
 * pausePlayback and the player callbacks, and it decides whether start and pause take effect. The
 * first SurfaceTexture is kept across texture detach and reattach and is freed only by
 * releaseSurfaces.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final String TAG = "IjkVideoView";

    /**
     * Normal progress is IDLE, then PREPARING in openVideo, PREPARED in the prepared callback and
     * PLAYING in startPlayer, with PAUSED, COMPLETED or ERROR after that.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    public int currentState = STATE_IDLE;

    public TextureView textureView;
    public IjkMediaPlayer mediaPlayer;
    public String videoUrl;
    /**
     * The texture kept for reuse; null until the first onSurfaceTextureAvailable and again after
     * releaseSurfaces.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Context context;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        createTextureView();
        currentState = STATE_IDLE;
    }

    public void setVideoUrl(String videoUrl) {
        Log.d(TAG, "setVideoUrl: " + videoUrl);
        this.videoUrl = videoUrl;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable: " + width + ", " + height);
        // On first availability the texture is stored and playback is attempted; later
        // availabilities keep the player drawing on the same texture.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surface;
            openVideo();
        } else {
            // Reattach the retained texture instead of the newly created one
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged: " + width + ", " + height);
    }

    /**
     * Returning false tells TextureView not to release the texture, so the retained one survives
     * detachment; after releaseSurfaces nulls it, true lets TextureView release the new one.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed: mSurfaceTexture = null " +
                (surfaceTexture == null));
        // A retained texture is kept alive for reuse
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // no-op
    }

    public int videoWidth;
    public int videoHeight;

    /**
     * Sizes are recorded and the state moves to PREPARED before startPlayer, because startPlayer
     * starts only in a playback state; playback therefore begins as soon as preparation ends.
     */
    public IMediaPlayer.OnPreparedListener onPreparedListener = iMediaPlayer -> {
        videoWidth = iMediaPlayer.getVideoWidth();
        videoHeight = iMediaPlayer.getVideoHeight();
        Log.d(TAG, "OnPrepared: " + videoWidth + ", " + videoHeight);
        currentState = STATE_PREPARED;
        startPlayer();
    };

    public IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener =
            (iMediaPlayer, i, i1, i2, i3) -> {
                Log.d(TAG, "OnVideoSizeChanged: "
                        + i + ", " + i1 + ", " + i2 + ", " + i3);
                currentState = STATE_PREPARED;
                videoWidth = iMediaPlayer.getVideoWidth();
                videoHeight = iMediaPlayer.getVideoHeight();
            };

    /**
     * Only video rendering start does more than log, by notifying renderingStartListener; every
     * info code returns true.
     */
    public IMediaPlayer.OnInfoListener onInfoListener = (iMediaPlayer, i, i1) -> {
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (this.renderingStartListener != null) {
                    this.renderingStartListener.onRenderingStart();
                }
                Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + i1);
                break;
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + i1);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
        }
        return true;
    };

    public IMediaPlayer.OnCompletionListener onCompletionListener = iMediaPlayer -> {
        Log.d(TAG, "OnCompletion: ");
        currentState = STATE_COMPLETED;
    };


    /**
     * ERROR keeps isInPlaybackState false, so start and pause do nothing until openVideo builds a
     * new player.
     */
    public IMediaPlayer.OnErrorListener onErrorListener = (iMediaPlayer, i, i1) -> {
        Log.d(TAG, "onError: " + i + ", " + i1);
        currentState = STATE_ERROR;
        return true;
    };

    private void createTextureView() {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // a software drawing of the window (a screenshot) draws the video black, not as a hole
        textureView.setDrawingCacheBackgroundColor(Color.BLACK);
        addView(textureView);
    }

    /**
     * Audio focus is given up even when no player exists; the null listener matches the null
     * passed when focus was requested in openVideo.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
        AudioManager am = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }

    public void receiveVideo(int userId) {
        // Without a player the call is only logged and ignored.
        if (mediaPlayer == null) {
            Log.e("ijkVideoView", "==> receiveVideo mMediaPlayer == null");
            return;
        }

        Log.d("ijkVideoView", "receiveVideo mMediaPlayer != null: " + userId);
        mediaPlayer.native_receive_video(userId);
    }

    /**
     * Keeps the player instance but returns it to IDLE, so startPlayer does nothing until the
     * player is prepared again.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            currentState = STATE_IDLE;
        }
    }

    /**
     * The player is released before its Surface and texture, so it does not keep drawing into
     * freed buffers. Afterwards the next texture callback adopts a fresh texture.
     */
    public void releaseSurfaces() {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }


    /**
     * Each call builds a new player through openVideo, which drops any current one.
     */
    public void startPlayback() {
        openVideo();
    }

    public void pausePlayback() {
        if (isInPlaybackState() && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
    }

    /**
     * PREPARED, PLAYING, PAUSED and COMPLETED count as playback states; IDLE, PREPARING and ERROR
     * do not, and a null player never does.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null &&
                currentState != STATE_ERROR && currentState != STATE_IDLE &&
                currentState != STATE_PREPARING;
    }

    public void startPlayer() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }

    private void openVideo() {
        if (videoUrl == null) {
            Log.d(TAG, "openMediaPlayer: not ready for playback just yet, video url not set");
            return;
        }

        if (surfaceTexture == null) {
            Log.d(TAG, "openMediaPlayer: not ready for playback just yet, " +
                    "surface texture not available");
            return;
        }

        // Any earlier player is released first, so each open starts from a fresh IjkMediaPlayer.
        releasePlayer();

        AudioManager am = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        try {
            mediaPlayer = new IjkMediaPlayer();
            // The options are set on the new player before setDataSource and prepareAsync;
            // probesize is 256 * 1000 = 256000.
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "packet-buffering", 0);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "probesize", 256 * 1000);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "reconnect", 3);

            mediaPlayer.setKeepInBackground(false);
            mediaPlayer.setScreenOnWhilePlaying(true);

            mediaPlayer.setOnInfoListener(onInfoListener);
            mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);

            Log.d(TAG, "openMediaPlayer: " + videoUrl);
            mediaPlayer.setDataSource(videoUrl);

            // The Surface wrapping the retained texture is created once and reused across
            // reopenings until releaseSurfaces clears both.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            // prepareAsync returns at once; the state moves on from PREPARING when the prepared
            // listener fires.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            e.printStackTrace();
            currentState = STATE_ERROR;
        }
    }

    /**
     * Called when the player reports that video rendering has started.
     */
    public OnRenderingStartListener renderingStartListener;

    public void setRenderingStartListener(OnRenderingStartListener renderingStartListener) {
        this.renderingStartListener = renderingStartListener;
    }

    public interface OnRenderingStartListener {
        void onRenderingStart();
    }
}
