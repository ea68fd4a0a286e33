/*
 * Keeps publishing state in fields and reports the push lifecycle to one listener. startPublishing
 * records the URL, marks the camera open, and reports a connect result and then a start.
 * stopAndRelease marks the camera closed, reports a stop, and clears the URL and the preview.
 */
package app.publish;

import android.hardware.Camera;
import android.view.SurfaceView;

import rtmp.PushEventHandler;

/**
 * Camera and RTMP publisher of a host's live broadcast. Capturing, encoding and pushing need the
 * device's camera, codecs and an RTMP server, none of which this build has: it keeps the camera,
 * flash and size settings the screen sets and reads, and tells its listener when a push starts
 * and stops, so that the broadcast screen runs.
 */
public class ImiPublisher {
    /**
     * Starts on the front camera; switchCamera replaces it with any id the caller passes.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean cameraOpen;
    private boolean flashOn;
    private int videoWidth;
    private int videoHeight;
    private int encoderWidth;
    private int encoderHeight;
    private SurfaceView preview;
    private PushEventHandler.Listener listener;
    private String url;

    public int getCameraId() {
        return cameraId;
    }

    public int getCameraCount() {
        // Unlike the other getters here, this asks the device for its real camera count.
        return Camera.getNumberOfCameras();
    }

    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }

    public void switchCamera(int cameraId) {
        this.cameraId = cameraId;
        // Switching always turns the flash flag off, so the caller has to set it again for the new
        // camera.
        flashOn = false;
    }

    public void openCamera() {
        cameraOpen = true;
    }

    public void releaseCamera() {
        cameraOpen = false;
        // Closing the camera clears the flash flag as well.
        flashOn = false;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setEncoderSize(int width, int height) {
        encoderWidth = width;
        encoderHeight = height;
    }

    public void attachPreview(SurfaceView preview) {
        this.preview = preview;
    }

    public void setEncoderListener(PushEventHandler.Listener listener) {
        this.listener = listener;
    }

    public void startPublishing(String url) {
        this.url = url;
        openCamera();
        // With no listener set, the push still counts as started, but nothing is told about it.
        if (listener != null) {
            listener.onConnectResult(url);
            listener.onRtmpStarted(url);
        }
    }

    public void stopAndRelease() {
        releaseCamera();
        // A stop is reported only while a URL is recorded, that is, after a start. Clearing url
        // afterwards keeps a second call from reporting the stop again.
        if (listener != null && url != null) {
            listener.onRtmpStopped(url);
        }
        url = null;
        preview = null;
    }
}
