package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetPhotoBurst, a command or push of the link protocol.

public class DataCameraSetPhotoBurst extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetPhotoBurst INSTANCE = new DataCameraSetPhotoBurst();

    public static DataCameraSetPhotoBurst getInstance() {
        return INSTANCE;
    }

    public DataCameraSetPhotoBurst setPhotoType(dji.midware.data.model.P3.DataCameraSetPhoto.PhotoType p0) {
        return this;
    }

    public DataCameraSetPhotoBurst setBurstCount(int p0) {
        return this;
    }
}
