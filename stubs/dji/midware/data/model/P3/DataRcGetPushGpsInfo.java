package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetPushGpsInfo, a command or push of the link protocol.

public class DataRcGetPushGpsInfo extends dji.midware.data.model.base.DataBase {
    public byte[] getRecData() {
        return sim().isConnected() ? new byte[getRecDataLength()] : null;
    }

    public int getHour() {
        return 0;
    }

    public int getMinute() {
        return 0;
    }

    public int getSecond() {
        return 0;
    }

    public int getYear() {
        return 0;
    }

    public int getMonth() {
        return 0;
    }

    public int getDay() {
        return 0;
    }

    public int getLatitude() {
        return 0;
    }

    public int getLongitude() {
        return 0;
    }

    public int getXSpeed() {
        return 0;
    }

    public int getYSpeed() {
        return 0;
    }

    public int getGpsNum() {
        return 0;
    }

    public int getAccuracy() {
        return 0;
    }

    public boolean getGpsStatus() {
        return false;
    }

    private static final DataRcGetPushGpsInfo INSTANCE = new DataRcGetPushGpsInfo();

    public static DataRcGetPushGpsInfo getInstance() {
        return INSTANCE;
    }

    /** The length of a push of this kind. */
    protected int getRecDataLength() {
        return 16;
    }
}
