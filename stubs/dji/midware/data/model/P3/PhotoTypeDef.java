package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's photo types, under the name the camera classes use
// (the values are those of ShotPhotoType.Value).
public class PhotoTypeDef {
    public interface PhotoType {
        PhotoType APP_FULLVIEW = ShotPhotoType.Value.APP_FULLVIEW;
    }
}
