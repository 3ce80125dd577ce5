package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the camera modes (codes of dji.common.camera.DJICameraSettingsDef.CameraMode; 7 is download).

public class DataCameraGetMode extends dji.midware.data.model.base.DataBase {
    public enum MODE {
        TAKEPHOTO(0), RECORD(1), PLAYBACK(2), DOWNLOAD(4), BROADCAST(5), NEW_DOWNLOAD(7);

        private final int value;

        MODE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static MODE find(int value) {
            for (MODE v : values()) {
                if (v.value == value) return v;
            }
            return null;
        }
    }
}
