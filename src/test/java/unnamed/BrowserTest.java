/*
 * Starts the MIDlet headless under MicroEmulator, and drives BacklightController directly. Each
 * test sends System.out into a buffer, and lastLight reads the newest printed line to see what the
 * light did. After each test the light is stopped before the console is restored, so anything the
 * stop prints still lands in the buffer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The MIDlet started by MicroEmulator, and the backlight it drives; the light stand-in prints
 * what the light does.
 */
public class BrowserTest {

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void capture() {
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void release() {
        BacklightController.stop(false);
        System.setOut(console);
    }

    /**
     * Trimming before the split drops the trailing newline. With nothing printed, the split yields
     * one empty string, so the answer is "" and not an exception.
     */
    private String lastLight() {
        String[] lines = printed.toString().trim().split("\n");
        return lines[lines.length - 1].trim();
    }

    @Test
    public void microEmulatorStartsAndPausesTheBrowser() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The options keep the record store in memory and load the MIDlet class through the system
        // class loader, so no window or jar is needed.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Browser"});

        MIDlet browser = MIDletBridge.getCurrentMIDlet();
        assertTrue(browser instanceof Browser);
        // Starting the MIDlet must have kept its own Display in DisplayHolder, which is what
        // AppController.start does.
        assertSame(Display.getDisplay(browser), DisplayHolder.display);
        assertEquals("Siemens Light: on", lastLight());

        // Pausing must switch the light off, the effect AppController.pause asks of
        // BacklightController.stop(true).
        MIDletBridge.getMIDletAccess(browser).pauseApp();
        assertEquals("Siemens Light: off", lastLight());
    }

    @Test
    public void backlightGoesOnAndOffThroughTheFirstLightFound() throws Exception {
        // Only a light that switches on and off is found, so its level can't be set.
        assertTrue(BacklightController.isAvailable());
        assertFalse(BacklightController.isLevelAdjustable());

        BacklightController.start(50, 30);
        Thread.sleep(200); // the timer's first refresh
        assertEquals("Siemens Light: on", lastLight());
        BacklightController.turnOff();
        assertEquals("Siemens Light: off", lastLight());
        BacklightController.keepAlive(false);
        assertEquals("Siemens Light: on", lastLight());
        BacklightController.stop(true);
        assertEquals("Siemens Light: off", lastLight());

        // After stop(true), keepAlive must print nothing: a stopped controller does not relight
        // the screen.
        printed.reset();
        BacklightController.keepAlive(false);
        assertEquals("", printed.toString());
    }

    @Test
    public void theLightStaysOnPastTheFirstRefresh() throws Exception {
        BacklightController.start(100, 30);
        // 2300 ms runs well past the first refresh, yet stays far inside the 30-second time, so
        // the light must still read on.
        Thread.sleep(2300);
        assertEquals("Siemens Light: on", lastLight());
    }
}
