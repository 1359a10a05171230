package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * Opens StorageConnections: through a ConnectionFactory where one is given, else on the phone's
 * file system.
 */
public final class Connector {

    static {
        MultiME.classLoaded("Connector");
    }

    public static StorageConnection open(ConnectionFactory factory, String url) throws IOException {
        if (factory != null) {
            return factory.openConnection(url, javax.microedition.io.Connector.READ_WRITE);
        }
        return new FileConnectionHandle(javax.microedition.io.Connector.open(url));
    }

    // The file URL of name in the folder that fileconn.dir.private names, such as
    // "file:///root/private/"; a directory's URL ends in "/"
    public static String resolve(String name, boolean directory) {
        return UA.getProperty("fileconn.dir.private") + name + (directory ? "/" : "");
    }

    // Deletes the file at path, such as "/root/private/spill", where it exists
    public static void release(String path) throws IOException {
        FileConnectionHandle file = new FileConnectionHandle(javax.microedition.io.Connector.open("file://" + path));

        if (file.exists()) {
            file.delete();
        }
        file.close();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Connector");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
