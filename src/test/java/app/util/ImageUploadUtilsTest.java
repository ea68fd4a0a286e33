/*
 * Writes a 1000 by 800 JPEG into the zone folder and passes its name to handleImageResult with the
 * loopback upload url. It then polls the main looper until the callback returns a response.
 * Finally it checks the url the server answered, the request path with type 9, and the compressed
 * copy in the cache's images folder.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import loopback.LoopbackServer;

/** A photo taken for the certification is scaled down to 500 px wide and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadUtilsTest {
    private LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void capturedPhotoIsCompressedAndUploaded() throws Exception {
        server = LoopbackServer.start();
        // The request is expected at /uploadservlet, so the answer is registered for that path.
        server.answerPath("/uploadservlet", "{\"code\":200,\"url\":\"/pic/shot.jpg\"}");
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(CommonData.zoneDir + "shot.jpg")) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        UploadImgResponse[] answer = new UploadImgResponse[1];
        ImageUploadUtils.handleImageResult(null, app, server.url() + "upload", true, response -> answer[0] = response, "shot.jpg");
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("/pic/shot.jpg", answer[0].getUrl());
        assertEquals("/uploadservlet?type=9", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        File compressed = new File(app.getCacheDir(), "images/shot.jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the image size is read and no bitmap is decoded.
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        assertTrue(bounds.outWidth <= 500 && bounds.outWidth > 0);
        // The 1000 by 800 source keeps its 5:4 ratio, so a result 500 px wide must be 400 px high.
        assertEquals(bounds.outWidth * 4 / 5, bounds.outHeight);
    }
}
