package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.sdksharedlib.modules.CameraModule;

/**
 * Zenmuse XT controller on ZenmuseCameraBase that overrides supportsThermalZoom, where
 * ZenmuseXtCamera overrides supportsThermal. Both classes return the same model name and register
 * CameraModule under their runtime class.
 */
public class ZenmuseXtThermalCamera extends ZenmuseCameraBase {

    @Override
    protected boolean supportsThermalZoom() {
        return true;
    }

    public ZenmuseXtThermalCamera() {
    }
    protected String getModelName() {
        return "Zenmuse XT";
    }

    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());
    }
}
