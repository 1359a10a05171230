/*
 * Application entry point extending MIDhalk: starting hands itself and a FakeDisplay display to
 * AppController, pausing forwards to AppController.pause, and destroying does nothing.
 */
package unnamed;

import javay.microedition.lcdui.MIDhalk;

import multime.FakeDisplay;
import multime.MultiME;

public class Browser extends MIDhalk {

    static {
        MultiME.classLoaded("Browser");
    }

    public void pauseApp() {
        AppController.pause();
    }


    public void startApp() {
        AppController.start(this, FakeDisplay.getDisplay(this));
       
    }

    public void destroyApp(boolean unconditional) 
    {
       
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("Browser");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
