package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.modules.CameraModule;
import de.greenrobot.event.EventBus;

/**
 * Zenmuse Z3 controller built on ZenmuseX3Camera, adding recording, playback, exposure, zoom and a
 * non-fixed lens to the inherited flags. initialize runs the base setup, registers the instance
 * with the default EventBus and then refreshes shot information. unregisterEvents removes that
 * registration after the base cleanup, so the two calls pair up over the instance's lifetime.
 */
public class ZenmuseZ3Camera extends ZenmuseX3Camera {
    @Override
    protected boolean supportsRecording() {
        return true;
    }
    protected boolean supportsLiveView() {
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

    public ZenmuseZ3Camera() {
    }
    protected String getModelName() {
        return "Zenmuse Z3";
    }

    @Override
    public void initialize(String componentType, int index, ConnectionParams params, HardwareAbstraction.AbstractionListener listener) {
        super.initialize(componentType, index, params, listener);

        // The isRegistered guard lets initialize run more than once, since greenrobot EventBus
        // rejects a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshShotInfo();
    }

    @Override
    protected boolean supportsVideo() {
        return true;
    }

    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());

    }

    /**
     * The latest cached DataCameraGetPushShotInfo is passed straight to the event handler, so its
     * values are applied now rather than on the next push.
     */
    protected void refreshShotInfo() {
        super.refreshShotInfo();
        onEventBackgroundThread(DataCameraGetPushShotInfo.getInstance());
    }

    /**
     * The isRegistered check makes a repeated call, or one without a prior initialize, do nothing
     * beyond the base cleanup.
     */
    public void unregisterEvents()
    {
        super.unregisterEvents();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean supportsZoom() {
        return true;
    }
}
