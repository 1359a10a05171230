// Stand-in for the Siemens phones' backlight API (a device): each call prints what the light does.
package com.siemens.mp.game;

public class Light {

    public static void setLightOn() {
        System.out.println("Siemens Light: on");
    }

    public static void setLightOff() {
        System.out.println("Siemens Light: off");
    }
}
