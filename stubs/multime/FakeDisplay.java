// Stand-in for MultiME's display broker: each hosted MIDlet is given its own Display, here the
// one that MicroEmulator keeps for it.
package multime;

import javax.microedition.lcdui.Display;

import javay.microedition.lcdui.MIDhalk;

public class FakeDisplay {

    public static Display getDisplay(MIDhalk midlet) {
        return Display.getDisplay(midlet);
    }
}
