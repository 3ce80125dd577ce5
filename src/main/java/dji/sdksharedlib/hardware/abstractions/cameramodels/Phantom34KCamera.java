package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

/**
 * Camera model for the Phantom 3 4K. It is supported, not professional, and registers its own
 * class under CameraKeys like the others.
 */
public class Phantom34KCamera extends CameraController {
    @Override
    protected String getDisplayName() {
        return "Phantom 3 4K Camera";
    }

    @Override
    protected boolean isSupported() {
        return true;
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
