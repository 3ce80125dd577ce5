package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera's exposure modes, by the codes of
// dji.common.camera.DJICameraSettingsDef.CameraExposureMode.
public class CameraExposure {
    public enum ExposureMode implements DataCameraSetExposureMode.Mode {
        P(1), S(2), A(3), M(4);

        private final int value;

        ExposureMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public int value() {
            return value;
        }

        public static ExposureMode find(int value) {
            for (ExposureMode m : values()) {
                if (m.value == value) return m;
            }
            return null;
        }
    }
}
