/*
 * Delivers the server's reply to an image upload as one response object.
 */
package app.callback;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;

/**
 * 图片上传结果
 */
public interface UploadCallback {
    void onResult(UploadImgResponse response);
}
