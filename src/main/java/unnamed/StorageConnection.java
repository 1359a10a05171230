package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage that streams read and write: a byte array held in memory (BufferedConnection) or a file
 * (FileConnectionHandle).
 */
public interface StorageConnection {

    long getFreeMemory();

    long getTotalMemory();

    long getLength();

    void setLength(long value);

    String getPath();

    String getName();

    void sync();

    void flush();

    void close() throws IOException;

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    OutputStream openOutputStreamAt(long offset) throws IOException;
}
