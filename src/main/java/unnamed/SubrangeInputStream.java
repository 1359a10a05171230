/*
 * Presents the bytes from start to end of another seekable stream as a stream of its own, with
 * positions counted from start. It keeps an absolute position and seeks the source before each
 * read, so several views can share one source. mark, reset, skip and seek only move that position.
 * Optionally, one zero byte is yielded after the end.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class SubrangeInputStream extends SeekableInputStream {

    private SeekableInputStream source;
    private int position;
    private int markPosition;
    private int start;
    private int end;
    private int padding;

    static {
        MultiME.classLoaded("ag");
    }

    public SubrangeInputStream(SeekableInputStream source, int offset, int length) throws IOException {
        this.source = source;
        // A negative offset starts at 0, and a negative length runs to the source's length at
        // construction.
        this.start = (offset < 0) ? 0 : offset;
        this.end = (length < 0) ? source.getLength() : start + length;
        this.position = start;
        this.markPosition = position;
        this.padding = 0;
    }

    // Makes the stream yield one extra zero byte past its end
    public void enablePadding() {
        padding = 1;
    }

    public int available() {
        return end - position;
    }

    /**
     * Does nothing, leaving the source open.
     */
    public void close() {
    }

    public void mark(int limit) {
        markPosition = position;
    }

    public int read() throws IOException {
        // The padding byte is given once; later reads return -1.
        if (position >= end) {
            if (padding > 0) {
                padding--;
                return 0;
            }
            return -1;
        }

        // Position is passed to seek before being bumped, so the source reads the byte at the old
        // position.
        source.seek(position++);
        return source.read();
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Example: start 10, end 14, position 12, padding on, length 8: avail is 3, two bytes come
        // from the source, then a zero is added and 3 is returned.
        int avail = available() + padding;

        if (avail <= 0) {
            return -1;
        }

        if (length > avail) {
            length = avail;
        }

        source.seek(position);
        // Only the view's own bytes come from the source; the padding byte follows them.
        int read = (available() > 0) ? source.read(buffer, offset, Math.min(length, available())) : 0;

        // The source can end before the view does.
        if (read < 0) {
            return -1;
        }

        position += read;

        if (read < length && available() <= 0 && padding > 0) {
            padding--;
            buffer[offset + read++] = 0;
        }

        return read;
    }

    public void reset() {
        position = markPosition;
    }

    public long skip(long bytes) {
        if (bytes > available()) {
            bytes = available();
        }

        position += bytes;
        return bytes;
    }

    /**
     * Like getPosition, offset counts from start; it is clamped into start..end.
     */
    public void seek(int offset) {
        offset += start;

        if (offset == position) {
            return;
        }

        if (offset < start) {
            offset = start;
        } else if (offset > end) {
            offset = end;
        }

        position = offset;
    }

    public int getPosition() {
        return position - start;
    }

    public int getLength() {
        return end - start;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ag");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
