package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the camera for its activation record, which holds its serial number.

public class DataCameraActiveStatus extends dji.midware.data.model.base.DataBase {
    private static final DataCameraActiveStatus INSTANCE = new DataCameraActiveStatus();

    public static DataCameraActiveStatus getInstance() {
        return INSTANCE;
    }

    public String getSN() {
        return sim().serialNumber + "-CAMERA";
    }

    public DataCameraActiveStatus setType(Enum<?> p0) {
        return this;
    }
}
