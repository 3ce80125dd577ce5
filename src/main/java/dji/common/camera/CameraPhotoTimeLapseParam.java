/*
 * Mutable settings bag for a time-lapse: the getters return exactly what the setters stored, with
 * no check that the interval fits in the duration or that either value is positive.
 */
package dji.common.camera;

/**
 * Time-lapse settings: interval between photos and duration in seconds, and what is kept.
 */
public class CameraPhotoTimeLapseParam {
    private int interval;
    private int duration;
    /**
     * Null until setFileFormat is called.
     */
    private DJICameraSettingsDef.CameraPhotoTimeLapseFileFormat fileFormat;

    public int getInterval() {
        return this.interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DJICameraSettingsDef.CameraPhotoTimeLapseFileFormat getFileFormat() {
        return this.fileFormat;
    }

    public void setFileFormat(DJICameraSettingsDef.CameraPhotoTimeLapseFileFormat fileFormat) {
        this.fileFormat = fileFormat;
    }
}
