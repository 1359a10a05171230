// Stand-in for the mmpp phones' BackLight (a device): each call prints what the light does.
package mmpp.media;

public class BackLight {

    public static void on(int time) {
        System.out.println("mmpp BackLight: on for " + time + " ms");
    }

    public static void off() {
        System.out.println("mmpp BackLight: off");
    }
}
