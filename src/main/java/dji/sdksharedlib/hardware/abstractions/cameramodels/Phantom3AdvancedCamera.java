package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

/**
 * Camera model for the Phantom 3 Advanced. It reports itself supported and not professional, and
 * registers its own class under CameraKeys.
 */
public class Phantom3AdvancedCamera extends CameraController {
    @Override
    protected String getDisplayName() {
        return "Phantom 3 Advanced Camera";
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
