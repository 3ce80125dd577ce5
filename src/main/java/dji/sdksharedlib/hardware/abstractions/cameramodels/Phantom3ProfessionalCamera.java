/*
 * Camera model that reports itself supported and professional, under the label "Phantom 3
 * Professional Camera", and registers its own runtime class under CameraKeys.
 */
package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

public class Phantom3ProfessionalCamera extends CameraController {
    @Override
    protected String getDisplayName() {
        return "Phantom 3 Professional Camera";
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    protected boolean isProfessional() {
        return true;
    }

    /**
     * getClass() yields the runtime class, so a subclass would register itself rather than this
     * class.
     */
    @Override
    protected void registerComponent() {
        addComponent(CameraKeys.class, getClass());
    }
}
