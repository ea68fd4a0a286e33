/*
 * Wraps a byte array as a Glide Resource that reports the array length as its size, hands back the
 * same array from get, and releases nothing on recycle.
 */
package buffer;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayData implements Resource<byte[]> {

    public final byte[] data;

    public ByteArrayData(byte[] data) {
        // checkNotNull rejects a null array here, so getSize and get can dereference data without
        // a check.
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {

    }
}
