/*
 * Gives a StorageConnection's input stream a position of its own, so it can seek, mark and reset.
 * Its end comes from source.getLength, not from the stream. Forward moves skip ahead. Backward
 * moves rewind to the start, by the stream's own reset when it supports marks or by reopening it,
 * and then skip forward. After close, the calls that check state throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public final class ConnectionInputStream extends SeekableInputStream {

    private StorageConnection source;
    private InputStream stream;
    private int position;
    private int markPosition;
    private boolean supportsMark;

    static {
        MultiME.classLoaded("af");
    }

    public ConnectionInputStream(StorageConnection source) throws IOException {
        close();
        this.source = source;
        ensureOpen();

        int savedPosition = position;
        position = 0;
        stream = this.source.openInputStream();

        // A mark at the very start, with a limit of the whole length plus 256, lets seek rewind
        // with reset instead of reopening.
        if (supportsMark = stream.markSupported()) {
            stream.mark(available() + 256);
        }

        // Position is still 0 here, so this seek returns at once.
        seek(savedPosition);
        this.position = 0;
        this.markPosition = 0;
    }

    public StorageConnection getSource() {
        return source;
    }

    private void ensureOpen() throws IOException {
        if (source == null) {
            throw new IOException("Stream is closed");
        }
    }

    private void ensureReady() throws IOException {
        ensureOpen();

        if (stream == null) {
            throw new IOException("Stream is paused");
        }
    }

    public int available() throws IOException {
        ensureReady();
        return (int) (source.getLength() - position);
    }

    public void close() throws IOException {
        
        if (stream != null) {
            stream.close();
            stream = null;
        }

        source = null;
    }

    public void mark(int limit) {
        // The limit is not needed, since reset works through seek.
        markPosition = position;
    }

    
    public int read() throws IOException {
        ensureReady();

        if (available() <= 0) {
            return -1;
        }

        position++;
        return stream.read();
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        ensureReady();

        int avail = available();

        if (avail <= 0) {
            return -1;
        }

        if (length > avail) {
            length = avail;
        }

        // The underlying stream may return fewer bytes than asked for.
        length = stream.read(buffer, offset, length);

        // A -1 from the stream is returned as is, without moving position.
        if (length > 0) {
            position += length;
        }
        return length;
    }

    public void reset() throws IOException {
        ensureReady();
        seek(markPosition);
    }

    public long skip(long bytes) throws IOException {
        ensureReady();

        // Clamped to what source.getLength says is left.
        if (bytes > available()) {
            bytes = available();
        }

        StreamUtil.skip(stream, bytes);
        position += bytes;
        return bytes;
    }

    public void seek(int offset) throws IOException {
        ensureReady();

        if (offset == position) {
            return;
        }

        // Offsets are clamped into 0 to length, so seeking to -5 goes to 0.
        if (offset < 0) {
            offset = 0;
        } else if (offset > getLength()) {
            offset = getLength();
        }

        // Going backwards needs a rewind to the start of the stream
        if (offset < position) {
            // Example: from position 100, seek(40) rewinds to 0 and skips 40, while seek(150) just
            // skips 50.
            if (supportsMark) {
                stream.reset();
            } else {
                stream.close();
                stream = source.openInputStream();
            }
            StreamUtil.skip(stream, offset);
        } else {
            StreamUtil.skip(stream, offset - position);
        }

        position = offset;
    }

    public int getPosition() {
        return position;
    }

    public int getLength() throws IOException {
        ensureReady();
        return (int) source.getLength();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("af");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
