package unnamed;

import javax.microedition.lcdui.Display;

import multime.MultiME;

/**
 * The MIDlet's display, kept for the parts that need it without a MIDlet at hand.
 */
public final class DisplayHolder {

    static {
        MultiME.classLoaded("DisplayHolder");
    }

    public static Display display;

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("DisplayHolder");
    }

    public static void staticSuperCleaningRoutine() {
        display = null;
    }
}
