package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalSetUserParams, a command or push of the link protocol.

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
        return this;
    }
}
