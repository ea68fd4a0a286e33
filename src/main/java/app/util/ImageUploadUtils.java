/*
 * Turns a picked or captured image into a server upload. handleImageResult resolves a File from
 * the result, and compressAndUpload shrinks it to at most 500 px wide on an io thread. uploadImage
 * then sends it through FileUploadApi via RtHttp. A response code of 200 goes to the
 * UploadCallback; any other code shows the response message as a toast.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.sdk.R;

import api.client.FileUploadApi;

import app.base.CommonData;
import app.callback.UploadCallback;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;

import java.io.File;

import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;

public class ImageUploadUtils {

    public final static int REQUEST_PICK_IMAGE = 1001;
    public final static int REQUEST_CAPTURE_IMAGE = 1002;
    public final static int REQUEST_CROP_IMAGE = 1003;
    public final static String IMAGE_MIME_TYPE = "image/*";


    public static String createImageFileName() {
        // Names are the current epoch milliseconds plus ".jpg", so two calls in the same
        // millisecond give the same name.
        return Calendar.getInstance().getTimeInMillis() + ".jpg";
    }

    public static void uploadImage(Context context, File file, String bizType, UploadCallback callback, String filename) {
        // Only onNext is overridden here, so request errors follow ErrorHandlingObserver's own
        // handling and never reach the callback.
        RtHttp.getInstance().setObservable(FileUploadApi.upload(bizType, filename, file)).subscribe(new ErrorHandlingObserver<UploadImgResponse>() {
            @Override
            public void onNext(UploadImgResponse response) {
                if (response.getCode() == 200) {
                    callback.onResult(response);
                } else {
                    ToastUtils.showToastText(context, response.getMessage());
                }
            }
        });

    }

    public static void handleImageResult(Uri uri, Context context, String bizType, boolean fromCapture, UploadCallback callback, String filename) {
        if (fromCapture) {
            // A capture is read from CommonData.zoneDir plus filename, so the camera must have
            // written to exactly that path; the uri is not used.
            compressAndUpload(context, new File(CommonData.zoneDir + filename), bizType, callback, filename);
        } else {
            try {
                // Queries the content provider for the DATA column, the file-system path behind a
                // gallery uri.
                String[] proj = {MediaStore.Images.Media.DATA};
                ContentResolver contentResolver = context.getContentResolver();

                Cursor cursor = contentResolver.query(uri, proj, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                String dir_img_file = cursor.getString(columnIndex);
                cursor.close();

                compressAndUpload(context, new File(dir_img_file), bizType, callback, filename);
            } catch (Exception e) {
                compressAndUpload(context, new File(uri.getPath()), bizType, callback, filename);
            }
        }
    }

    /**
     * 压缩图片后上传
     */
    @SuppressLint("CheckResult")
    public static void compressAndUpload(Context context, File imgFile, String bizType, UploadCallback callback, String filename) {

        // Compresses off the main thread and delivers on the main thread; failure shows a toast and skips
        // upload.
        new Compressor(context)
                .setMaxWidth(500)
                .compressToFileAsFlowable(imgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedFile -> uploadImage(context, compressedFile, bizType, callback, filename), throwable -> ToastUtils.showToast(context, R.string.imi_certification_step1_photo_fail));

    }
}
