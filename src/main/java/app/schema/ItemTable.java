/*
 * Reads and writes a nine-slot FlatBuffers table holding two inline TimedStruct values, four
 * strings, an unsigned 16-bit weight and two unsigned 32-bit counters. Readers find each field
 * through the vtable and return null or 0 when it is absent. Writers fill numbered slots, and slot
 * n is read back at vtable offset 4 + 2n, so weight in slot 2 is read at offset 8. Strings must be
 * created before startTable, then the add calls run, then endTable.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import app.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ItemTable extends Table {
  /**
   * Adds the root offset stored at the current position to that position: a stored 12 at position
   * 0 puts the table at byte 12. Setting little-endian order also changes the caller's buffer.
   */
  public static ItemTable deserialize(ByteBuffer _bb, ItemTable obj) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  /**
   * Allocates a new ItemTable; calling deserialize with an existing object avoids that allocation.
   */
  public static ItemTable fromBuffer(ByteBuffer _bb) { return deserialize(_bb, new ItemTable()); }

  public ItemTable init(int _i, ByteBuffer _bb) {
    reset(_i, _bb);
    return this;
  }
  public void reset(int _i, ByteBuffer _bb) {
    bb_pos = _i; bb = _bb;
  }
  public TimedStruct endT() { return readEndT(new TimedStruct()); }
  /**
   * The struct is stored inline, so its position is the field offset plus bb_pos with no
   * indirection; obj can be reused, and null means the field was never written.
   */
  public TimedStruct readEndT(TimedStruct obj) { int o = __offset(12); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  /**
   * __string follows the stored offset to the string and decodes it; null means the field was
   * never added.
   */
  public String label() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Returns the string's raw bytes as a buffer view rather than a decoded String; the element size
   * is 1 because the string is a byte vector.
   */
  public ByteBuffer labelAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer labelInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public String extra() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer extraAsByteBuffer() { return __vector_as_bytebuffer(18, 1); }
  public ByteBuffer extraInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 18, 1); }
  public String icon() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer iconAsByteBuffer() { return __vector_as_bytebuffer(14, 1); }
  public ByteBuffer iconInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 14, 1); }
  /**
   * Example: addWeight with 70000 stores only the low 16 bits, so this returns 4464; an absent
   * field reads 0.
   */
  public int weight() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
  public String title() { int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer titleAsByteBuffer() { return __vector_as_bytebuffer(16, 1); }
  public ByteBuffer titleInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 16, 1); }
  /**
   * An absent count reads 0; a stored int of -1 reads back as 4294967295.
   */
  public long count() { int o = __offset(10); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public long duration() { int o = __offset(20); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0; }
  public TimedStruct startT() { return readStartT(new TimedStruct()); }
  public TimedStruct readStartT(TimedStruct obj) { int o = __offset(4); return o != 0 ? obj.init(o + bb_pos, bb) : null; }

  /**
   * The weight is cut to 16 bits when written, and weight() reads those 16 bits back unsigned.
   */
  public static void addWeight(FlatBufferBuilder builder, int weight) { builder.addShort(2, (short)weight, 0); }
  public static void addTitle(FlatBufferBuilder builder, int titleOffset) { builder.addOffset(6, titleOffset, 0); }
  public static void addExtra(FlatBufferBuilder builder, int extraOffset) { builder.addOffset(7, extraOffset, 0); }
  public static void addIcon(FlatBufferBuilder builder, int iconOffset) { builder.addOffset(5, iconOffset, 0); }
  /**
   * Structs are serialized inline: createTimedStruct must run just before this call, between
   * startTable and endTable, or the builder throws.
   */
  public static void addStartT(FlatBufferBuilder builder, int startTOffset) { builder.addStruct(0, startTOffset, 0); }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { builder.addOffset(1, labelOffset, 0); }
  /**
   * The count is cut to 32 bits when written, and count() reads those 32 bits back unsigned.
   */
  public static void addCount(FlatBufferBuilder builder, long count) { builder.addInt(3, (int)count, 0); }
  public static void addEndT(FlatBufferBuilder builder, int endTOffset) { builder.addStruct(4, endTOffset, 0); }
  /**
   * Only the low 32 bits of duration are kept, and duration() reads them back unsigned, so
   * 4294967296 reads as 0.
   */
  public static void addDuration(FlatBufferBuilder builder, long duration) { builder.addInt(8, (int)duration, 0); }
  /**
   * Nine slots, one more than the highest index (8) used by addDuration.
   */
  public static void startTable(FlatBufferBuilder builder) { builder.startTable(9); }
  /**
   * Returns the table's offset for a parent's add call or for a vector; scalars equal to their
   * default 0 are skipped by the builder and read back as 0 anyway.
   */
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
