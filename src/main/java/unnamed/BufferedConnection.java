/*
 * Keeps a storage connection's data in a growable in-memory byte array, shared with BufferedInput
 * and BufferedOutput through the protected fields. When BufferedOutput runs out of memory, it
 * copies the bytes to a delegate connection and drops the array. From then on, length, memory
 * figures and new streams go to the delegate. Only one input stream and one output stream exist at
 * a time: they are cached here, and each stream clears its field when closed. Listing, deleting,
 * existence and modification-time queries always throw IOException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import multime.MultiME;

public final class BufferedConnection implements StorageConnection {

    protected int size;
    /**
     * Growth step in bytes; zero or less means the array grows by doubling and shrinks at a
     * quarter.
     */
    protected int expandStep;
    protected String url;
    protected StorageConnection delegate;
    protected byte[] buffer;
    protected InputStream input;
    protected OutputStream output;
    protected InputStream delegateInput;
    protected OutputStream delegateOutput;

    static {
        MultiME.classLoaded("aa");
    }

    public BufferedConnection(String url, int capacity, int expandStep) {
        this.url = url;

        // Capacity is raised to at least 32 bytes, so a request for 0 still gets a 32-byte array.
        if (capacity < 32) {
            capacity = 32;
        }

        this.buffer = new byte[capacity];
        this.expandStep = expandStep;
        this.size = 0;
    }

    public long getTime() {
        return UA.currentTimeMillis();
    }

    public long getLastModified(boolean mustBeCurrent) throws IOException {
        throw new IOException();
    }

    public long getFreeMemory() {
        return (delegate != null) ? delegate.getFreeMemory() : Runtime.getRuntime().freeMemory();
    }

    public long getTotalMemory() {
        return (delegate != null) ? delegate.getTotalMemory() : Runtime.getRuntime().totalMemory();
    }
    
    public long getLength() {
        return (delegate != null) ? delegate.getLength() : size;
    }

    public void setLength(long value) {
        if (delegate != null) {
            delegate.setLength(value);
        } else {
            size = (int) value;

            // Shrink the buffer when it is far larger than the data
            if (size < (expandStep > 0 ? (buffer.length - (expandStep << 1)) : (buffer.length / 4))) {
                // Example: with expandStep 1024, an 8192-byte array and a new size of 4000, 4000
                // is below 8192 - 2048, so the array becomes 5024 bytes; with expandStep 0, an
                // array of 1000 and a size of 200 give 200 < 250 and a 400-byte array.
                int newSize = size + (expandStep > 0 ? expandStep : size);

                if (newSize < 32) {
                    newSize = 32;
                }
                
                // If the smaller array cannot be allocated, the old one is kept and still holds
                // the data.
                try {
                    byte[] newBuffer = new byte[newSize];
                    UA.arraycopy(buffer, 0, newBuffer, 0, size);
                    buffer = newBuffer;
                } catch (OutOfMemoryError m) {
                }
                
            }
        }
    }

    public boolean isReadable() {
        return true;
    }

    public boolean isWritable() {
        return true;
    }

    public boolean isOpen() {
        return true;
    }

    public String getName() {
        return null;
    }

    public String getPath() {
        return null;
    }

    public String getEtag() {
        return null;
    }

    public boolean isDirectory() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    
    public Enumeration list() throws IOException {
        throw new IOException();
    }

    public Enumeration listChildren(String filter, boolean hidden) throws IOException {
        throw new IOException();
    }

    public boolean exists(String name) throws IOException {
        throw new IOException();
    }

    public void delete() throws IOException {
        throw new IOException();
    }

    public void setReadable(boolean readable) {
    }

    public void setWritable(boolean writable) {
    }

    public void setHidden(boolean hidden) {
    }

    public void sync() {
    }
    
    public void flush() {
    }

    private void ensureOpen() throws IOException {
        // The connection counts as closed only when both are gone; after the fallback the array is
        // null but the delegate is set.
        if (buffer == null && delegate == null) {
            throw new IOException("Connection is closed");
        }
    }

    public InputStream openInputStream() throws IOException {
        ensureOpen();

        if (input == null) {
            input = new BufferedInput(this);
        }

        return input;
    }

    public DataInputStream openDataInput() throws IOException {
        // Each call wraps the same cached input stream, so several DataInputStreams share one read
        // position.
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        ensureOpen();

        if (output == null) {
            output = new BufferedOutput(this);
        }

        return output;
    }

    
    public OutputStream openOutputStreamAt(long offset) throws IOException {
        ensureOpen();

        // An output stream that is already open is returned unchanged at its own position, and
        // offset is not applied.
        if (output == null) {
            output = new BufferedOutput(this, (int) offset);
        }

        return output;
    }

    public DataOutputStream openDataOutput() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() throws IOException {
        // Closing the streams first clears input and output through their close methods. Then the
        // delegate is released by path plus name, synced and closed, and the array is dropped,
        // after which ensureOpen throws.
        if (input != null) {
            input.close();
        }

        if (output != null) {
            output.close();
        }

        if (delegate != null) {
            Connector.release(delegate.getPath() + delegate.getName());
            delegate.sync();
            delegate.close();
            delegate = null;
        }

        buffer = null;
        UA.gc();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("aa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
