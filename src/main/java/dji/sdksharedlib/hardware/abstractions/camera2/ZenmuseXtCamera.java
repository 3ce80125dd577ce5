package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.sdksharedlib.modules.CameraModule;

/**
 * Zenmuse XT controller on ZenmuseCameraBase that reports thermal support, has a fixed model name
 * and registers CameraModule under its runtime class.
 */
public class ZenmuseXtCamera extends ZenmuseCameraBase {

    @Override
    public boolean supportsThermal() {
        return true;
    }

    @Override
    protected String getModelName() {
        return "Zenmuse XT";
    }

    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());
    }
}
