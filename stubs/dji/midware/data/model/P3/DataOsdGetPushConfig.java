package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the Lightbridge link's configuration; its channel is the one it was last set to.

public class DataOsdGetPushConfig extends dji.midware.data.model.base.DataBase {
    private static final DataOsdGetPushConfig INSTANCE = new DataOsdGetPushConfig();

    public static DataOsdGetPushConfig getInstance() {
        return INSTANCE;
    }

    public boolean getIsAuto() {
        return false;
    }

    public int getMcs() {
        return 0;
    }

    public int getWorkingFreq() {
        return 0;
    }

    public int getChannel() {
        return DataSetter.SetType.CHANNEL.of(sim());
    }
}
