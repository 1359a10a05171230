/*
 * Reads a BufferedConnection's data straight from the shared array, using a private position and
 * mark. Before every operation, ensureDelegate checks whether the array was dropped in favour of a
 * delegate. If so, it opens the delegate's input once, skips to the current position, and passes
 * all later calls to that stream. Closing releases that stream and clears the connection's cached
 * input, so the next openInputStream starts again at 0.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public final class BufferedInput extends InputStream {

    private int position;   // Current position
    private int markPosition;   // Position of mark
    private final BufferedConnection connection;

    static {
        MultiME.classLoaded("ab");
    }

    public BufferedInput(BufferedConnection conn) throws IOException {
        this.connection = conn;
        this.position = 0;
        this.markPosition = 0;
        ensureDelegate();
    }

    // Switches to the delegate's stream once the buffer has been dropped
    private void ensureDelegate() throws IOException {
        // Needs connection.delegate to be set whenever the buffer is null; in the constructor
        // position is 0, so the delegate is read from its start.
        if (connection.buffer == null && connection.delegateInput == null) {
            connection.delegateInput = connection.delegate.openInputStream();
            StreamUtil.skip(connection.delegateInput, position);
        }
    }

    // ---[ InputStream interface ]-------------------------------------------

    public int available() throws IOException {
        ensureDelegate();
        return (connection.delegateInput != null) ? connection.delegateInput.available() : connection.size - position;
    }

    public void close() throws IOException {
        if (connection.delegateInput != null) {
            connection.delegateInput.close();
            connection.delegateInput = null;
        }

        connection.input = null;
    }

    public void mark(int limit) {
        // mark cannot throw, so if opening the delegate fails the mark is left unchanged.
        try {
            ensureDelegate();

            if (connection.delegateInput != null) {
                connection.delegateInput.mark(limit);
            } else {
                markPosition = position;
            }
        } catch (IOException ex) {
        }
    }

    public boolean markSupported() {
        try {
            ensureDelegate();
            // Buffer mode always supports marks; false comes only when opening the delegate fails.
            return (connection.delegateInput != null) ? connection.delegateInput.markSupported() : true;
        } catch (IOException ex) {
        }

        return false;
    }

    public int read() throws IOException {
        ensureDelegate();
        // Masking returns bytes as 0 to 255, so -1 can only mean the end of the data.
        return (connection.delegateInput != null) ? connection.delegateInput.read() : ((position < connection.size) ? (connection.buffer[position++] & 0xFF) : -1);
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        ensureDelegate();

        if (connection.delegateInput != null) {
            return connection.delegateInput.read(buffer, offset, length);
        } else {
            int avail = available();

            if (avail <= 0) {
                return -1;
            }

            // Copies at most what is left: with size 10, position 7 and length 5, three bytes are
            // copied and position becomes 10.
            if (length > avail) {
                length = avail;
            }

            UA.arraycopy(connection.buffer, position, buffer, offset, length);
            position += length;
            return length;
        }
    }

    public void reset() throws IOException {
        ensureDelegate();

        if (connection.delegateInput != null) {
            connection.delegateInput.reset();
        } else {
            position = markPosition;
        }
    }

    public long skip(long bytes) throws IOException {
        ensureDelegate();

        if (connection.delegateInput != null) {
            return connection.delegateInput.skip(bytes);
        }

        // Skips are clamped to the bytes left, so skipping past the end stops at size.
        if (bytes > available()) {
            bytes = available();
        }

        position += bytes;
        return bytes;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ab");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
