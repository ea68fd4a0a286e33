/*
 * Lets Glide read the same ByteBuffer more than once from its start. The nested factory wraps each
 * buffer it is given in a new rewinder, and rewindAndGet resets the position before handing back
 * that same buffer.
 */
package buffer;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * A simple {@link DataRewinder} for {@link ByteBuffer}s.
 *
 * @see ByteBufferRewinder.BufferRewinderFactory
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;


    public static class BufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves back to zero; the limit is left as it is, so a consumer reads
        // from the start up to the existing limit each time, and cleanup has nothing to release.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }
}
