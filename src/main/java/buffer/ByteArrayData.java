package buffer;

import resource.DataResource;

import androidx.annotation.NonNull;

import util.ArrayUtils;

public class ByteArrayData implements DataResource<byte[]> {

    public final byte[] data;

    public ByteArrayData(byte[] data) {
        this.data = ArrayUtils.copy(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the held array itself, so changes made by the caller show up in later get()
        // calls.
        return data;
    }

    @Override
    public void close() {

    }
}
