package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): CameraOpticalZoomData, a command or push of the link protocol.

public class CameraOpticalZoomData extends dji.midware.data.model.base.DataBase {
    public enum ZoomSpeed {
        ;
            public static ZoomSpeed find(int value) {
            for (ZoomSpeed v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

            public int value() {
            return ordinal();
        }
    }
}
