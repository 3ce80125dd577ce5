package dji.sdksharedlib.hardware.abstractions.camera2;

import android.os.Handler;
import android.os.Looper;

import dji.midware.data.model.P3.DataCameraZoom;
import dji.sdksharedlib.component.CameraComponent;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.nio.ByteBuffer;

/**
 * Non-primary X5 variant with zoom control. Unlike the base class it requires a firmware check, so
 * adjustForFirmware queries the version and blocks.
 */
public class ZenmuseX5ZoomCamera extends SsdCameraBase {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DataCameraZoom.ZoomSpeed zoomSpeed = null;

    /**
     * Check whether this camera can support auto-focus
     *
     * @return True if it can
     */
    @Override
    protected boolean hasAutoFocus() {
        return false;
    }

    /**
     * Does this camera have an SSD?
     *
     * @return True if it has an ssd
     */
    @Override
    protected boolean supportsDiskStatus() {
        return true;
    }

    /**
     * Check whether this camera can support iris control
     *
     * @return True if it does
     */
    @Override
    protected boolean supportsIris() {
        return false;
    }

    /**
     * Does this camera support focus setting
     *
     * @return True if it does
     */
    @Override
    protected boolean supportsFocus() {
        return true;
    }

    @Override
    protected boolean supportsBurst() {
        return false;
    }

    @Override
    protected boolean supportsAperture() {
        return true;
    }

    @Override
    protected boolean supportsExposure() {
        return true;
    }

    /**
     * Get model name.
     *
     * @return Name
     */
    @Override
    protected String getModelName() {
        return "Zenmuse X5";
    }

    /**
     * Is this the primary camera?
     *
     * @return True if this is the primary camera
     */
    @Override
    protected boolean isPrimary() {
        return false;
    }

    /**
     * Register the available components
     */
    @Override
    protected void registerComponents() {
        register(CameraComponent.class, getClass());
    }

    /**
     * Set the zoom ratio.
     *
     * @param zoomRatio Value to set the zoom ratio to
     * @param callback  Callback to call with the result of the operation
     */
    @Override
    protected void setZoom(int zoomRatio, HardwareAbstraction.Callback2 callback) {
        // ByteBuffer writes big-endian, so index 3 is the lowest byte and index 2 the next.
        // Example: 300 (0x012C) gives lo 44 and hi 1. Bits above the low 16 are dropped, and a
        // byte of 0x80 or more reads back negative: 200 gives lo -56.
        byte[] intBytes = ByteBuffer.allocate(4).putInt(zoomRatio).array();

        Byte loZoom = new Byte(intBytes[3]);

        Byte hiZoom = new Byte(intBytes[2]);

        // The speed is always MID here, whatever zoom ratio is requested.
        new DataCameraZoom().setParams(DataCameraZoom.ZoomCommand.SETZOOM, DataCameraZoom.ZoomSpeed.MID, loZoom.intValue(), hiZoom.intValue())
                .start(new ZoomCallback(this, callback));
    }

    /**
     * Does this camera require a firmware check
     *
     * @return True if it does
     */
    @Override
    protected boolean needsFirmwareCheck() {
        // True makes adjustForFirmware query the firmware version and invert counts on older
        // versions.
        return true;
    }

}
