// Stand-in for the backlight calls of the Siemens phones' Graphics (a device): each call prints
// what the light does.
package com.siemens.mp.lcdui;

public class Graphics {

    public static void setLightOn() {
        System.out.println("Siemens Graphics light: on");
    }

    public static void setLightOff() {
        System.out.println("Siemens Graphics light: off");
    }
}
