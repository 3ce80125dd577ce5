package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.modules.CameraModule;
import de.greenrobot.event.EventBus;

/**
 * Zenmuse Z3 controller built on ZenmuseX3VideoCamera, so it keeps that class's firmware version
 * check and its 1080p/120fps routing. It adds recording, playback, exposure, zoom and a non-fixed
 * lens. Its EventBus lifecycle matches ZenmuseZ3Camera: initialize registers once and refreshes
 * shot information, and unregisterEvents removes the registration after the base cleanup.
 */
public class ZenmuseZ3ProCamera extends ZenmuseX3VideoCamera {
    @Override
    protected boolean supportsFrameRate() {
        return true;
    }

    @Override
    protected boolean supportsResolution() {
        return true;
    }

    @Override
    protected boolean supportsRecording() {
        return true;
    }

    protected boolean supportsPlayback() {
        return true;
    }

    @Override
    protected boolean hasFixedLens() {
        return false;
    }

    protected boolean supportsExposure() {
        return true;
    }

    public ZenmuseZ3ProCamera() {
    }

    protected String getModelName() {
        return "Zenmuse Z3";
    }

    /**
     * Registration comes after the base initialize, so the base setup is done before any event can
     * reach this instance.
     */
    @Override
    public void initialize(String componentType, int index, ConnectionParams params, HardwareAbstraction.AbstractionListener listener) {
        super.initialize(componentType, index, params, listener);

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshShotInfo();
    }

    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());
    }

    /**
     * The base refresh runs first, then the current DataCameraGetPushShotInfo instance is fed to
     * the handler directly instead of waiting for its next push.
     */
    protected void refreshShotInfo() {
        super.refreshShotInfo();
        onEventBackgroundThread(DataCameraGetPushShotInfo.getInstance());
    }

    /**
     * Because of the isRegistered guard, calling this twice, or before initialize, only repeats
     * the base cleanup.
     */
    public void unregisterEvents()
    {
        super.unregisterEvents();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean supportsCapture() {
        return true;
    }

    @Override
    protected boolean supportsVideoPlayback() {
        return true;
    }

    @Override
    protected boolean supportsExposureCompensation() {
        return true;
    }

    @Override
    protected boolean supportsZoom() {
        return true;
    }
}
