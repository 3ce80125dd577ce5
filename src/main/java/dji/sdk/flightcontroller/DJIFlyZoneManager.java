package dji.sdk.flightcontroller;

/**
 * The SDK's fly-zone manager: follows the no-fly zones the flight controller pushes, from the SDK's
 * start until destroy.
 */
public class DJIFlyZoneManager {
    private static DJIFlyZoneManager instance = null;
    private final NoFlyZoneManager noFlyZoneManager = new NoFlyZoneManager();

    public static synchronized DJIFlyZoneManager getInstance() {
        if (instance == null) {
            instance = new DJIFlyZoneManager();
        }
        return instance;
    }

    public void destroy() {
        noFlyZoneManager.destroy();
        synchronized (DJIFlyZoneManager.class) {
            instance = null;
        }
    }
}
