/*
 * Reads and writes a seven-slot FlatBuffers table holding start and end TimedStruct values, a
 * name, an extra string, an unsigned 32-bit id and two vectors of table offsets. The slot-2 vector
 * holds ItemTable entries read by item(j), and the slot-4 vector holds ListTable entries read by
 * items(j). MessageTable.roomT(j) returns rows of this type, and every reader returns null or 0
 * for an absent field.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import app.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RoomTable extends Table {
  /**
   * Locates the table by adding the root offset stored at the buffer position to that position,
   * after switching the buffer to little-endian.
   */
  public static RoomTable deserialize(ByteBuffer _bb, RoomTable obj) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public static RoomTable fromBuffer(ByteBuffer _bb) { return deserialize(_bb, new RoomTable()); }

  public RoomTable init(int _i, ByteBuffer _bb) {
    reset(_i, _bb);
    return this;
  }
  public void reset(int _i, ByteBuffer _bb) {
    bb_pos = _i; bb = _bb;
  }
  public TimedStruct endT() { return readEndT(new TimedStruct()); }
  public TimedStruct readEndT(TimedStruct obj) { int o = __offset(10); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct startT() { return readStartT(new TimedStruct()); }
  public TimedStruct readStartT(TimedStruct obj) { int o = __offset(4); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public ListTable items(int j) { return readItems(new ListTable(), j); }
  /**
   * Slot 4 is read at vtable offset 12. Element j is the 4-byte offset at the vector start plus
   * j*4, followed by __indirect, so j must be below scoreLength(), which reads this same vector's
   * length.
   */
  public ListTable readItems(ListTable obj, int j) { int o = __offset(12); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public ItemTable item(int j) { return readItem(new ItemTable(), j); }
  /**
   * Slot 2 is read at vtable offset 8; levelLength() reads this vector's length and bounds j.
   */
  public ItemTable readItem(ItemTable obj, int j) { int o = __offset(8); return o != 0 ? obj.init(__indirect(__vector(o) + j * 4), bb) : null; }
  public ByteBuffer extraAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer extraInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  public String extra() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public int levelLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public int scoreLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Unsigned read: addId with -1 stores 0xFFFFFFFF, which is returned as 4294967295.
   */
  public long id() { int o = __offset(14); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }

  public static void addExtra(FlatBufferBuilder builder, int extraOffset) { builder.addOffset(6, extraOffset, 0); }
  /**
   * The offsets passed here and to addItems come from createVector or createVector2 and must be
   * built before startTable, because a vector cannot be written inside an open table.
   */
  public static void addItem(FlatBufferBuilder builder, int itemOffset) { builder.addOffset(2, itemOffset, 0); }
  public static void addItems(FlatBufferBuilder builder, int itemsOffset) { builder.addOffset(4, itemsOffset, 0); }
  public static void addOffset(FlatBufferBuilder builder, int offset) { builder.startVector(4, offset, 4); }
  public static void addCountOffset(FlatBufferBuilder builder, int countOffset) { builder.startVector(4, countOffset, 4); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  public static void addStartT(FlatBufferBuilder builder, int startTOffset) { builder.addStruct(0, startTOffset, 0); }
  public static void addEndT(FlatBufferBuilder builder, int endTOffset) { builder.addStruct(3, endTOffset, 0); }
  public static void addId(FlatBufferBuilder builder, long id) { builder.addInt(5, (int)id, 0); }
  public static void startTable(FlatBufferBuilder builder) { builder.startTable(7); }
  /**
   * Writes the offsets from the last index down so that data[0] becomes element 0; createVector2
   * does the same and can build either vector.
   */
  public static int createVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createVector2(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
