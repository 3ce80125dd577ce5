package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetSearchMode, a command or push of the link protocol.

public class DataRcGetSearchMode extends dji.midware.data.model.base.DataBase {
    private static final DataRcGetSearchMode INSTANCE = new DataRcGetSearchMode();

    public static DataRcGetSearchMode getInstance() {
        return INSTANCE;
    }

    public boolean getIsOpen() {
        return false;
    }
}
