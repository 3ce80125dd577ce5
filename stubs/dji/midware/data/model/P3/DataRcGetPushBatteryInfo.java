package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the remote controller's battery push: charge in percent, energy in mAh (of 6000).

public class DataRcGetPushBatteryInfo extends dji.midware.data.model.base.DataBase {
    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLength()] : null;
    }

    public int getBatteryVolume() {
        return sim().rcBatteryPercent * 60;
    }

    public int getBattery() {
        return sim().rcBatteryPercent;
    }

    private static final DataRcGetPushBatteryInfo INSTANCE = new DataRcGetPushBatteryInfo();

    public static DataRcGetPushBatteryInfo getInstance() {
        return INSTANCE;
    }

    /** The length of a push of this kind. */
    protected int getRecDataLength() {
        return 16;
    }
}
