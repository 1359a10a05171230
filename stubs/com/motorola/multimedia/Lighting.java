// Stand-in for the Motorola phones' Lighting API (a device): each call prints what the light does.
package com.motorola.multimedia;

public class Lighting {

    public static void backlightOn() {
        System.out.println("Motorola Lighting: on");
    }

    public static void backlightOff() {
        System.out.println("Motorola Lighting: off");
    }
}
