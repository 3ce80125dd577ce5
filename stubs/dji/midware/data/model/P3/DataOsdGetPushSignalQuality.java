package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the air link's signal quality push, in percent per link entry (SimAircraft.signalQuality; one entry per antenna, at least one): the downlink (getInstance()) and the remote controller's uplink (ofRemoteController()).

public class DataOsdGetPushSignalQuality extends dji.midware.data.model.base.DataBase {
    private static final DataOsdGetPushSignalQuality INSTANCE = new DataOsdGetPushSignalQuality();

    public static DataOsdGetPushSignalQuality getInstance() {
        return INSTANCE;
    }

    public boolean isGetRcQuality() {
        return rcQuality;
    }

    public int getDownSignalQuality() {
        return sim().signalQuality[0];
    }

    public int getAerial1DownSignalQuality() {
        return sim().signalQuality[0];
    }

    public byte[] getRecData() {
        return sim().isConnected() ? new byte[1 + sim().signalQuality.length] : null;
    }

    public int getAerial2DownSignalQuality() {
        int[] q = sim().signalQuality;
        return q[q.length > 1 ? 1 : 0];
    }

    public int getUpSignalQuality() {
        return sim().signalQuality[0];
    }

    public int getAerial1UpSignalQuality() {
        return sim().signalQuality[0];
    }

    public int getAerial2UpSignalQuality() {
        int[] q = sim().signalQuality;
        return q[q.length > 1 ? 1 : 0];
    }

    private boolean rcQuality;

    /** The push of the remote controller's uplink (the singleton is the aircraft's downlink). */
    public static DataOsdGetPushSignalQuality ofRemoteController() {
        DataOsdGetPushSignalQuality push = new DataOsdGetPushSignalQuality();
        push.rcQuality = true;
        return push;
    }
}
