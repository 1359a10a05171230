// Stand-in for the Siemens phones' file API: a connection to one file or folder of the phone's
// file system, here a java.io.File named by the URL's path ("file:///tmp/a/b" is /tmp/a/b).
// No member declares a checked exception: a step that fails throws an unchecked one.
package com.siemens.mp.io.file;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connection;

public class FileConnection implements Connection {

    private String url;
    private File file;

    public FileConnection(String url) {
        this.url = url;
        this.file = new File(url.substring("file://".length()));
    }

    // The connection holds nothing open: each stream is closed by whoever reads or writes it
    public void close() {
    }

    public InputStream openInputStream() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public DataInputStream openDataInputStream() {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() {
        return openOutputStream(0);
    }

    // Writes over the file from offset on, creating it where it is missing
    public OutputStream openOutputStream(long offset) {
        try {
            return Channels.newOutputStream(new RandomAccessFile(file, "rw").getChannel().position(offset));
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public DataOutputStream openDataOutputStream() {
        return new DataOutputStream(openOutputStream());
    }

    public long totalSize() {
        return file.getAbsoluteFile().getParentFile().getTotalSpace();
    }

    public long availableSize() {
        return file.getAbsoluteFile().getParentFile().getUsableSpace();
    }

    public long directorySize(boolean includeSubdirs) {
        return sizeOf(file, includeSubdirs);
    }

    private static long sizeOf(File folder, boolean includeSubdirs) {
        long size = 0;
        File[] files = folder.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                size += files[i].length();
            } else if (includeSubdirs) {
                size += sizeOf(files[i], true);
            }
        }
        return size;
    }

    public long fileSize() {
        return file.length();
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean canWrite() {
        return file.canWrite();
    }

    public boolean isHidden() {
        return file.isHidden();
    }

    public void setReadable(boolean readable) {
        check(file.setReadable(readable), "setReadable");
    }

    public void setWritable(boolean writable) {
        check(file.setWritable(writable), "setWritable");
    }

    // This file system has no hidden flag: a name that starts with a dot is what hides a file
    public void setHidden(boolean hidden) {
    }

    public Enumeration list() {
        return list("*", false);
    }

    // Names matching filter, where * stands for any run of characters; a folder's name ends in /
    public Enumeration list(String filter, boolean includeHidden) {
        String[] names = file.list();
        check(names != null, "list");
        Arrays.sort(names);
        String pattern = "\\Q" + filter.replace("*", "\\E.*\\Q") + "\\E";
        Vector found = new Vector();
        for (int i = 0; i < names.length; i++) {
            File entry = new File(file, names[i]);
            if ((includeHidden || !entry.isHidden()) && names[i].matches(pattern)) {
                found.addElement(entry.isDirectory() ? names[i] + "/" : names[i]);
            }
        }
        return found.elements();
    }

    public void create() {
        try {
            check(file.createNewFile(), "create");
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public void mkdir() {
        check(file.mkdir(), "mkdir");
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public void delete() {
        check(file.delete(), "delete");
    }

    // Renames within the same folder; the connection then names the renamed file
    public void rename(String newName) {
        File renamed = new File(file.getAbsoluteFile().getParentFile(), newName);
        check(file.renameTo(renamed), "rename");
        url = url.substring(0, nameStart()) + newName;
        file = renamed;
    }

    public void truncate(long size) {
        try {
            RandomAccessFile data = new RandomAccessFile(file, "rw");
            data.setLength(size);
            data.close();
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    // The URL's last part, "b" in "file:///tmp/a/b" and "c/" in "file:///tmp/a/c/"
    public String getName() {
        return url.substring(nameStart());
    }

    // The folder's path without the scheme, "/tmp/a/" in "file:///tmp/a/b"
    public String getPath() {
        return url.substring("file://".length(), nameStart());
    }

    public String getURL() {
        return url;
    }

    public long lastModified() {
        return file.lastModified();
    }

    private int nameStart() {
        return url.lastIndexOf('/', url.length() - 2) + 1;
    }

    private void check(boolean done, String step) {
        if (!done) {
            throw new IllegalStateException(step + " failed: " + url);
        }
    }
}
