package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetPassword, a command or push of the link protocol.

public class DataRcGetPassword extends dji.midware.data.model.base.DataBase {
    private static final DataRcGetPassword INSTANCE = new DataRcGetPassword();

    public static DataRcGetPassword getInstance() {
        return INSTANCE;
    }

    public int getPw() {
        return 0;
    }
}
