package dji.midware.data.model.P3;

import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): the flight controller's home push (home point in degrees,
// go-home height, compass calibration: while calibrating, the step 0 horizontal, 1 vertical; whether the
// flight controller's simulator runs).
public class DataOsdGetPushHome extends DataBase {
    private static final DataOsdGetPushHome INSTANCE = new DataOsdGetPushHome();

    public static DataOsdGetPushHome getInstance() {
        return INSTANCE;
    }

    public int getRecDataLen() {
        return sim().isConnected() ? 48 : 0;
    }

    public boolean isCompassCeleing() {
        SimAircraft.CompassCalibration c = sim().compass;
        return c == SimAircraft.CompassCalibration.Horizontal || c == SimAircraft.CompassCalibration.Vertical;
    }

    public int getCompassCeleStatus() {
        return sim().compass == SimAircraft.CompassCalibration.Vertical ? 1 : 0;
    }

    public int getGoHomeHeight() {
        // Fixed at 30 in this stub, while the real push reports the go-home height set on the
        // flight controller.
        return 30;
    }

    public double getLatitude() {
        return sim().homeLatitude;
    }

    public double getLongitude() {
        return sim().homeLongitude;
    }

    public boolean isHomeRecord() {
        return sim().homeRecorded;
    }

    public boolean isIOCEnabled() {
        return false;
    }

    public IOCMode getIOCMode() {
        return IOCMode.CourseLock;
    }

    public boolean isMultipleModeOpen() {
        return true;
    }

    public boolean isReatchLimitDistance() {
        return false;
    }

    public boolean isReatchLimitHeight() {
        return false;
    }

    public short getCourseLockAngle() {
        return 0;
    }

    public boolean isBeginnerMode() {
        return false;
    }

    public boolean isFlycInSimulationMode() {
        return sim().simulating;
    }
    public enum IOCMode {
        CourseLock;
            public int value() {
            return ordinal();
        }
    }
}
