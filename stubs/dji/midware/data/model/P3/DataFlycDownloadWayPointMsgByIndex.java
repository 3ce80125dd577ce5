package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycDownloadWayPointMsgByIndex, a command or push of the link protocol.

public class DataFlycDownloadWayPointMsgByIndex extends dji.midware.data.model.base.DataBase {
    private static final DataFlycDownloadWayPointMsgByIndex INSTANCE = new DataFlycDownloadWayPointMsgByIndex();

    public static DataFlycDownloadWayPointMsgByIndex getInstance() {
        return INSTANCE;
    }

    public int getResult() {
        return 0;
    }

    public int getLatitude() {
        return 0;
    }

    public int getLongitude() {
        return 0;
    }

    public int getActionNum() {
        return 0;
    }

    public int getActionRepeat() {
        return 0;
    }

    public int getAltitude() {
        return 0;
    }

    public int getTgtYaw() {
        return 0;
    }

    public int getDampingDis() {
        return 0;
    }

    public int getActionTimeLimit() {
        return 0;
    }

    public DataFlycUploadWayPointMsgByIndex.TURNMODE getTurnMode() {
        return DataFlycUploadWayPointMsgByIndex.TURNMODE.values()[0];
    }

    public int getWpSpeed() {
        return 0;
    }

    public int getCameraActionType() {
        return 0;
    }

    public int getCameraActionInterval() {
        return 0;
    }

    public boolean hasAction() {
        return false;
    }

    public int getTgtPitch() {
        return 0;
    }

    public java.util.ArrayList<DataFlycUploadWayPointMsgByIndex.ACTION> getActionList() {
        return null;
    }

    public java.util.ArrayList<Integer> getParamsList() {
        return null;
    }

    public DataFlycDownloadWayPointMsgByIndex setIndex(int p0) {
        return this;
    }
}
