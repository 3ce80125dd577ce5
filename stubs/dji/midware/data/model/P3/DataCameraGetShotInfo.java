package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the camera about its lens; the simulated camera reports the
// mounted lens by its name (sim().lensName) and no identifiers.

public class DataCameraGetShotInfo extends dji.midware.data.model.base.DataBase {
    public String getName() {
        return sim().lensName;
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
