/*
 * Writes a tab-indented text dump, one value per line, of primitives, arrays, maps, collections
 * and JceStruct objects into a shared StringBuilder. Each overload writes the indent and optional
 * field name, appends the value and a newline, and returns this so calls can be chained. A
 * container prints its size and an opening bracket, then creates child displayers on the same
 * builder one or two tabs deeper, and closes with a bracket line at its own indent. The generic
 * display(T, String) routes boxed and array values to the typed overloads, which is how nested
 * containers recurse.
 */
package app.codec;

import com.qq.taf.jce.JceEncodeException;
import com.qq.taf.jce.JceStruct;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JceDisplayer {
    /**
     * Every child displayer appends into this same builder, so output appears in call order.
     */
    public StringBuilder out;
    /**
     * Number of tab characters written before each line.
     */
    public int indent = 0;

    public JceDisplayer(StringBuilder sb, int iLayout) {
        this.out = sb;
        this.indent = iLayout;
    }

    /**
     * Writes the tabs, then "name: " only when a name is given; container elements pass null and
     * so print bare values.
     */
    private void writeIndent(String info) {
        for (int i = 0; i < indent; i++) {
            out.append('\t');
        }
        if (info != null) {
            out.append(info).append(": ");
        }
    }

    public JceDisplayer(StringBuilder sb) {
        this.out = sb;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        writeIndent(fieldName);
        // Booleans print as a single T or F.
        out.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(byte n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(char n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(short n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(int n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(long n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(float n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(double n, String fieldName) {
        writeIndent(fieldName);
        out.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        writeIndent(fieldName);
        // A null string prints the literal text null.
        if (s == null) {
            out.append("null").append('\n');
        } else {
            out.append(s).append('\n');
        }
        return this;
    }

    /**
     * Example at indent 0 for {1, 2} named "b": "b: 2, [", then "\t1" and "\t2", then "]", each on
     * its own line. An empty array prints "b: 0, []" on one line.
     */
    public JceDisplayer display(byte[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        // The child shares the builder but sits one tab deeper, so the elements nest under the
        // header.
        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        // The closing bracket goes through display(char) at this displayer's indent, lining up
        // with the header.
        display(']', null);
        return this;
    }

    /**
     * Same null, empty and nested layout as the byte[] overload; the other primitive array
     * overloads repeat it.
     */
    public JceDisplayer display(boolean[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(char[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(short[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(int[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(long[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(float[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    public JceDisplayer display(double[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (int i=0, len=v.length; i < len; ++i) {
            ds.display(v[i], null);
        }
        display(']', null);
        return this;
    }

    /**
     * Prints the size and "{", then each entry in entrySet order as "(" and ")" lines one tab in,
     * with key and value two tabs in. Keys and values pass through the generic overload, so they
     * are dispatched by runtime type.
     */
    public <K, V> JceDisplayer display(Map<K, V> v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.isEmpty()) {
            out.append(v.size()).append(", {}").append('\n');
            return this;
        }
        out.append(v.size()).append(", {").append('\n');

        final JceDisplayer ds = new JceDisplayer(out, indent + 1);
        final JceDisplayer dds = new JceDisplayer(out, indent + 2);
        for (final Map.Entry<K, V> en : v.entrySet()) {
            ds.display('(', null);
            dds.display(en.getKey(), null);
            dds.display(en.getValue(), null);
            ds.display(')', null);
        }
        display('}', null);
        return this;
    }

    /**
     * Elements go through the generic overload, so nested arrays, lists, maps and structs recurse
     * at indent + 1.
     */
    public <T> JceDisplayer display(T[] v, String fieldName) {
        writeIndent(fieldName);
        if (v == null) {
            out.append("null").append('\n');
            return this;
        }
        if (v.length == 0) {
            out.append(v.length).append(", []").append('\n');
            return this;
        }
        out.append(v.length).append(", [").append('\n');

        JceDisplayer ds = new JceDisplayer(out, indent + 1);
        for (final T tt : v) {
            ds.display(tt, null);
        }
        display(']', null);
        return this;
    }

    public <T> JceDisplayer display(Collection<T> l, String fieldName) {
        // Null is handled here before toArray; otherwise the collection prints exactly like an
        // Object[] of the same elements.
        if (l == null) {
            writeIndent(fieldName);
            out.append("null").append('\n');
            return this;
        }
        return display(l.toArray(), fieldName);
    }

    @SuppressWarnings("unchecked")
    public <T> JceDisplayer display(T o, String fieldName) {
        if (o == null) {
            out.append("null").append('\n');
        } else if (o instanceof Byte) {
            display(((Byte) o).byteValue(), fieldName);
        } else if (o instanceof Boolean) {
            display(((Boolean) o).booleanValue(), fieldName);
        } else if (o instanceof Short) {
            display(((Short) o).shortValue(), fieldName);
        } else if (o instanceof Integer) {
            display(((Integer) o).intValue(), fieldName);
        } else if (o instanceof Long) {
            display(((Long) o).longValue(), fieldName);
        } else if (o instanceof Float) {
            display(((Float) o).floatValue(), fieldName);
        } else if (o instanceof Double) {
            display(((Double) o).doubleValue(), fieldName);
        } else if (o instanceof String) {
            display((String) o, fieldName);
        } else if (o instanceof Map<?, ?>) {
            display((Map<Object, Object>) o, fieldName);
        } else if (o instanceof List<?>) {
            display((List<Object>) o, fieldName);
        } else if (o instanceof JceStruct) {
            display((JceStruct) o, fieldName);
        } else if (o instanceof byte[]) {
            display((byte[]) o, fieldName);
        } else if (o instanceof boolean[]) {
            display((boolean[]) o, fieldName);
        } else if (o instanceof char[]) {
            display((char[]) o, fieldName);
        } else if (o instanceof short[]) {
            display((short[]) o, fieldName);
        } else if (o instanceof int[]) {
            display((int[]) o, fieldName);
        } else if (o instanceof long[]) {
            display((long[]) o, fieldName);
        } else if (o instanceof float[]) {
            display((float[]) o, fieldName);
        } else if (o instanceof double[]) {
            display((double[]) o, fieldName);
        } else if (o.getClass().isArray()) {
            display((Object[]) o, fieldName);
        } else {
            throw new JceEncodeException("write object error: unsupport type.");
        }
        return this;
    }

    /**
     * The opening brace carries the field name, and the struct's own display writes its fields
     * into the same builder at indent + 1. A null struct prints a tab and null between the braces.
     */
    public JceDisplayer display(JceStruct o, String fieldName) {
        display('{', fieldName);
        if (o == null) {
            out.append('\t').append("null");
        } else {
            o.display(out, indent + 1);
        }

        display('}', null);
        return this;
    }

    public static void printSample(String[] param) {
        // Appends the double 1.2 to a new builder and prints "1.2".
        StringBuilder builder = new StringBuilder().append(1.2);
        System.out.println(builder.toString());
    }
}
