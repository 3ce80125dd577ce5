package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraDeleteFile, a command or push of the link protocol.

public class DataCameraDeleteFile extends dji.midware.data.model.base.DataBase {
    private static final DataCameraDeleteFile INSTANCE = new DataCameraDeleteFile();

    public static DataCameraDeleteFile getInstance() {
        return INSTANCE;
    }

    public DataCameraDeleteFile setIndexs(java.util.ArrayList<Integer> p0) {
        return this;
    }

    public DataCameraDeleteFile setNum(int p0) {
        return this;
    }

    public java.util.ArrayList<Integer> getFailNum() {
        return null;
    }
}
