/*
 * Inline 16-byte struct read and written at fixed byte offsets.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Struct;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class TimedStruct extends Struct {
  public TimedStruct init(int _i, ByteBuffer _bb) { reset(_i, _bb); return this; }
  public void reset(int _i, ByteBuffer _bb) {
    bb_pos = _i; bb = _bb;
  }
  public long time() { return (long)bb.getInt(bb_pos + 0) & 0xFFFFFFFFL; }
  public long nested() { return bb.getLong(bb_pos + 8); }

  public static int createTimedStruct(FlatBufferBuilder builder, long time, long nested) {
    // Aligns to 8 and reserves 16 bytes, then writes back to front: nested at byte 8, four padding
    // bytes, then time at byte 0.
    builder.prep(8, 16);
    builder.putLong(nested);
    builder.pad(4);
    builder.putInt((int)time);
    return builder.offset();
  }
}
