/*
 * Camera status snapshot whose setters store each flag as given. Only the single-photo and storing
 * flags have getters, and isShootingSinglePhotoInRAWFormat combines two stored flags instead of
 * keeping a third. The flags are set independently, so any mix of them can hold at once.
 */
package dji.common.camera;

/**
 * State of the camera as last pushed: what it is shooting or recording, its mode and its health.
 */
public class CameraSystemState {
    private boolean shootingSinglePhoto;
    /** The photo format is RAW (or RAW+JPEG), as the shot parameters push it. */
    private boolean shootingRawPhoto;
    private boolean shootingIntervalPhoto;
    private boolean shootingBurstPhotos;
    /**
     * Kept apart from shootingBurstPhotos and shootingRawPhoto; isShootingSinglePhotoInRAWFormat
     * does not read it.
     */
    private boolean shootingRAWBurstPhoto;
    private boolean storingPhoto;
    private boolean recording;
    private boolean cameraOverHeated;
    private boolean cameraError;
    /**
     * Stored as given; nothing here resets it when recording turns false.
     */
    private int currentVideoRecordingTimeInSeconds;
    /**
     * Null until setCameraMode is called.
     */
    private DJICameraSettingsDef.CameraMode cameraMode;

    public boolean isShootingSinglePhoto() {
        return this.shootingSinglePhoto;
    }

    public void setShootingSinglePhoto(boolean shootingSinglePhoto) {
        this.shootingSinglePhoto = shootingSinglePhoto;
    }

    /** A single photo is being shot while the photo format is RAW. */
    public boolean isShootingSinglePhotoInRAWFormat() {
        // Both flags must be set: a single photo with RAW off gives false, and RAW on with no
        // single shot in progress also gives false.
        return this.shootingSinglePhoto && this.shootingRawPhoto;
    }

    public void setShootingRawPhoto(boolean shootingRawPhoto) {
        this.shootingRawPhoto = shootingRawPhoto;
    }

    public void setShootingIntervalPhoto(boolean shootingIntervalPhoto) {
        this.shootingIntervalPhoto = shootingIntervalPhoto;
    }

    public void setShootingBurstPhotos(boolean shootingBurstPhotos) {
        this.shootingBurstPhotos = shootingBurstPhotos;
    }

    public void setShootingRAWBurstPhoto(boolean shootingRAWBurstPhoto) {
        this.shootingRAWBurstPhoto = shootingRAWBurstPhoto;
    }

    public boolean isStoringPhoto() {
        return this.storingPhoto;
    }

    /**
     * Named setPhotoStoring, while the getter is isStoringPhoto; both use storingPhoto.
     */
    public void setPhotoStoring(boolean storingPhoto) {
        this.storingPhoto = storingPhoto;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setCameraOverHeated(boolean cameraOverHeated) {
        this.cameraOverHeated = cameraOverHeated;
    }

    public void setCameraError(boolean cameraError) {
        this.cameraError = cameraError;
    }

    public void setCurrentVideoRecordingTimeInSeconds(int currentVideoRecordingTimeInSeconds) {
        this.currentVideoRecordingTimeInSeconds = currentVideoRecordingTimeInSeconds;
    }

    public void setCameraMode(DJICameraSettingsDef.CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }
}
