/*
 * Computes the CRC-32 checksum with the reflected polynomial 0xEDB88320, using a 256-entry table
 * built in staticClinitSuperClone. Each instance keeps one running value that update extends chunk
 * by chunk. update needs the table, which staticSuperCleaningRoutine drops and
 * staticClinitSuperClone rebuilds.
 */
package unnamed;

public final class Crc32 {

    static { staticClinitSuperClone(); }
    // fields
    private int crc = 0;
    // tables
    private static int[] crcTable;

    // methods

    public final long getValue() {
        // Masking to a long gives the unsigned 32-bit result.
        return crc & 0xFFFFFFFFL;
    }

    public final void reset() {
        crc = 0;
    }

    public final void update(byte[] buf, int off, int len) {
        // The stored value is kept inverted, so inverting on entry and exit gives the all-ones
        // preset and final XOR while chained calls still continue correctly.
        int c   = ~crc;
        while (--len >= 0) {
            c = crcTable[(c ^ buf[off++]) & 0xFF] ^ (c >>> 8);
        }
        crc = ~c;
    }

    public final void update(byte[] buf) {
        update(buf, 0, buf.length);
    }

    public static void staticSuperCleaningRoutine() {
        crcTable = null;
    }
    public static void staticClinitSuperClone() {
        multime.MultiME.classLoaded("b");
        // Make the table for a fast CRC. 
        int[] crc_table = new int[256];
        for (int n = 0; n < 256; n++) {
            int c = n;
            int k = 8;
            while (--k >= 0)
                if ((c & 1) != 0)
                    c = 0xedb88320 ^ (c >>> 1);
                else
                    c = c >>> 1;
            crc_table[n] = c;
        }
        crcTable = crc_table;
    }
}
