/*
 * Checks ConnectionInputStream over a BufferedConnection: seeking, marking, skipping and short
 * reads. It also checks SubrangeInputStream, a window of length bytes from a start offset in such
 * a stream, with its optional zero byte after the window's end. The pattern search is checked for
 * where it finds a match, restoring the position, reporting to a ProgressListener and stopping on
 * cancel. The stream helper fills a connection sized exactly to its data, so each test knows every
 * byte.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

/**
 * ConnectionInputStream over a BufferedConnection, views of part of it, and the pattern search.
 */
public class SeekableStreamTest {

    /**
     * The buffer is made as large as the data, with a growth step of 0, and the stream starts at
     * position 0.
     */
    static ConnectionInputStream stream(byte[] data) throws IOException {
        BufferedConnection connection = new BufferedConnection("memory", data.length, 0);
        OutputStream output = connection.openOutputStream();
        output.write(data);
        output.close();
        return new ConnectionInputStream(connection);
    }

    @Test
    public void seeksMarksAndSkipsOverAConnection() throws IOException {
        // seek(40) reads 40. seek(10) reads 10 and leaves position 11, where the mark is set.
        // skip(5) then reads 16, and reset returns to 11. seek(500) stops at the length, 100,
        // where read answers -1.
        ConnectionInputStream input = stream(BufferedConnectionTest.bytes(0, 100));
        input.seek(40);
        assertEquals(40, input.read());
        input.seek(10);
        assertEquals(10, input.read());
        input.mark(0);
        assertEquals(5, input.skip(5));
        assertEquals(16, input.read());
        input.reset();
        assertEquals(11, input.getPosition());
        assertEquals(11, input.read());
        input.seek(500);
        assertEquals(100, input.getPosition());
        assertEquals(-1, input.read());
    }

    @Test
    public void aShortReadFromTheConnectionCountsOnlyItsBytes() throws IOException {
        // The proxy forwards every call to the memory connection except openInputStream, whose
        // stream returns at most three bytes per block read.
        StorageConnection memory = stream(BufferedConnectionTest.bytes(0, 100)).getSource();
        // the connection's stream gives at most three bytes a read
        StorageConnection source = (StorageConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { StorageConnection.class },
                (proxy, method, args) -> !method.getName().equals("openInputStream") ? method.invoke(memory, args)
                        : new FilterInputStream((InputStream) method.invoke(memory, args)) {
                            public int read(byte[] b, int off, int len) throws IOException {
                                return super.read(b, off, Math.min(len, 3));
                            }
                        });
        ConnectionInputStream input = new ConnectionInputStream(source);
        // Asking for 10 bytes gets 3, and the position counts only those 3, so the next single
        // read gives byte 3.
        assertEquals(3, input.read(new byte[10], 0, 10));
        assertEquals(3, input.getPosition());
        assertEquals(3, input.read());
    }

    @Test
    public void aSubrangeIsAViewWithItsPaddingByte() throws IOException {
        // The view covers source bytes 20 to 29. Padding adds one zero byte after them.
        SubrangeInputStream view = new SubrangeInputStream(stream(BufferedConnectionTest.bytes(0, 100)), 20, 10);
        view.enablePadding();
        assertEquals(10, view.getLength());
        assertEquals(20, view.read());
        // The mark is at view position 1. skip(3) then reads 24. After reset, reads run 21 to 29,
        // then the padding 0, then -1.
        view.mark(0);
        assertEquals(3, view.skip(3));
        assertEquals(24, view.read());
        view.reset();
        for (int i = 21; i < 30; i++) {
            assertEquals(i, view.read());
        }
        assertEquals(0, view.read());
        assertEquals(-1, view.read());
    }

