package unnamed;

import javax.microedition.lcdui.Display;

import javay.microedition.lcdui.MIDhalk;

import multime.MultiME;

/**
 * What the MIDlet does when it starts and pauses: keeps the display and lights the screen, then
 * switches the light off.
 */
public final class AppController {

    static {
        MultiME.classLoaded("AppController");
    }

    public static void start(MIDhalk midlet, Display display) {
        DisplayHolder.display = display;
        // Full brightness, on for 30 seconds unless keepAlive renews it
        BacklightController.start(100, 30);
    }

    public static void pause() {
        BacklightController.stop(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("AppController");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
