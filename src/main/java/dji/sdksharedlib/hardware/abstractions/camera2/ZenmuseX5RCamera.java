package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.sdksharedlib.component.CameraComponent;

/**
 * X5R controller. Unlike the X5 it supports focus, and it treats the SSD as always ready.
 */
public class ZenmuseX5RCamera extends SsdCameraBase {
    /**
     * Is the SSD ready?
     *
     * @return True if it is
     */
    @Override
    protected boolean isSsdReady() {
        // Always true, so every raw-params push is published for this model with no readiness
        // gating.
        return true;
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
        return "Zenmuse X5R";
    }

    /**
     * Is this the primary camera?
     *
     * @return True if this is the primary camera
     */
    @Override
    protected boolean isPrimary() {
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
