/*
 * Writes into a BufferedConnection's array from a private position, growing the array as needed
 * and raising the connection's size to the furthest byte written. Any RuntimeException during a
 * buffered write, including a failed growth, makes openDelegate move the data into a backing
 * connection. The write is then retried, and it and all later writes go to the delegate's stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

public final class BufferedOutput extends OutputStream {

    private int position;  // Write position
    private final BufferedConnection connection;

    static {
        MultiME.classLoaded("ac");
    }

    public BufferedOutput(BufferedConnection conn) throws IOException {
        this(conn, 0);
    }

    public BufferedOutput(BufferedConnection conn, int offset) throws IOException {
        this.connection = conn;

        // If the array was already dropped, writing starts on the delegate at offset at once.
        if (connection.buffer == null && connection.delegateOutput == null) {
            connection.delegateOutput = connection.delegate.openOutputStreamAt(offset);
        }

        // Position may start past size; size grows only when a write ends beyond it.
        this.position = offset;
    }

    public void close() throws IOException {
        if (connection.delegateOutput != null) {
            connection.delegateOutput.close();
            connection.delegateOutput = null;
        }

        connection.output = null;
    }

    public void flush() throws IOException {
        if (connection.delegateOutput != null) {
            connection.delegateOutput.flush();
        }
    }

    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Once openDelegate has set delegateOutput, the next pass takes the first branch and
        // returns.
        while (true) {
            if (connection.delegateOutput != null) {
                connection.delegateOutput.write(buffer, offset, length);
                return;
            }

            try {
                ensureCapacity(length);
                UA.arraycopy(buffer, offset, connection.buffer, position, length);
                position += length;

                if (position > connection.size) {
                    connection.size = position;
                }

                return;
            } catch (RuntimeException ex) {
                openDelegate();
                continue;
            }
        }
    }

    public void write(int value) throws IOException {
        while (true) {
            if (connection.delegateOutput != null) {
                connection.delegateOutput.write(value);
                return;
            }

            try {
                ensureCapacity(1);
                connection.buffer[position++] = (byte) value;

                if (position > connection.size) {
                    connection.size = position;
                }

                return;
            } catch (RuntimeException ex) {
                openDelegate();
                continue;
            }
        }
    }

    private void ensureCapacity(int extra) {
        if (position + extra > connection.buffer.length) {
            // Grows by expandStep, or doubles when it is zero or less, and takes the exact need if
            // that is larger: an array of 32, expandStep 0, position 30 and extra 100 give 64,
            // raised to 130.
            int newSize = connection.buffer.length + (connection.expandStep > 0 ? connection.expandStep : connection.buffer.length);

            if (position + extra > newSize) {
                newSize = position + extra;
            }

            try {
                byte[] newBuffer = new byte[newSize];
                UA.arraycopy(connection.buffer, 0, newBuffer, 0, position);
                connection.buffer = newBuffer;
            } catch (OutOfMemoryError ex) {
                // Turning OutOfMemoryError into a RuntimeException is what lets the write methods
                // catch it and fall back to the delegate.
                throw new RuntimeException("Failed to expand buffer from " + connection.buffer.length + " to " + newSize);
            }
        }
    }

    // Moves the buffered data into a backing connection when memory runs out
    private void openDelegate() throws IOException {
        if (connection.delegate == null) {
            connection.delegate = Connector.open(null, Connector.resolve(connection.url, false));
            // The delegate gets all size bytes from its start before the array is released, so the
            // written data carries over.
            connection.delegate.flush();

            OutputStream output = connection.delegate.openOutputStream();
            try {
                output.write(connection.buffer, 0, connection.size);
            } finally {
                output.close();
            }
            connection.buffer = null;
            UA.gc();
        }

        // Opened at this stream's position so the retried write lands where the buffered one would
        // have; a delegate that already exists is only reopened here.
        connection.delegateOutput = connection.delegate.openOutputStreamAt(position);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ac");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
