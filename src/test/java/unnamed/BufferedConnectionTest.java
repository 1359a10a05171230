/*
 * Checks BufferedConnection both as a growing in-memory array and after it moves its data into a
 * file in the private folder because the array can't grow. The tests read the package-visible
 * buffer field to see its size, contents, and whether it was given up.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferedConnectionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Byte i holds from + i cut to 8 bits, so bytes(0, 100)[51] is 51. SeekableStreamTest reuses
     * it as known content.
     */
    static byte[] bytes(int from, int count) {
        byte[] data = new byte[count];
        for (int i = 0; i < count; i++) {
            data[i] = (byte) (from + i);
        }
        return data;
    }

    @Test
    public void keepsDataInMemory() throws IOException {
        BufferedConnection connection = new BufferedConnection("memory", 16, 0);
        OutputStream output = connection.openOutputStream();
        output.write(bytes(0, 99));
        output.write(99);
        output.close();
        assertEquals(100, connection.getLength());

        InputStream input = connection.openInputStream();
        assertEquals(0, input.read());
        // The mark is taken at position 1. Skip moves to 11, so the read gives 11, and reset goes
        // back to 1.
        input.mark(0);
        assertEquals(10, input.skip(10));
        assertEquals(11, input.read());
        input.reset();
        assertEquals(1, input.read());
        input.close();

        // Writing at offset 50 overwrites only byte 50: the length stays 100 and byte 51 keeps its
        // value.
        output = connection.openOutputStreamAt(50);
        output.write(0xFF);
        output.close();
        assertEquals(100, connection.getLength());
        assertEquals((byte) 0xFF, connection.buffer[50]);
        assertEquals(51, connection.buffer[51]);

        connection.setLength(10);
        assertEquals(32, connection.buffer.length);
        byte[] kept = new byte[20];
        // After setLength(10), a 20-byte read gets only the 10 bytes kept.
        assertEquals(10, connection.openInputStream().read(kept));

        connection.close();
        try {
            connection.openInputStream();
            fail("a closed connection opens no stream");
        } catch (IOException expected) {
        }
    }

    @Test
    public void spillsIntoAFileWhenTheBufferCannotGrow() throws IOException {
        File privateDir = folder.newFolder("private");
        // Connector.resolve("spill", false) puts this folder URL in front of "spill", so the
        // spilled data should land in privateDir/spill.
        System.setProperty("fileconn.dir.private", "file://" + privateDir.getPath() + "/");
        File spill = new File(privateDir, "spill");

        // Growing the 32-byte buffer by this step asks for an array no VM can make
        BufferedConnection connection = new BufferedConnection("spill", 32, Integer.MAX_VALUE - 32);
        OutputStream output = connection.openOutputStream();
        output.write(bytes(0, 20));
        // 20 bytes fit in the 32-byte buffer, so no file exists yet.
        assertFalse(spill.exists());
        // 60 bytes no longer fit, and growth fails, so the data moves to the file.
        output.write(bytes(20, 40));
        output.write(60);
        output.close();

        // Once spilled, the array is dropped and the file holds all 61 bytes.
        assertNull(connection.buffer);
        assertEquals(61, spill.length());
        assertEquals(61, connection.getLength());

        byte[] read = new byte[61];
        DataInputStream input = new DataInputStream(connection.openInputStream());
        input.readFully(read);
        assertArrayEquals(bytes(0, 61), read);
        assertEquals(-1, input.read());

        connection.close();
        // Closing deletes the spill file.
        assertFalse(spill.exists());
    }
}
