package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;
import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): sets the home point, at the aircraft or at a location sent in radians.

public class DataFlycSetHomePoint extends dji.midware.data.model.base.DataBase {
    public enum HomeType {
        AIRCRAFT, APP;
    }
    private static final DataFlycSetHomePoint INSTANCE = new DataFlycSetHomePoint();

    public static DataFlycSetHomePoint getInstance() {
        return INSTANCE;
    }

    public DataFlycSetHomePoint setHomeType(dji.midware.data.model.P3.DataFlycSetHomePoint.HomeType p0) {
        homeType = p0;
        return this;
    }

    public DataFlycSetHomePoint setLocation(double p0, double p1) {
        latitude = p0;

        longitude = p1;
        return this;
    }

    /**
     * The accuracy is ignored here, unlike the real command, which sends it with the location.
     */
    public DataFlycSetHomePoint setAccuracy(byte p0) {
        return this;
    }

    private HomeType homeType = HomeType.AIRCRAFT;
    private double latitude, longitude;

    @Override
    public ErrorCode apply(SimAircraft a) {
        if (homeType == HomeType.APP) {
            if (Math.abs(latitude) > Math.PI / 2 || Math.abs(longitude) > Math.PI) return ErrorCode.INVALID_PARAM;
            a.homeLatitude = Math.toDegrees(latitude);
            a.homeLongitude = Math.toDegrees(longitude);
        } else {
            a.homeLatitude = a.latitude;
            a.homeLongitude = a.longitude;
        }
        a.homeRecorded = true;
        return null;
    }
}
