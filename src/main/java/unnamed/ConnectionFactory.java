/*
 * Abstract source of storage connections: subclasses open a connection for a location and mode,
 * create a file or directory by name, and shut down.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public abstract class ConnectionFactory {

    static {
        MultiME.classLoaded("ad");
    }

    public abstract StorageConnection openConnection(String location, int mode);

    public abstract void createFile(String name, boolean isDir) throws IOException;

    public abstract void shutdown() throws IOException;

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ad");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
