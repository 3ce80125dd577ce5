package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): reads the gimbal's user parameters (one it was never sent reads 0).

public class DataGimbalGetUserParams extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetUserParams INSTANCE = new DataGimbalGetUserParams();

    public static DataGimbalGetUserParams getInstance() {
        return INSTANCE;
    }

    public int getValue(String p0) {
        Integer value = sim().gimbalParams.get(p0);
        return value == null ? 0 : value.intValue();
    }

    public DataGimbalGetUserParams setInfos(String[] p0) {
        return this;
    }
}
