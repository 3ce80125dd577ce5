package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): a handheld gimbal's status push: whether the phone is out of the gimbal; the
// simulated gimbal is balanced (gravity 0) and its motors are not protected.

public class DataGimbalGetPushAbnormalStatus extends dji.midware.data.model.base.DataBase {
    public boolean isPhoneOutGimbal() {
        return !sim().phoneMounted;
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
