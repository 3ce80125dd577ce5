package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's photo types (Value; PhotoTypeDef.PhotoType names the same values).
public class ShotPhotoType {
    public enum Value implements PhotoTypeDef.PhotoType {
        NORMAL, APP_FULLVIEW;

        public int getValue() {
            return ordinal();
        }
    }
}
