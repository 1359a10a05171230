// Stand-in for the Motorola phones' FunLight API (a device): it hands out the light regions,
// whose calls print what each region does.
package com.motorola.funlight;

public class FunLight {

    public static void getControl() {
        System.out.println("Motorola FunLight: control taken");
    }

    public static Region getRegion(int id) {
        return new Region(id);
    }
}
