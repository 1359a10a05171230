/*
 * Checks Utf8Reader on one-, two- and three-byte characters, and the live array behind
 * ExposedByteArrayOutputStream. It also checks NamedItem equality and text, and the properties and
 * random numbers UA answers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The UTF-8 reader, the exposed byte array stream, named items and the user agent's properties.
 */
public class TextAndItemsTest {

    @Test
    public void readsOneTwoAndThreeByteCharacters() throws IOException {
        // Six bytes hold three characters of one, two and three bytes.
        byte[] utf8 = {'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC};
        Utf8Reader reader = new Utf8Reader(new ByteArrayInputStream(utf8));
        char[] read = new char[5];
        // Reading at offset 1 with room for 4 fills slots 1 to 3 and answers 3. At the end, read
        // answers -1.
        assertEquals(3, reader.read(read, 1, 4));
        assertEquals("a\u00e9\u20ac", new String(read, 1, 3));
        assertEquals(-1, reader.read(read, 0, 5));
    }

    @Test
    public void exposesTheLiveBufferAndCount() {
        ExposedByteArrayOutputStream output = new ExposedByteArrayOutputStream(8);
        output.write(7);
        output.write(9);
        // getBuffer is the live array, so the change to byte 0 and the count cut to 1 show in
        // toByteArray as {5}.
        byte[] buffer = output.getBuffer();
        buffer[0] = 5;
        output.setCount(1);
        assertArrayEquals(new byte[] {5}, output.toByteArray());
    }

    @Test
    public void namedItemsAreEqualByNameAndClass() {
        NamedItem item = new NamedItem("page");
        item.setKind(3);
        // The kind is ignored: equality goes by name and exact class, so an anonymous subclass
        // with the same name differs. The hash is the name's hash.
        assertEquals(new NamedItem("page"), item);
        assertEquals("page".hashCode(), item.hashCode());
        assertNotEquals(new NamedItem("other"), item);
        assertNotEquals(new NamedItem("page") { }, item);
        assertFalse(item.equals(null));
        assertTrue(item.toString().endsWith("][unnamed.NamedItem] page"));
    }

    @Test
    public void thePlatformPropertyComesFromSphone() {
        // The platform comes as the very object in sphone[0]. Other keys, such as java.version,
        // match the system properties.
        assertSame(UA.sphone[0], UA.getProperty("microedition.platform"));
        assertEquals(System.getProperty("java.version"), UA.getProperty("java.version"));
    }

    @Test
    public void randomAnswersEveryValueFromMinToMax() {
        // Slots 0 and 7 catch a value just outside 1..6. 1000 draws leave each of the six values
        // seen.
        boolean[] seen = new boolean[8];
        for (int i = 0; i < 1000; i++) {
            seen[UA.random(1, 6)] = true;
        }
        assertArrayEquals(new boolean[] {false, true, true, true, true, true, true, false}, seen);
    }
}
