/*
 * Draws one bitmap, read from CommonData.png32Dir plus mXmlName, as a textured quad at each of
 * mLength positions taken from the public arrays mX and mY on every frame. Surface creation sets
 * up texturing and alpha blending and drops any previous quad. The first frame on that surface
 * then decodes and uploads the bitmap, records its size, and builds the TextureQuad that all later
 * frames reuse. Each draw resets the projection to a fixed 900 by 700 unit view centred on the
 * origin and rewrites the quad's corners for the current position.
 */
package org.libsdl.app;

import app.base.CommonData;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.util.Logger2;

public class AlphaRenderer implements GLSurfaceView.Renderer {
    public final String TAG = "AlphaRenderer";
    /**
     * Set from the bitmap by loadTexture, so both stay zero until the first upload succeeds.
     */
    public int mWidth;
    public int mHeight;
    public int mLength;
    public String mXmlName;
    public float[] mX;
    public float[] mY;
    public TextureQuad quad;

    public AlphaRenderer(int len, String xml){
        super();
        mLength = len;
        mXmlName = xml;
        mX = new float[len];
        mY = new float[len];

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        Logger2.debug(TAG, "onSurfaceCreated");
        surfaceCreated(gl);
    }

    @Override
    public void onSurfaceChanged( GL10 gl, int width, int height) {
        Logger2.debug(TAG, String.format(Locale.getDefault(),"onSurfaceChanged w=%d, h=%d", width, height));
        // The viewport follows the surface, but draw always maps 900 by 700 units onto it, so the
        // image stretches when the surface has a different aspect ratio.
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame( GL10 gl) {
        drawFrame(gl);
    }

    private void surfaceCreated(GL10 gl) {
        // Nothing switches the mode back, so the glLoadIdentity and glOrthof calls in draw replace
        // the projection matrix on every quad.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // A new surface has a new context, so the texture is uploaded again on the next frame.
        quad = null;

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Blends by the bitmap's alpha, so transparent pixels show the cleared background.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    private void drawFrame(GL10 gl) {

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // The bitmap is decoded and uploaded once per surface. A missing file or a failed upload
        // skips drawing and leaves the cleared frame.
        if(quad == null){
            int textureId = loadTexture(mXmlName, gl);
            if(textureId == -1)
                return;
            quad = new TextureQuad(textureId, mWidth, mHeight);
        }
        // Every position reuses the same texture and buffers; draw rewrites only the four corner
        // coordinates.
        for(int i = 0; i < mLength; ++i){
            quad.draw(gl, mX[i],mY[i]);
        }

    }

    /**
     * Decodes the image file and uploads it as a texture.
     * @param fn file name relative to the image directory
     * @param gl the GL context
     * @return the texture id, or -1 on failure
     */
    private int loadTexture(String fn, GL10 gl){
        Bitmap bitmap;
        final String png32Dir = CommonData.png32Dir;
        // decodeFile gives null for a missing or unreadable file, which the caller treats as no
        // texture.
        bitmap = BitmapFactory.decodeFile(png32Dir+fn);
        if(bitmap == null) return -1;
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();

        final int[] textures = new int[1];
        gl.glGenTextures(1,textures,0);
        int textureId = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        try {
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // The generated texture name is freed so a failed upload does not leave an unused
            // texture behind.
            gl.glDeleteTextures(1, textures, 0);
            return -1;
        }

        // Nearest filtering with no mipmaps; under the default minifying filter, which samples
        // mipmaps, a texture with only level 0 would be incomplete and not drawn.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        // The pixels now live in the GL texture, so the bitmap's memory can be released.
        bitmap.recycle();

        return textureId;
    }

    public class TextureQuad {

        public int textureId;

        public int width;
        public int height;

        public FloatBuffer vertices;
        public ShortBuffer indices;
        public FloatBuffer texCoords;
        public TextureQuad(int textureId, int width, int height) {
            this.textureId = textureId;

            // 32 bytes hold four corners of two 4-byte floats each; the contents are written by
            // draw.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
            byteBuffer.order(ByteOrder.nativeOrder());
            vertices = byteBuffer.asFloatBuffer();

            // short has 2 bytes. 2 * 6 = 12
            byteBuffer = ByteBuffer.allocateDirect(12);
            byteBuffer.order(ByteOrder.nativeOrder());
            indices = byteBuffer.asShortBuffer();
            short[] shorts = new short[]{
                    0, 1, 2, 1, 2, 3
            };
            indices.put(shorts);

            // float has 4 bytes. 4 * 2 * 4 = 32;
            byteBuffer = ByteBuffer.allocateDirect(32);
            byteBuffer.order(ByteOrder.nativeOrder());
            texCoords = byteBuffer.asFloatBuffer();
            // Corners 0 and 1 are the bottom edge and get t=1, while the top corners get t=0, the
            // bitmap's first row, so the image appears upright with y pointing up.
            float[] floats = new float[]{
                    0, 1,
                    1, 1,
                    0, 0,
                    1, 0,
            };
            texCoords.put(floats);

            // The quad covers twice the bitmap's pixel size in projection units, so a 100 by 50
            // bitmap spans 200 by 100 of the 900 by 700 view.
            this.width = width * 2;
            this.height = height * 2;
        }

        public void draw(GL10 gl, float x, float y){
            ((Buffer) vertices).clear();
            float[] floats = new float[]{
                    x, y,
                    x + width, y,
                    x, y + height,
                    x + width, y + height
            };
            // clear set the position to 0, so the corners fill indices 0 to 7 in order.
            vertices.put(floats);

            ((Buffer) indices).position(0);
            ((Buffer) vertices).position(0);
            ((Buffer) texCoords).position(0);

            gl.glLoadIdentity();
            // The view runs from -450 to 450 in x and -350 to 350 in y, so mX and mY are measured
            // from the centre of the surface.
            gl.glOrthof(-450f, 450f, -350f, 350f, 1f, -1f);


            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
            gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, indices.remaining(), GL10.GL_UNSIGNED_SHORT, indices);
        }
    }
}
