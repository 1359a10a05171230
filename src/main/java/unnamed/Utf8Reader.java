/*
 * Decodes a UTF-8 byte stream into chars, reading the source one byte at a time with no buffering,
 * and close also closes the source. Lead bytes below 0x80 give one char, from 0xE0 up are decoded
 * as three-byte forms, and the rest as two-byte forms.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads UTF-8 streams and translates them into character streams.
 */

public final class Utf8Reader
extends java.io.Reader {

    static { multime.MultiME.classLoaded("ax"); }
    // fields
    private java.io.InputStream source;

    public Utf8Reader(java.io.InputStream source) {
        this.source = source;
    }

    public final void close() throws IOException {
        source.close();
    }

    public final int read(char[] buf, int off, int len) throws IOException {
        int count = 0;
        while (count < len) {			
            int b;
            if ((b = source.read()) < 0) {
                // At end of stream, a call that stored nothing returns -1; otherwise it returns
                // the chars already stored.
                return count == 0 ? -1 : count;
            }

            int c;
            if ((c = b & 0xFF) < 0x80) {
                 buf[off] = (char)(c);
            } else if (c >= 0xe0) {  // 1110xxxx 10xxxxxx 10xxxxxx
                // For example, the bytes E2 82 AC give (2<<12) + (2<<6) + 0x2C = 0x20AC.
                buf[off] = (char)(((c & 0xf) << 12) + 
                                  ((source.read() & 0x3f) << 6) + 
                                   (source.read() & 0x3f));
            } else {                 // 110xxxxx 10xxxxxx
                buf[off] = (char)(((c & 0x1f) << 6) + (source.read() & 0x3f));

            }
            
            ++count; ++off;
        }
        // Reaching this point means the loop filled all len chars.
        return len;
    }
    public static void staticSuperCleaningRoutine() {
    }
    public static void staticClinitSuperClone() {
        multime.MultiME.classLoaded("ax");
    }
}
