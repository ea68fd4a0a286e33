/*
 * Root table holding an unsigned count, a title, a 64-bit timestamp, a vector of RoomTable entries
 * and four inline TimedStruct values. Slots 0 to 7 are read at vtable offsets 4 to 18; for
 * example, roomT in slot 3 is read at offset 10. To build one, create the rooms, their vector and
 * the title first, then call startTable, the add methods, endTable and one finish method.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import app.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MessageTable extends Table {
  /**
   * Reads the root offset at the current position, so for a buffer built with
   * finishSizePrefixedMessageTableBuffer the position must first be moved past the 4-byte size.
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
  public TimedStruct readNestedT(TimedStruct obj) { int o = __offset(14); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct headerT() { return readHeaderT(new TimedStruct()); }
  public TimedStruct readHeaderT(TimedStruct obj) { int o = __offset(18); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct trailerT() { return readTrailerT(new TimedStruct()); }
  public TimedStruct readTrailerT(TimedStruct obj) { int o = __offset(12); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct footerT() { return readFooterT(new TimedStruct()); }
  public TimedStruct readFooterT(TimedStruct obj) { int o = __offset(16); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public RoomTable roomT(int j) { return readRoomT(new RoomTable(), j); }
  /**
   * Element j is a 4-byte relative offset at the vector start plus j*4, and __indirect follows it
   * to the RoomTable; j must lie between 0 and roomTLength() - 1.
   */
  public RoomTable readRoomT(RoomTable obj, int j) { int o = __offset(10); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 when no room vector was written, so a loop bounded by it runs no times.
   */
  public int roomTLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public long count() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public String title() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer titleAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer titleInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * Read as a signed 64-bit value, unlike count; an absent timestamp reads 0L.
   */
  public long timestamp() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }

  public static void addHeaderT(FlatBufferBuilder builder, int headerTOffset) { builder.addStruct(7, headerTOffset, 0); }
  public static void addFooterT(FlatBufferBuilder builder, int footerTOffset) { builder.addStruct(6, footerTOffset, 0); }
  public static void finishMessageTableBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Writes a 32-bit size ahead of the root offset.
   */
  public static void finishSizePrefixedMessageTableBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }
  /**
   * Uses element size 4 and alignment 4 because each entry is an offset; add the offsets in
   * reverse order, then pass the result of endVector to addRoomT.
   */
  public static void startRoomTVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  /**
   * The count is cut to 32 bits when written, and count() reads those 32 bits back unsigned.
   */
  public static void addCount(FlatBufferBuilder builder, long count) { builder.addInt(0, (int)count, 0); }
  public static void addRoomT(FlatBufferBuilder builder, int roomTOffset) { builder.addOffset(3, roomTOffset, 0); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(1, titleOffset, 0); }
  public static void addNestedT(FlatBufferBuilder builder, int nestedTOffset) { builder.addStruct(5, nestedTOffset, 0); }
  public static void addTrailerT(FlatBufferBuilder builder, int trailerTOffset) { builder.addStruct(4, trailerTOffset, 0); }
  public static void startTable(FlatBufferBuilder builder) { builder.startTable(8); }
  /**
   * The builder writes back to front, so looping from the last index down makes data[0] element 0:
   * for {a, b, c}, roomT(0) reads a.
   */
  public static int createVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
