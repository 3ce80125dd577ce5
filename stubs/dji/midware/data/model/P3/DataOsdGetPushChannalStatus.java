package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the air link's channel status push, graded from the simulated
// downlink's signal quality (SimAircraft.signalQuality[0], in percent): Poor below 40.

public class DataOsdGetPushChannalStatus extends dji.midware.data.model.base.DataBase {
    public enum CHANNEL_STATUS {
        Excellent, Good, Medium, Poor;
    }

    private static final DataOsdGetPushChannalStatus INSTANCE = new DataOsdGetPushChannalStatus();

    public static DataOsdGetPushChannalStatus getInstance() {
        return INSTANCE;
    }

    public dji.midware.data.model.P3.DataOsdGetPushChannalStatus.CHANNEL_STATUS getChannelStatus() {
        int quality = sim().signalQuality[0];
        return quality >= 80 ? CHANNEL_STATUS.Excellent : quality >= 60 ? CHANNEL_STATUS.Good : quality >= 40 ? CHANNEL_STATUS.Medium : CHANNEL_STATUS.Poor;
    }
}
