package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPushCurPanoFileName, a command or push of the link protocol.

public class DataCameraGetPushCurPanoFileName extends dji.midware.data.model.base.DataBase {
    public int getCurTakenNumber() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public int getCreateTime() {
        return 0;
    }

    public int getCurSavedNumber() {
        return 0;
    }

    public int getTotalNumber() {
        return 0;
    }
}
