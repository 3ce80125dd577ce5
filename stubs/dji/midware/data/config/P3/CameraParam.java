package dji.midware.data.config.P3;

// Stand-in for the aircraft (simulated): CameraParam, part of the link.

public class CameraParam {
    public enum Key {
        SetDigitalFilter, SetContrast, SetSaturation, SetSharpe;
            public int value() {
            return ordinal();
        }
    }
}
