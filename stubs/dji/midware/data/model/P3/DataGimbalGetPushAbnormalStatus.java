package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalGetPushAbnormalStatus, a command or push of the link protocol.

public class DataGimbalGetPushAbnormalStatus extends dji.midware.data.model.base.DataBase {
    public boolean isPhoneOutGimbal() {
        return false;
    }

    public int getGimbalGravity() {
        return 0;
    }

    public boolean isMotorProtected() {
        return false;
    }

    private static final DataGimbalGetPushAbnormalStatus INSTANCE = new DataGimbalGetPushAbnormalStatus();

    public static DataGimbalGetPushAbnormalStatus getInstance() {
        return INSTANCE;
    }
}
