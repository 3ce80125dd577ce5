/*
 * Camera model that is supported and professional, with zoom, gimbal and panorama support, and
 * registered under CameraKeys by its runtime class. Whether it uses the true color protocol is not
 * fixed; it is read from the camera's pushed state info each time it is asked.
 */
package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

public class Phantom4Camera extends CameraController {
    @Override
    protected String getDisplayName() {
        return "Phantom 4 Camera";
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    protected boolean isProfessional() {
        return true;
    }

    @Override
    protected void registerComponent() {
        addComponent(CameraKeys.class, getClass());
    }

    @Override
    protected boolean supportsZoom() {
        return true;
    }

    @Override
    protected boolean supportsGimbal() {
        return true;
    }

    @Override
    protected boolean supportsPanorama() {
        return true;
    }

    /**
     * Only the FC330XTureColor protocol type gives true; every other protocol type gives false.
     */
    @Override
    protected boolean isTrueColorProtocol() {
        return DataCameraGetPushStateInfo.getInstance().getCameraProtocolType() == DataCameraGetPushStateInfo.CameraProtocolType.FC330XTureColor;
    }
}
