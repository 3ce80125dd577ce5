package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetShotInfo, a command or push of the link protocol.

public class DataCameraGetShotInfo extends dji.midware.data.model.base.DataBase {
    public String getName() {
        return null;
    }

    public int getMemberId() {
        return 0;
    }

    public int getModelId() {
        return 0;
    }

    public String getHardVersion() {
        return null;
    }
}
