package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataOsdGetPushSweepFrequency, a command or push of the link protocol.

public class DataOsdGetPushSweepFrequency extends dji.midware.data.model.base.DataBase {
    private static final DataOsdGetPushSweepFrequency INSTANCE = new DataOsdGetPushSweepFrequency();

    public static DataOsdGetPushSweepFrequency getInstance() {
        return INSTANCE;
    }

    public int[] getSignalList() {
        return null;
    }
}
