/*
 * Static helpers that forward to System for array copies, time, exit, garbage collection, property
 * lookup and identity hashes, plus a shared Random. staticClinitSuperClone restores every static
 * field to its start value, and staticSuperCleaningRoutine clears them. The fields it nulls must
 * be restored before they are used again.
 */
package unnamed;

import java.io.PrintStream;
import java.util.Random;

import multime.MultiME;

public class UA {

    static {
        MultiME.classLoaded("UA");
    }

    public static PrintStream err = MultiME.out;
    public static PrintStream out = System.err;

    /**
     * Only entry 0 is set; entries 1 to 7 are null.
     */
    public static String[] sphone = new String[]{
        "iPad; U; Gecko; Firefox", null, null, null, null, null, null, null};
    public static Random rnd = new Random();

    public static void arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    public static boolean bchangeInfo = true;

    public static void exit(int status) {
        System.exit(status);
    }

    public static void gc() {
        System.gc();
    }

    public static String getProperty(String key) {
        // When bchangeInfo is set, the platform property comes from sphone, entry 0 because
        // random(0, 0) answers 0. Every other key goes to System.getProperty.
        return (bchangeInfo && key.equals("microedition.platform")) ? sphone[random(0, 0)] : System.getProperty(key);

    }

    // Answers a value from min to max, both included
    public static int random(int min, int max) {
        // Example: random(3, 5) calls nextInt(3), which yields 0 to 2, giving 3 to 5; a max below
        // min makes nextInt throw IllegalArgumentException.
        return min + rnd.nextInt(max - min + 1);

    }

    public static int identityHashCode(Object obj) {
        return System.identityHashCode(obj);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("UA");
        rnd = new Random();
        bchangeInfo = true;
        sphone = new String[8];
        sphone[0] = "iPad; U; Gecko; Firefox";
        err = MultiME.out;
        out = System.err;
    }

    public static void staticSuperCleaningRoutine() {
        // With bchangeInfo false, getProperty goes straight to System.getProperty.
        bchangeInfo = false;
        sphone = null;
        err = null;
        out = null;
        rnd = null;
    }
}
