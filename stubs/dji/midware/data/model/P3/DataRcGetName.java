package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the remote controller for its name.

public class DataRcGetName extends dji.midware.data.model.base.DataBase {
    private static final DataRcGetName INSTANCE = new DataRcGetName();

    public static DataRcGetName getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return sim().rcName;
    }
}
