package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import app.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MessageTable extends Table {
  /**
   * Sets little-endian order on the caller's buffer, then follows the root offset stored at the
   * current position.
   */
  public static MessageTable deserialize(ByteBuffer _bb, MessageTable obj) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public static MessageTable fromBuffer(ByteBuffer _bb) { return deserialize(_bb, new MessageTable()); }

  public void reset(int _i, ByteBuffer _bb) {
    bb_pos = _i; bb = _bb;
  }
  public MessageTable init(int _i, ByteBuffer _bb) {
    reset(_i, _bb);
    return this;
  }
  public TimedStruct nestedT() { return readNestedT(new TimedStruct()); }
  /**
   * Struct fields sit inline in the table, so the struct starts at the field offset plus the table
   * position; absent fields give null.
   */
  public TimedStruct readNestedT(TimedStruct obj) { int o = __offset(14); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct headerT() { return readHeaderT(new TimedStruct()); }
  public TimedStruct readHeaderT(TimedStruct obj) { int o = __offset(18); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct trailerT() { return readTrailerT(new TimedStruct()); }
  public TimedStruct readTrailerT(TimedStruct obj) { int o = __offset(12); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct footerT() { return readFooterT(new TimedStruct()); }
  public TimedStruct readFooterT(TimedStruct obj) { int o = __offset(16); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public RoomTable roomT(int j) { return readRoomT(new RoomTable(), j); }
  /**
   * Each vector element is a 4-byte offset followed to its own table; j is not range-checked here.
   */
  public RoomTable readRoomT(RoomTable obj, int j) { int o = __offset(10); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * An absent vector reads as length 0.
   */
  public int roomTLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Absent fields read as 0 rather than null; the value is read unsigned.
   */
  public long count() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String title() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer titleAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer titleInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Absent timestamp reads as 0.
   */
  public long timestamp() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void addSlot7(FlatBufferBuilder builder, int slot7Offset) { builder.addStruct(7, slot7Offset, 0); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addStruct(6, titleOffset, 0); }
  public static void addOffset(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  public static void addStruct(FlatBufferBuilder builder, int structOffset) { builder.finishSizePrefixed(structOffset); }
  public static void addCountOffset(FlatBufferBuilder builder, int countOffset) { builder.startVector(4, countOffset, 4); }
  /**
   * The timestamp is cut to 32 bits when written, while the reader takes 64 bits.
   */
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addInt(0, (int)timestamp, 0); }
  public static void addSlot3(FlatBufferBuilder builder, int slot3Offset) { builder.addOffset(3, slot3Offset, 0); }
  public static void addSlot2(FlatBufferBuilder builder, long slot2Offset) { builder.addLong(2, slot2Offset, 0L); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1Offset) { builder.addOffset(1, slot1Offset, 0); }
  public static void addSlot5(FlatBufferBuilder builder, int slot5Offset) { builder.addStruct(5, slot5Offset, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addStruct(4, count, 0); }
  /**
   * Opens a table with room for 8 field slots.
   */
  public static void startTable(FlatBufferBuilder builder) { builder.startTable(8); }
  /**
   * Elements are added last to first so they read in their given order; an empty array gives an
   * empty vector.
   */
  public static int createVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
