/*
 * Mutable start and end pair of longs. Nothing checks that start precedes end, or which time unit
 * they use.
 */
package app.roomutil;

public class TimeRange {
    public long end;
    public long start;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
