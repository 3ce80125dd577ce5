/*
 * Gives the lens push from one shared instance; only the focus mode follows the simulated camera,
 * and the rest are fixed, unlike the SDK class, which decodes pushed data.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's lens push (its focus mode, from the simulated camera).

public class DataCameraGetPushShotInfo extends dji.midware.data.model.base.DataBase {
    public enum ShotFocusMode {
        Auto;
    }
    public boolean isShotConnected() {
        return false;
    }

    public DataCameraGetPushShotInfo.ShotFocusMode getShotFocusMode() {
        return DataCameraGetPushShotInfo.ShotFocusMode.values()[0];
    }

    public int getMFFocusStatus() {
        return 0;
    }

    public boolean isDigitalFocusAEnable() {
        return false;
    }

    public boolean isDigitalFocusMEnable() {
        return false;
    }

    public ShotType getShotType() {
        return ShotType.FIXED;
    }

    public int getFocusStatus() {
        return 0;
    }

    public FuselageFocusMode getFuselageFocusMode() {
        return FuselageFocusMode.values()[sim().cameraSetting("LensFocusMode")];
    }

    private static final DataCameraGetPushShotInfo INSTANCE = new DataCameraGetPushShotInfo();

    public static DataCameraGetPushShotInfo getInstance() {
        return INSTANCE;
    }
    public enum ShotType {
        FIXED;
            public int value() {
            return ordinal();
        }
    }
    public enum FuselageFocusMode {
        Manual, Auto;
            public int value() {
            return ordinal();
        }
    }
}
