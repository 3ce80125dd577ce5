package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraGetPanoFileParams, a command or push of the link protocol.

public class DataCameraGetPanoFileParams extends dji.midware.data.model.base.DataBase {
    private static final DataCameraGetPanoFileParams INSTANCE = new DataCameraGetPanoFileParams();

    public static DataCameraGetPanoFileParams getInstance() {
        return INSTANCE;
    }

    /**
     * Index and subindex are ignored; getters give fixed values, not the camera's answer.
     */
    public DataCameraGetPanoFileParams setIndex(int p0) {
        return this;
    }

    public DataCameraGetPanoFileParams setSubindex(int p0) {
        return this;
    }

    public dji.logic.album.manager.litchis.DJIFileType getFileType() {
        return dji.logic.album.manager.litchis.DJIFileType.Panorama;
    }

    public int getFileSize() {
        return 0;
    }

    public int getOrgCreateTimestamp() {
        return 0;
    }

    public int getSubImageNum() {
        return 0;
    }
}
