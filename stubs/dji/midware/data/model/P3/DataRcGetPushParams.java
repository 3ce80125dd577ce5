package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the remote controller's push: flight mode switch position, sticks and left wheel centred (1024: the aircraft flies on virtual sticks) and buttons.

public class DataRcGetPushParams extends dji.midware.data.model.base.DataBase {
    public int getMode() {
        return sim().rcMode;
    }

    private static final DataRcGetPushParams INSTANCE = new DataRcGetPushParams();

    public static DataRcGetPushParams getInstance() {
        return INSTANCE;
    }

    public int getBandWidth() {
        return 0;
    }

    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLength()] : null;
    }

    public int getAileron() {
        return 1024;
    }

    public int getElevator() {
        return 1024;
    }

    public int getRudder() {
        return 1024;
    }

    public int getThrottle() {
        return 1024;
    }

    public int getGyroValue() {
        return 1024;
    }

    public boolean isWheelBtnDown() {
        return false;
    }

    public int getWheelOffset() {
        return 0;
    }

    public boolean isWheelChanged() {
        return false;
    }

    public boolean isWheelPositive() {
        return false;
    }

    public boolean getFootStool() {
        return false;
    }

    public boolean isGoHomeButtonPressed() {
        return false;
    }

    public boolean getRecordStatus() {
        return false;
    }

    public boolean getShutterStatus() {
        return false;
    }

    public int getPlayback() {
        return 0;
    }

    public int getCustom1() {
        return 0;
    }

    public int getCustom2() {
        return 0;
    }

    /** The length of a push of this kind. */
    protected int getRecDataLength() {
        return 16;
    }
}
