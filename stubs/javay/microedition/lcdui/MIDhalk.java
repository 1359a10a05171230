// Stand-in for MultiME's MIDlet base class. On the phone the runtime drives it; here it is a
// plain MIDlet, so that MicroEmulator starts, pauses and destroys the hosted MIDlet itself.
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class MIDhalk extends MIDlet {
}
