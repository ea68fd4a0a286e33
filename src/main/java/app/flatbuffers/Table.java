/*
 * Reads fields, strings and vectors straight out of a FlatBuffers-encoded ByteBuffer. An instance
 * works as a cursor: bb_pos marks where one table starts in bb, and __offset resolves a field slot
 * through that table's vtable. __vector, __string or __seek then follow the stored relative offset
 * to the data, with __seek reusing another instance for a nested table in the same buffer.
 * Per-thread caches let __string decode without creating a new decoder or buffer on each call.
 */
package app.flatbuffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.util.Arrays;
import java.util.Comparator;

public class Table {

    /**
     * One decoder per thread, because a CharsetDecoder keeps state between calls; __string resets
     * it before each use.
     */
    public final static ThreadLocal<CharsetDecoder> decoderCache = new ThreadLocal<CharsetDecoder>() {
        @Override public CharsetDecoder initialValue() {
            return Charset.forName("UTF-8").newDecoder();
        }
    };

    public final static ThreadLocal<Charset> charsetCache = new ThreadLocal<Charset>() {
        @Override public Charset initialValue() {
            return Charset.forName("UTF-8");
        }
    };

    /**
     * Filled by __string and replaced only when a larger string arrives, so each thread keeps the
     * largest capacity it has needed.
     */
    public final static ThreadLocal<CharBuffer> charBufferCache = new ThreadLocal<CharBuffer>();

    /** Enclosing Table metadata */
    public int bb_pos;
    public ByteBuffer bb;

    public ByteBuffer getBuffer() {
        return bb;
    }

    /** Look up a field in the vtable. */
    public int __offset(int vtableOffset) {
        // The signed offset stored at the table start lets the vtable lie on either side of the
        // table, e.g. bb_pos 100 holding -8 puts the vtable at 108.
        int vtable = bb_pos - bb.getInt(bb_pos);
        // The vtable's first short is its size in bytes, so a slot past it means the field is
        // absent and 0 comes back; a size of 10 allows slots 4, 6 and 8. Non-zero results are
        // relative to bb_pos.
        return vtableOffset < bb.getShort(vtable) ? (int) bb.getShort(vtable + vtableOffset) : 0;
    }

    /** Reads the UTF-8 string referenced at the given offset. */
    public String __string(int offset) {
        CharsetDecoder decoder = decoderCache.get();
        decoder.reset();

        // offset must already be absolute, since bb_pos is not added here; the stored value leads
        // to the string's 4-byte length prefix.
        offset += bb.getInt(offset);
        // A little-endian duplicate takes the position and limit changes below, so the shared bb
        // keeps its own.
        ByteBuffer src = bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int length = src.getInt(offset);
        offset += 4;
        ((Buffer) src).position(offset);
        ((Buffer) src).limit(offset + length);

        int availableCharCapacity = (int) (length * decoder.maxCharsPerByte());
        CharBuffer dst = charBufferCache.get();
        if (dst == null || dst.capacity() < availableCharCapacity) {
            dst = CharBuffer.allocate(availableCharCapacity);
            charBufferCache.set(dst);
        }
        ((Buffer) dst).clear();
        try {
            CoderResult cr;
            // Anything other than underflow means malformed input; the checked exception is
            // rethrown as an unchecked RuntimeException.
            if (!(cr = decoder.decode(src, dst, true)).isUnderflow()) {
                cr.throwException();
            }
        } catch (CharacterCodingException x) {
            throw new RuntimeException(x);
        }
        // toString copies the chars out, so reusing the cached buffer on the next call cannot
        // alter the returned string.
        return ((Buffer) dst).flip().toString();
    }

    public int __vector(int offset) {
        // For example, bb_pos 200 and offset 12 read the reference at 212; a stored 40 puts the
        // length at 252 and the data at 256.
        offset += bb_pos;
        offset += bb.getInt(offset);
        return offset + 4; // data starts after the length
    }

    public int __vector_len(int offset) {
        offset += bb_pos;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }

    // follows the relative offset stored at the given position
    public int __indirect(int vector) {
        return vector + bb.getInt(vector);
    }

