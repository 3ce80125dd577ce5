package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStopTerrainFollow, a command or push of the link protocol.

public class DataFlycStopTerrainFollow extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStopTerrainFollow INSTANCE = new DataFlycStopTerrainFollow();

    public static DataFlycStopTerrainFollow getInstance() {
        return INSTANCE;
    }
}
