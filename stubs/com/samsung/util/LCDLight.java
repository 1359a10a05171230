// Stand-in for the Samsung phones' LCDLight (a device, which has a light): each call prints what
// the light does.
package com.samsung.util;

public class LCDLight {

    public static boolean isSupported() {
        return true;
    }

    public static void on(int time) {
        System.out.println("Samsung LCDLight: on for " + time + " ms");
    }

    public static void off() {
        System.out.println("Samsung LCDLight: off");
    }
}
