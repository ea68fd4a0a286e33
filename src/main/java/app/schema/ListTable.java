/*
 * Reads and writes a three-slot FlatBuffers table holding a start TimedStruct, a name string and
 * an end TimedStruct in slots 0, 1 and 2, which are read at vtable offsets 4, 6 and 8.
 * RoomTable.items(j) returns entries of this type.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import app.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ListTable extends Table {
  /**
   * The table starts at the buffer position plus the root offset stored there; setting
   * little-endian order changes the caller's buffer too.
   */
  public static ListTable deserialize(ByteBuffer _bb, ListTable obj) {
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public static ListTable fromBuffer(ByteBuffer _bb) { return deserialize(_bb, new ListTable()); }

  public void reset(int _i, ByteBuffer _bb) {
    bb_pos = _i; bb = _bb;
  }
  public ListTable init(int _i, ByteBuffer _bb) {
    reset(_i, _bb);
    return this;
  }
  public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer nameInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  public TimedStruct endT() { return readEndT(new TimedStruct()); }
  /**
   * Inline struct with no indirection; returns null when no end time was written.
   */
  public TimedStruct readEndT(TimedStruct obj) { int o = __offset(8); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public TimedStruct startT() { return readStartT(new TimedStruct()); }
  public TimedStruct readStartT(TimedStruct obj) { int o = __offset(4); return o != 0 ? obj.init(o + bb_pos, bb) : null; }
  public String name() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }

  public static void addEndT(FlatBufferBuilder builder, int endTOffset) { builder.addStruct(2, endTOffset, 0); }
  public static void addStartT(FlatBufferBuilder builder, int startTOffset) { builder.addStruct(0, startTOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(1, nameOffset, 0); }
  /**
   * Three slots. Each struct must be created immediately before its addStartT or addEndT call, and
   * the name string must be created before startTable.
   */
  public static void startTable(FlatBufferBuilder builder) { builder.startTable(3); }
  public static int endTable(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
}
