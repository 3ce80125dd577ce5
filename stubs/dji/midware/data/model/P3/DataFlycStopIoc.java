package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStopIoc, a command or push of the link protocol.

public class DataFlycStopIoc extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStopIoc INSTANCE = new DataFlycStopIoc();

    public static DataFlycStopIoc getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return 0;
    }
}
