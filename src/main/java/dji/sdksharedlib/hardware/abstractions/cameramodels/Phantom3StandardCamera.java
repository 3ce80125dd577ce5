/*
 * Camera model that is supported, not professional and reports no HDR support. It is labelled
 * "Phantom 3 Standard Camera" and registered under CameraKeys by its own runtime class.
 */
package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

public class Phantom3StandardCamera extends CameraController {
    /**
     * Of the overrides here, HDR is the only capability this model turns off.
     */
    @Override
    protected boolean supportsHdr() {
        return false;
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    protected String getDisplayName() {
        return "Phantom 3 Standard Camera";
    }

    @Override
    protected boolean isProfessional() {
        return false;
    }

    @Override
    protected void registerComponent() {
        addComponent(CameraKeys.class, getClass());
    }
}
