package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalGetUserParams, a command or push of the link protocol.

public class DataGimbalGetUserParams extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalGetUserParams INSTANCE = new DataGimbalGetUserParams();

    public static DataGimbalGetUserParams getInstance() {
        return INSTANCE;
    }

    public int getValue(String p0) {
        return 0;
    }

    public DataGimbalGetUserParams setInfos(String[] p0) {
        return this;
    }
}
