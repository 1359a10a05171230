/*
 * Adapts a Siemens file connection to the StorageConnection interface, passing each call straight
 * to the wrapped connection. Where the names differ, the method is renamed on the way through,
 * such as makeDirectory to mkdir, getLength to fileSize, setLength to truncate and getTotalMemory
 * to totalSize. The handle holds one connection for its whole life, so after close every later
 * call still goes to that same closed connection.
 */
package unnamed;

import com.siemens.mp.io.file.FileConnection;

import javax.microedition.io.Connection;

public final class FileConnectionHandle
implements StorageConnection {

    static { multime.MultiME.classLoaded("aw"); }
    // fields
    private FileConnection connection;

    // methods
    public FileConnectionHandle(Connection connection){ 
        // Any Connection is accepted but cast at once, so an object that is not this
        // FileConnection fails here with a ClassCastException rather than on first use.
        this.connection=(FileConnection) connection;
    }

    public final void close() {
        connection.close();
    }

    public final java.io.InputStream openInputStream() {
        return connection.openInputStream();
    }

    public final java.io.DataInputStream openDataInputStream() {
        return connection.openDataInputStream();
    }

    public final java.io.OutputStream openOutputStream() {
        return connection.openOutputStream();
    }

    public final java.io.DataOutputStream openDataOutputStream() {
        return connection.openDataOutputStream();
    }

    public final long getTotalMemory() {
        return connection.totalSize();
    }

    public final long getFreeMemory() {
        return connection.availableSize();
    }

    public final long getDirectorySize(boolean includeSubdirs) {
        // The flag is passed on unchanged and decides whether nested directories count toward the
        // size.
        return connection.directorySize(includeSubdirs);
    }

    public final long getLength() {
        return connection.fileSize();
    }

    public final boolean canRead() {
        return connection.canRead();
    }

    public final boolean canWrite() {
        return connection.canWrite();
    }

    public final boolean isHidden() {
        return connection.isHidden();
    }

    public final void setReadable(boolean readable) {
        connection.setReadable(readable);
    }

    public final void setWritable(boolean writable) {
        connection.setWritable(writable);
    }

    public final void setHidden(boolean hidden) {
        connection.setHidden(hidden);
    }

    public final java.util.Enumeration list() {
        return connection.list();
    }

    public final java.util.Enumeration listFiltered(String filter, boolean includeHidden) {
        // The filter and the hidden flag go to the connection's two-argument list.
        return connection.list(filter, includeHidden);
    }

    public final void create() {
        connection.create();

    }

    public final void makeDirectory() {
        connection.mkdir();
    }

    public final boolean exists() {
        return connection.exists();
    }

    public final boolean isDirectory() {
        return connection.isDirectory();
    }

    public final void delete() {
        connection.delete();
    }

    public final boolean rename(String newName) {
        // The return value is always true; a rename that does not succeed can only show up as
        // whatever the connection throws.
        connection.rename(newName);
        return true;
    }

    public final void setLength(long size) {
        // A new length is applied through truncate.
        connection.truncate(size);
    }

    public final String getName() {
        return connection.getName();
    }

    public final String getPath() {
        return connection.getPath();
    }

    // A file has nothing held back to sync or flush
    public final void sync() {
    }

    public final void flush() {
    }

    public final String getURL() {
        return connection.getURL();
    }

    public final long lastModified() {
        return connection.lastModified();
    }

    public final java.io.OutputStream openOutputStreamAt(long offset) {
        // The offset goes to the connection, so writing starts at that byte position in the file.
        return connection.openOutputStream(offset);
    }

    public static void staticSuperCleaningRoutine() {
    }
    public static void staticClinitSuperClone() {
        multime.MultiME.classLoaded("aw");
    }
}
