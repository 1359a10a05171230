/*
 * Joins three or six strings with Java's + operator, so a null argument comes out as the four
 * letters "null" instead of throwing.
 */
package unnamed;

import multime.MultiME;

public final class StringUtil {

    static {
        MultiME.classLoaded("StringUtil");
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d, String e, String f) {
        return a + b + c + d + e + f;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("StringUtil");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
