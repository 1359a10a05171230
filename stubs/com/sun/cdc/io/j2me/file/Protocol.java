// Stand-in for the phone's file: scheme handler. MicroEmulator's Connector.open("file:///...")
// looks this class up by name and hands it what follows "file:".
package com.sun.cdc.io.j2me.file;

import javax.microedition.io.Connection;

import com.siemens.mp.io.file.FileConnection;
import com.sun.cdc.io.ConnectionBaseInterface;

public class Protocol implements ConnectionBaseInterface {

    public Connection openPrim(String name, int mode, boolean timeouts) {
        return new FileConnection("file:" + name);
    }
}
