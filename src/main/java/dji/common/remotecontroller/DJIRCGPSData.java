package dji.common.remotecontroller;

/**
 * Position and time from the remote controller's own GPS.
 */
public class DJIRCGPSData {
    public DJIRCGpsTime time;
    public double latitude;
    public double longitude;
    public float speedEast;
    public float speedNorth;
    public int satelliteCount;
    public float accuracy;
    public boolean isValid;

    /** The GPS time. */
    public static class DJIRCGpsTime {
        public byte hour;
        public byte minute;
        public byte second;
        public int year;
        public byte month;
        public byte day;
    }
}
