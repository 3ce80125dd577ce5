package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetChannelList, a command or push of the link protocol.

public class DataWifiGetChannelList extends dji.midware.data.model.base.DataBase {
    private static final DataWifiGetChannelList INSTANCE = new DataWifiGetChannelList();

    public static DataWifiGetChannelList getInstance() {
        return INSTANCE;
    }

    public int getCurChannel() {
        return 0;
    }

    public int[] getChannels() {
        return null;
    }
}