    // a view of a vector field, or null if the field is absent
    public ByteBuffer __vector_as_bytebuffer(int vtableOffset, int elemSize) {
        int o = __offset(vtableOffset);
        if (o == 0) {
            return null;
        }
        ByteBuffer bb = this.bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // The returned view spans length times elemSize bytes, e.g. 3 four-byte elements at 256
        // give position 256 and limit 268.
        int vectorstart = __vector(o);
        ((Buffer) bb).position(vectorstart);
        ((Buffer) bb).limit(vectorstart + __vector_len(o) * elemSize);
        return bb;
    }

    public ByteBuffer __vector_in_bytebuffer(ByteBuffer bb, int vtableOffset, int elemSize) {
        int o = __offset(vtableOffset);
        if (o == 0) {
            return null;
        }
        // Unlike the method above, this moves the caller's own buffer. Position is set last
        // because Buffer.position rejects a value above the current limit.
        int vectorstart = __vector(o);
        ((Buffer) bb).rewind();
        ((Buffer) bb).limit(vectorstart + __vector_len(o) * elemSize);
        ((Buffer) bb).position(vectorstart);
        return bb;
    }

    // Points the given table at the sub-table referenced by the field at offset.
    public Table __seek(Table t, int offset) {
        // t shares this buffer and is returned, so one object can be reused across nested reads.
        offset += bb_pos;
      offset += bb.getInt(offset);
      t.bb_pos = offset;
      t.bb = this.bb;
      return t;
    }

    // The 4-byte identifier follows the 4-byte root offset.
    public static boolean __has_identifier(ByteBuffer bb, String ident) {
      // bb's position must be at the start of the encoded data, since the identifier is read 4
      // bytes past it.
      if (ident.length() != 4)
          throw new AssertionError("FlatBuffers: file identifier must be length 4");
      for (int i = 0; i < 4; i++) {
          if (ident.charAt(i) != (char) bb.get(bb.position() + 4 + i)) return false;
      }
      return true;
    }

    /**
     * Both arguments are absolute positions of string references. Bytes compare as signed values
     * and a prefix sorts first, e.g. "ab" against "abc" matches two bytes and returns 2 minus 3.
     */
    public static int compareStrings(int offset_1, int offset_2, ByteBuffer bb) {
        offset_1 += bb.getInt(offset_1);
        offset_2 += bb.getInt(offset_2);
        int len_1 = bb.getInt(offset_1);
        int len_2 = bb.getInt(offset_2);
        int startPos_1 = offset_1 + 4;
        int startPos_2 = offset_2 + 4;
        int len = Math.min(len_1, len_2);
        for (int i = 0; i < len; i++) {
            byte b1 = bb.get(i + startPos_1);
            byte b2 = bb.get(i + startPos_2);
            if (b1 != b2) {
                return b1 - b2;
            }
        }
        return len_1 - len_2;
    }

    public static int compareStrings(int offset, byte[] key, ByteBuffer bb) {
        offset += bb.getInt(offset);
        int len = bb.getInt(offset);
        int startPos = offset + 4;
        int len_1 = len;
        int len_2 = key.length;
        int len_min = Math.min(len_1, len_2);
        for (int i = 0; i < len_min; i++) {
            if (bb.get(i + startPos) != key[i]) return bb.get(i + startPos) - key[i];
        }
        return len_1 - len_2;
    }

    public static int __indirect(int offset, ByteBuffer bb) {
      return offset + bb.getInt(offset);
    }

    public static int __offset(int vtableOffset, int offset, ByteBuffer bb) {
        // Here offset counts back from the buffer's end. The result is the table position plus the
        // slot's stored field offset.
        int vtable = bb.capacity() - offset;
        return bb.getShort(vtable + vtableOffset - bb.getInt(vtable)) + vtable;
    }

    public void sortTables(int[] offsets, final ByteBuffer bb) {
        // Boxing is needed to sort with a Comparator. The stable object sort keeps pairs that
        // compareOffsets calls equal in their order, and the results are copied back into the
        // caller's array.
        Integer[] off = new Integer[offsets.length];
        for (int i = 0; i < offsets.length; i++) off[i] = offsets[i];
        Arrays.sort(off, new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return compareOffsets(o1, o2, bb);
        }
        });
        for (int i = 0; i < offsets.length; i++) offsets[i] = off[i];
    }

    public int compareOffsets(Integer o1, Integer o2, ByteBuffer bb) {
        return 0;
    }
}
