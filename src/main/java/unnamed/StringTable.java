package unnamed;

import java.util.Timer;

import multime.MultiME;

/**
 * The program's texts sit in a numbered table that is not part of this code, so get answers an
 * entry's number as text.
 */
public final class StringTable {

    static {
        MultiME.classLoaded("StringTable");
    }

    public static String get(int id) {
        return String.valueOf(id);
    }

    // A controller without a light has no timer, so null is let through
    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static boolean classExists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("StringTable");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
