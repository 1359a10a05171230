package unnamed;

import com.motorola.funlight.FunLight;
import com.motorola.funlight.Region;
import com.motorola.multimedia.Lighting;
import com.nokia.mid.ui.DeviceControl;
import com.samsung.util.LCDLight;
import com.siemens.mp.game.Light;
import com.siemens.mp.lcdui.Graphics;

import mmpp.media.BackLight;

/**
 * Wrapper to easily interface with the backlight functions present on the most
 * common 'feature' phones.
 */

public final class BacklightController
extends java.util.TimerTask {

    static { multime.MultiME.classLoaded("az"); }
    // static fields
    private static int lightType = detectLightType();
    /**
     * Only one controller runs at a time: start() replaces it and stop() clears it.
     */
    private static BacklightController instance = null;

    // fields
    private Object region2, region3, region4; // motorola funlight

    private java.util.Timer timer;
    private final int initialLevel;
    private int  level;
    private long lastUpdateTime;	
    private final long timeoutMillis;

    // static methods
    public static void start(int level, long onTimeSeconds) {
        // stop old instance
        stop(true);
        if (! isLevelAdjustable()) {
            // Only the Nokia and FunLight types use intermediate levels. The others just test
            // level > 0, so full brightness is forced here.
            level = 100;
        }
        // A TimerTask can be scheduled only once, so each start builds a new controller.
        instance = new BacklightController(level, onTimeSeconds);
    }

    public static void stop(boolean stopLights) {
        if (instance == null) return;

        if (stopLights) {
            // Applied before the timer is cancelled, so the light goes dark now instead of at the
            // next timeout.
            instance.level = 0;
            instance.applyLevel();
        }

        StringTable.cancelTimer(instance.timer);
        instance.timer = null;
        instance = null;
    }

    // methods
    private BacklightController(int level, long onTimeSeconds) {
        this.level = level; this.initialLevel = level;
        this.lastUpdateTime = UA.currentTimeMillis();
        this.timeoutMillis = onTimeSeconds * 1000;

        if (lightType == 5) {// motorola funlight
            FunLight.getControl();
            region2 = FunLight.getRegion(2);
            region3 = FunLight.getRegion(3);
            region4 = FunLight.getRegion(4);
            timer   = new java.util.Timer();
            // FunLight regions are recoloured every 100 ms, starting immediately. Other types
            // refresh every 2 s. Type 0 gets no timer, and applyLevel() does nothing for it.
            timer.scheduleAtFixedRate(this, 0, 100);

        } else if (lightType != 0) {
            timer = new java.util.Timer();
            timer.scheduleAtFixedRate(this, 0, 2000);
        }

        applyLevel();

    }

    // method to use the 100 levels range to fit with the most phones config
    private synchronized void applyLevel() {
        // Synchronized because both the timer thread and callers of keepAlive(), turnOff() and
        // stop() invoke it.
        switch(lightType) {
            case 1: // LightType1 = SIEMENS LIGHT
                if (level > 0) Light.setLightOn();
                else Light.setLightOff();
                break;

            case 2: // LightType2 = SIEMENS GRAPHICS
                if (level > 0) Graphics.setLightOn();
                else Graphics.setLightOff();
                break;

            case 3: // LightType3 = NOKIA DEVICECONTROL
                DeviceControl.setLights(0,level);
                break;

            case 4: // LightType4 = MOTOROLA LIGHTING
                if (level > 0) Lighting.backlightOn();
                else Lighting.backlightOff();
                break;

            case 5: // LightType5 = MOTOROLA FUNLIGHT
                // Scales 0..100 to 0..255 in all three colour bytes. For example, level 50 gives
                // 127, which makes the colour 0x7F7F7F.
                int brightness = level * 255 / 100;
                int color = brightness + (brightness << 8) + (brightness << 16);
                FunLight.getRegion(1).setColor(color); 
                ((Region)region2).setColor(0);
                ((Region)region3).setColor(0);
                ((Region)region4).setColor(0);
                break;

            case 6: // LightType6 = SAMSUNG LCDLIGHT
                if (level > 0) LCDLight.on(0x0FFFFFFF);  // set the intensity range at the highest value
                else LCDLight.off();
                break;

            case 7: // LightType7 = mmpp.media.BackLight
                if (level > 0) BackLight.on(0x0FFFFFFF);
                else BackLight.off();
                break;

            case 8: // MIDP 2 phones
                if (level > 0) DisplayHolder.display.flashBacklight(Integer.MAX_VALUE);
                else DisplayHolder.display.flashBacklight(0);
        }

    }

    // timer callback
    public final void run() {
        int curLevel = level;

        // Once the on-time passes without keepAlive(), the level stays 0 until keepAlive()
        // restores initialLevel.
        if (UA.currentTimeMillis() - lastUpdateTime > timeoutMillis) {
            level = 0;
        }

        // refresh while the light is on, or once when it has just been switched off
        if (level != 0 || curLevel != level) applyLevel();
    }

    // method to detect type of light controls available
    private static int detectLightType() {

        // The first match wins, so a phone with both Motorola APIs uses FunLight. The MIDP 2 test
        // needs "2." after index 0, as in "MIDP-2.0".
        if (StringTable.classExists("com.siemens.mp.game.Light") )
             return 1;  // LightType1 = SIEMENS LIGHT
        else if (StringTable.classExists("com.siemens.mp.lcdui.Graphics"))
             return 2;  // LightType2 = SIEMENS GRAPHICS
        else if (StringTable.classExists("com.nokia.mid.ui.DeviceControl"))
             return 3;  // LightType3 = NOKIA DEVICECONTROL
        else if (StringTable.classExists("com.motorola.funlight.FunLight"))
             return 5;  // LightType5 = MOTOROLA FUNLIGHT
        else if (StringTable.classExists("com.motorola.multimedia.Lighting"))
             return 4;  // LightType4 = MOTOROLA LIGHTING
        else if (StringTable.classExists("com.samsung.util.LCDLight")) {
            try {
                // A false or throwing isSupported() ends the search with 0, and later candidates
                // are not tried.
                if (!LCDLight.isSupported()) return 0;
                return 6;  // LightType6 = SAMSUNG LCDLIGHT
            } catch (Throwable t) {
                return 0;  // none found
            }
        }
        else if (StringTable.classExists("mmpp.media.BackLight"))
             return 7;  // LightType7 = mmpp.media.BackLight
        else if (UA.getProperty("microedition.profiles").indexOf("2.") > 0)
             return 8;  // LightType8 = MIDP 2 display backlight
       else return 0;  // none found
    }

    // method
    public static boolean isAvailable() {
        if (lightType == 0) return false;
        else return true;
    }

    public static boolean isLevelAdjustable() {
        if (lightType == 3 || lightType == 5) return true;
        else return false;
    }

    public static void keepAlive(boolean visibilityChanged) {
        if (instance == null) return;

        instance.lastUpdateTime = UA.currentTimeMillis();
        if (visibilityChanged) {
            // Shortens the remaining on-time to about 2 s. For example, with timeout 10000 at time
            // 50000, the mark becomes 42000, so the light goes off after 52000.
            instance.lastUpdateTime -= instance.timeoutMillis;
            instance.lastUpdateTime += 2000;
        }
        instance.level = instance.initialLevel;
        instance.applyLevel();
    }

    public static void turnOff() {
        if (instance == null) return;

        // Unlike stop(), this keeps the timer running, so keepAlive() can relight.
        instance.level = 0;
        instance.applyLevel();
    }
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
    public static void staticClinitSuperClone() {
        multime.MultiME.classLoaded("az");
        lightType = detectLightType();
        instance = null;
    }
}
