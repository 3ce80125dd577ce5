package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.sdksharedlib.component.CameraComponent;

/**
 * Primary X5 controller. Focus is reported unsupported while aperture and exposure are supported;
 * SSD push handling comes from the base class.
 */
public class ZenmuseX5Camera extends SsdCameraBase {
    private static final String MODEL_TAG = "X5Camera";

    @Override
    protected boolean supportsFocus() {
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
        // The zoom variant uses the same model name but returns false here, so this flag is what
        // tells the two apart.
        return true;
    }

    /**
     * Register the available components
     */
    @Override
    protected void registerComponents() {
        register(CameraComponent.class, getClass());
    }
}
