/*
 * Write-only snapshot of the SD card: every setter stores its argument unchanged, and only the
 * capture count has a getter. The flags are set one by one and nothing keeps them consistent, so
 * full, valid and hasError may all be true at once.
 */
package dji.common.camera;

/**
 * State of the camera's SD card as last pushed. Sizes are in MB, the recording time in seconds.
 */
public class CameraSDCardState {
    private boolean initializing;
    private boolean hasError;
    private boolean readOnly;
    private boolean invalidFormat;
    private boolean formatted;
    private boolean formatting;
    private boolean full;
    private boolean valid;
    private boolean inserted;
    private int totalSpaceInMegaBytes;
    private int remainingSpaceInMegaBytes;
    /**
     * A long, unlike the int space and time fields, so capture counts past the int range keep
     * their full value.
     */
    private long availableCaptureCount;
    private int availableRecordingTimeInSeconds;

    public void setIsInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setInvalidFormat(boolean invalidFormat) {
        this.invalidFormat = invalidFormat;
    }

    public void setFormated(boolean formatted) {
        this.formatted = formatted;
    }

    public void setFormating(boolean formatting) {
        this.formatting = formatting;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setInserted(boolean inserted) {
        this.inserted = inserted;
    }

    /**
     * Although it lacks a set prefix, this method and remainingSpaceInMegaBytes below are setters
     * that store the value unchanged.
     */
    public void totalSpaceInMegaBytes(int totalSpaceInMegaBytes) {
        this.totalSpaceInMegaBytes = totalSpaceInMegaBytes;
    }

    public void remainingSpaceInMegaBytes(int remainingSpaceInMegaBytes) {
        this.remainingSpaceInMegaBytes = remainingSpaceInMegaBytes;
    }

    public long getAvailableCaptureCount() {
        return this.availableCaptureCount;
    }

    public void setAvailableCaptureCount(long availableCaptureCount) {
        this.availableCaptureCount = availableCaptureCount;
    }

    /**
     * The method name drops InSeconds, but the value goes unchanged into the seconds field.
     */
    public void setAvailableRecordingTime(int availableRecordingTimeInSeconds) {
        this.availableRecordingTimeInSeconds = availableRecordingTimeInSeconds;
    }
}
