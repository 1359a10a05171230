/*
 * Drives the FileConnectionHandle that Connector.open returns when no factory is given, over a
 * temporary folder. It makes a folder, writes, overwrites in place, truncates, lists with filters,
 * sizes the folder, renames and deletes. A failed step surfaces as an unchecked exception, which
 * the last check expects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileConnectionHandleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileConnectionHandle open(String name) throws IOException {
        return (FileConnectionHandle) Connector.open(null, "file://" + folder.getRoot().getPath() + "/" + name);
    }

    /**
     * Each name is followed by one space, so the expected strings end in a space.
     */
    private static String names(Enumeration names) {
        String all = "";
        while (names.hasMoreElements()) {
            all += names.nextElement() + " ";
        }
        return all;
    }

    @Test
    public void worksOnThePhonesFiles() throws IOException {
        FileConnectionHandle dir = open("docs/");
        assertFalse(dir.exists());
        dir.makeDirectory();
        assertTrue(dir.isDirectory());

        FileConnectionHandle file = open("docs/a.txt");
        file.create();
        OutputStream output = file.openOutputStream();
        output.write("hello world".getBytes());
        output.close();
        // "earth" written at offset 6 over "hello world" gives "hello earth", and the length stays
        // 11.
        output = file.openOutputStreamAt(6);
        output.write("earth".getBytes());
        output.close();
        assertEquals(11, file.getLength());
        // Truncating to 5 leaves "hello", so a 20-byte read returns 5.
        file.setLength(5);
        byte[] read = new byte[20];
        InputStream input = file.openInputStream();
        assertEquals(5, input.read(read));
        input.close();
        assertEquals("hello", new String(read, 0, 5));
        // The temporary root differs on each run, so only the last six characters, the file's
        // folder, are compared.
        assertEquals("/docs/", file.getPath().substring(file.getPath().length() - 6));
        assertEquals("a.txt", file.getName());

        open("docs/b.dat").create();
        open("docs/.hidden").create();
        open("docs/sub/").makeDirectory();
        // The dot-named file counts as hidden here and is left out. Names come sorted, with the
        // folder's name ending in "/".
        assertEquals("a.txt b.dat sub/ ", names(dir.list()));
        assertEquals("a.txt ", names(dir.listFiltered("*.txt", false)));
        assertEquals(".hidden ", names(dir.listFiltered(".*", true)));
        // Without subfolders, only a.txt's 5 bytes count: b.dat and .hidden are empty, and sub is
        // skipped.
        assertEquals(5, dir.getDirectorySize(false));
        assertTrue(dir.getTotalMemory() >= dir.getFreeMemory());

        // After the rename, the same handle names c.txt, and a.txt is gone.
        assertTrue(file.rename("c.txt"));
        assertEquals("c.txt", file.getName());
        assertTrue(file.exists());
        assertFalse(open("docs/a.txt").exists());
        file.delete();
        assertFalse(file.exists());
        try {
            file.delete();
            fail("deleting a missing file throws");
        } catch (RuntimeException expected) {
        }
    }
}
