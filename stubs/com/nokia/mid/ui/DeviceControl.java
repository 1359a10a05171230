// Stand-in for the Nokia phones' DeviceControl (a device): each call prints what the light does.
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
        System.out.println("Nokia DeviceControl: light " + num + " at level " + level);
    }
}
