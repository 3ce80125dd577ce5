package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSingleChoice, a command or push of the link protocol.

public class DataCameraSingleChoice extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSingleChoice INSTANCE = new DataCameraSingleChoice();

    public static DataCameraSingleChoice getInstance() {
        return INSTANCE;
    }

    public DataCameraSingleChoice setKey(int p0) {
        return this;
    }
}
