/*
 * Compares the package's Adler32 and Crc32 with known results: the standard check values of both
 * sums for the ASCII digits 1 to 9, and java.util.zip's Adler-32 over a long run of 0xFF bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChecksumTest {

    private static final byte[] CHECK = "123456789".getBytes();

    @Test
    public void adler32OfTheCheckString() {
        Adler32 adler = new Adler32();
        adler.update(CHECK, 0, CHECK.length);
        assertEquals(0x091E01DEL, adler.getValue());
    }

    @Test
    public void adler32OverSeveralBlocksOfHighBytes() {
        // 10000 bytes of 0xFF drive both Adler sums past the modulus 65521 many times, so the
        // result rests on the reduction being right over many blocks.
        byte[] data = new byte[10000];
        java.util.Arrays.fill(data, (byte) 0xFF);
        Adler32 adler = new Adler32();
        adler.update(data, 0, data.length);

        java.util.zip.Adler32 reference = new java.util.zip.Adler32();
        reference.update(data);
        assertEquals(reference.getValue(), adler.getValue());
    }

    @Test
    public void crc32OfTheCheckStringInOneUpdateOrTwo() {
        Crc32 crc = new Crc32();
        crc.update(CHECK);
        assertEquals(0xCBF43926L, crc.getValue());

        // Splitting the input into bytes 0 to 3 and 4 to 8 must give the same CRC as one update.
        crc.reset();
        crc.update(CHECK, 0, 4);
        crc.update(CHECK, 4, 5);
        assertEquals(0xCBF43926L, crc.getValue());
    }
}
