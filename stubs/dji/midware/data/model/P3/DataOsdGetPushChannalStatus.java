package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataOsdGetPushChannalStatus, a command or push of the link protocol.

public class DataOsdGetPushChannalStatus extends dji.midware.data.model.base.DataBase {
    public enum CHANNEL_STATUS {
        Excellent, Good, Medium;
    }
    public dji.midware.data.model.P3.DataOsdGetPushChannalStatus.CHANNEL_STATUS getChannelStatus() {
        return dji.midware.data.model.P3.DataOsdGetPushChannalStatus.CHANNEL_STATUS.values()[0];
    }
}
