package dji.logic.album.manager.litchis;

// Stand-in for the aircraft's SD-card album (simulated): the kind of a file on the card. The codes are
// those of dji.sdk.camera.DJIMedia.MediaType, which translates them in both directions.
public enum DJIFileType {
    JPG(0), DNG(1), MOV(2), MP4(3), Panorama(4), TIF(5), M4V(6);

    private final int value;

    DJIFileType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DJIFileType find(int value) {
        for (DJIFileType v : values()) {
            if (v.value == value) return v;
        }
        return null;
    }
}
