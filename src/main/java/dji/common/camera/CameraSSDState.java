/*
 * Write-only snapshot of the SSD: each setter stores its argument as given and no getter is
 * declared. The fields are filled one by one with no check that they agree, so connected can be
 * false while ssdState is Idle.
 */
package dji.common.camera;

/**
 * State of the camera's SSD as last pushed: what it is doing, its capacity, what is left (seconds, captures) and the RAW video settings.
 */
public class CameraSSDState {
    /**
     * Null until setSsdState is called, not CameraSSDOperationState.Unknown; the same holds for
     * capacity.
     */
    private CameraSSDOperationState ssdState;
    private boolean connected;
    private CameraSSDCapacity capacity;
    private int remainingTime;
    /**
     * Stored as a long, so values past the int range keep their size.
     */
    private long remainingCapacity;
    private DJICameraSettingsDef.CameraVideoResolution videoResolution;
    private DJICameraSettingsDef.CameraVideoFrameRate videoFrameRate;
    private int burstPhotoShootCount;

    public void setSsdState(CameraSSDOperationState ssdState) {
        this.ssdState = ssdState;
    }

    public void setIsConnected(boolean connected) {
        this.connected = connected;
    }

    public void setCapacity(CameraSSDCapacity capacity) {
        this.capacity = capacity;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRemainingCapacity(long remainingCapacity) {
        this.remainingCapacity = remainingCapacity;
    }

    public void setVideoResolution(DJICameraSettingsDef.CameraVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoFrameRate(DJICameraSettingsDef.CameraVideoFrameRate videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setBurstPhotoShootCount(int burstPhotoShootCount) {
        this.burstPhotoShootCount = burstPhotoShootCount;
    }
}
