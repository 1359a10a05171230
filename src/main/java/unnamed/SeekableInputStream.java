/*
 * Base for input streams that can seek to an absolute offset and report their position and length.
 * markSupported is fixed at true, and mark and reset are left to subclasses. searchFor scans
 * forward byte by byte for a four-byte pattern and reports progress to an optional listener.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import multime.MultiME;

public abstract class SeekableInputStream extends InputStream {

    static {
        MultiME.classLoaded("ah");
    }

    public abstract void seek(int offset) throws IOException;

    public abstract int getPosition();

    public abstract int getLength() throws IOException;

    
    public final boolean markSupported() {
        return true;
    }

    // Scans forward for the first four bytes of pattern, then restores the stream position
    public final int searchFor(byte[] pattern, int offset, int length, int from, int to, ProgressListener progressListener) throws IOException {
        int position = getPosition();

        // A negative from starts at the current position; a negative to scans until no bytes
        // remain.
        if (from >= 0) {
            seek(from);
        }

        int startPos = -1;
        int counter = 0;
        int notify = 0;
        // Listener updates come every hundredth of the remaining bytes; with fewer than 100 bytes
        // left this is 0, so advance is never called.
        int progress = available() / 100;

        if (progressListener != null) {
            // The pattern needs at least four bytes; only pattern[0] to pattern[3] are compared.
            progressListener.setText(StringTable.get(581), StringUtil.concat("searching ", new String(pattern, 0, 4), " ..."));
            progressListener.setIndeterminate(false);
            progressListener.setValue(getPosition());
            progressListener.setMaximum(getPosition() + available());
            progressListener.refresh();

            if (progressListener.isCancelled()) {
                return -1;
            }
        }

        while (available() > 0) {
            byte read = (byte) read();

            // Example: pattern ABCD over AABCD: the second A breaks the match but restarts it, so
            // the result is 1.
            if (read == pattern[counter]) {
                if (startPos < 0) {
                    startPos = getPosition() - 1;
                }

                if (++counter >= 4) {
                    break;
                }
            } else {
                if (read == pattern[0]) {
                    // This byte starts a new match, so the next one is compared with pattern[1].
                    startPos = getPosition() - 1;
                    counter = 1;
                } else {
                    startPos = -1;
                    counter = 0;
                }
            }

            if (to >= 0 && getPosition() >= to) {
                break;
            }

            if (progressListener != null) {
                if (++notify == progress) {
                    progressListener.advance(notify);
                    notify = 0;
                    progressListener.refresh();
                }

                if (progressListener.isCancelled()) {
                    // Cancelling returns -1 at once, before the position is restored at the end.
                    return -1;
                }
            }
        }

        seek(position);
        // Returns where the four matched bytes start, or -1 when no whole match was read.
        return (counter >= 4) ? startPos : -1;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ah");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