    @Test
    public void aSubrangeSeeksFromItsStartAndPadsBlockReads() throws IOException {
        SubrangeInputStream view = new SubrangeInputStream(stream(BufferedConnectionTest.bytes(0, 100)), 20, 10);
        // Seeks count from the view's start, so seek(5) reads source byte 25.
        view.seek(5);
        assertEquals(25, view.read());
        view.seek(2);
        // The pattern isn't in the view, so the search answers -1 and the position goes back to 2.
        assertEquals(-1, view.searchFor("PK\3\4".getBytes(), 0, 4, -1, -1, null));
        assertEquals(2, view.getPosition());

        byte[] read = new byte[20];
        view.seek(0);
        view.enablePadding();
        // A 20-byte block read gives the view's 10 bytes plus the zero padding byte, 11 in all.
        // The next read answers -1.
        assertEquals(11, view.read(read, 0, 20));
        assertArrayEquals(BufferedConnectionTest.bytes(20, 10), Arrays.copyOf(read, 10));
        assertEquals(0, read[10]);
        assertEquals(-1, view.read(read, 0, 20));

        // the source ends where the view ends
        view = new SubrangeInputStream(stream(BufferedConnectionTest.bytes(0, 30)), 20, 10);
        view.enablePadding();
        // read[10] is set to 1 first, so finding 0 there proves the padding byte was written even
        // though the source ends exactly where the view ends.
        read[10] = 1;
        assertEquals(11, view.read(read, 0, 20));
        assertEquals(0, read[10]);

        // the view reaches past its source's end
        view = new SubrangeInputStream(stream(BufferedConnectionTest.bytes(0, 30)), 25, 10);
        view.enablePadding();
        // View position 5 is source byte 30, the source's end, so the read answers -1 and the
        // position stays 5.
        view.seek(5);
        assertEquals(-1, view.read(read, 0, 5));
        assertEquals(5, view.getPosition());
    }

    /**
     * Keeps the last text, the maximum, the sum of every advance and a cancel flag that the tests
     * set.
     */
    static class Progress implements ProgressListener {
        String text;
        long maximum, advanced;
        boolean cancelled;

        public void setText(String title, String text) { this.text = text; }
        public void setIndeterminate(boolean indeterminate) { }
        public void setValue(long value) { }
        public void setMaximum(long maximum) { this.maximum = maximum; }
        public void advance(long amount) { advanced += amount; }
        public void refresh() { }
        public boolean isCancelled() { return cancelled; }
    }

    @Test
    public void searchesForAPatternAndReportsProgress() throws IOException {
        // 300 zero bytes with the pattern at offset 250. The search starts with the position at 7.
        byte[] data = new byte[300];
        System.arraycopy("PK\3\4".getBytes(), 0, data, 250, 4);
        ConnectionInputStream input = stream(data);
        input.seek(7);
        Progress progress = new Progress();

        // The match is answered as offset 250, and the stream goes back to position 7. The search
        // labels its progress with the pattern, sets the maximum to the 300-byte length and
        // advances at least 200.
        assertEquals(250, input.searchFor("PK\3\4".getBytes(), 0, 4, 0, -1, progress));
        assertEquals(7, input.getPosition());
        assertEquals("searching PK\3\4 ...", progress.text);
        assertEquals(300, progress.maximum);
        assertTrue(progress.advanced >= 200);

        // Once cancelled, the search gives up with -1.
        progress.cancelled = true;
        assertEquals(-1, input.searchFor("PK\3\4".getBytes(), 0, 4, 0, -1, progress));
        // With 100 as the fifth argument, the match at 250 isn't found.
        assertEquals(-1, input.searchFor("PK\3\4".getBytes(), 0, 4, 0, 100, null));
    }

    @Test
    public void aMatchRestartsOnTheFirstByteAndMustBeWhole() throws IOException {
        // At offset 2, 'P' matches and the next 'P' fails against 'K'. That 'P' at 3 must itself
        // be tried as a start, giving 3.
        assertEquals(3, stream("xxPPK\3\4yy".getBytes()).searchFor("PK\3\4".getBytes(), 0, 4, 0, -1, null));
        // "PK" at the very end is only half the pattern, so nothing is found.
        assertEquals(-1, stream("xxxxxPK".getBytes()).searchFor("PK\3\4".getBytes(), 0, 4, 0, -1, null));
    }
}
