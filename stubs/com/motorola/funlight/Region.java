// Stand-in for a region of the Motorola phones' FunLight (a device): each call prints its colour.
package com.motorola.funlight;

public class Region {

    private final int id;

    Region(int id) {
        this.id = id;
    }

    public void setColor(int color) {
        System.out.println("Motorola FunLight region " + id + ": colour 0x" + Integer.toHexString(color));
    }
}
