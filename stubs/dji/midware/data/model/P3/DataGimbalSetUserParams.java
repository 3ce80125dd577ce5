package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): sets a user parameter of the gimbal; system_calc 1 starts its auto calibration,
// any other is kept by the gimbal when it lies from 0 to 100.

public class DataGimbalSetUserParams extends dji.midware.data.model.base.DataBase {
    public DataGimbalSetUserParams setInfos(String[] p0) {
        return this;
    }

    public DataGimbalSetUserParams setValues(Integer p0) {
        return this;
    }

    private static final DataGimbalSetUserParams INSTANCE = new DataGimbalSetUserParams();

    public static DataGimbalSetUserParams getInstance() {
        return INSTANCE;
    }

    public DataGimbalSetUserParams setUserParam(String p0, Integer p1) {
        name = p0;
        value = p1;
        return this;
    }

    private String name;
    private Integer value;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        if ("system_calc".equals(name)) {
            if (value != null && value.intValue() == 1) a.gimbalCalibrationProgress = 1;
            return null;
        }
        if (value == null || value.intValue() < 0 || value.intValue() > 100) return dji.midware.data.config.P3.ErrorCode.INVALID_PARAM;
        a.gimbalParams.put(name, value);
        return null;
    }
}
