package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetGimbalControlMode, a command or push of the link protocol.

public class DataRcGetGimbalControlMode extends dji.midware.data.model.base.DataBase {
    private static final DataRcGetGimbalControlMode INSTANCE = new DataRcGetGimbalControlMode();

    public static DataRcGetGimbalControlMode getInstance() {
        return INSTANCE;
    }
}
