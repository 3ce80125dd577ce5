package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): PhotoTypeRequest, a command or push of the link protocol.

public class PhotoTypeRequest extends dji.midware.data.model.base.DataBase {
    private static final PhotoTypeRequest INSTANCE = new PhotoTypeRequest();

    public static PhotoTypeRequest getInstance() {
        return INSTANCE;
    }

    public PhotoTypeRequest setPhotoType(ShotPhotoType.Value p0) {
        return this;
    }
}
