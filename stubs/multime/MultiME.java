// Stand-in for MultiME's runtime, which hosts several MIDlets in one on the phone. It only lets
// the project's classes run: their registrations are taken and nothing more is done with them.
package multime;

import java.io.PrintStream;

public class MultiME {

    public static PrintStream out = System.out;

    // Called from each class's static initializer, and again when a relaunch clones it back
    public static void classLoaded(String name) {
    }
}
