package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public final class StreamUtil {

    static {
        MultiME.classLoaded("StreamUtil");
    }

    // InputStream.skip may skip fewer bytes than asked; this goes on until all are skipped or the
    // stream ends
    public static void skip(InputStream stream, long bytes) throws IOException {
        while (bytes > 0) {
            long skipped = stream.skip(bytes);

            if (skipped <= 0) {
                if (stream.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            bytes -= skipped;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("StreamUtil");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
