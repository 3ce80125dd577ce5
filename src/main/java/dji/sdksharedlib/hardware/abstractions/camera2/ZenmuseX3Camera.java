package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.sdksharedlib.hardware.abstractions.camera.CameraController;
import dji.sdksharedlib.modules.CameraModule;

/**
 * Describes the Zenmuse X3 to CameraController: live view and video are reported as supported, and
 * the model name is fixed.
 */
public class ZenmuseX3Camera extends CameraController {
    protected boolean supportsLiveView() {
        return true;
    }
    public ZenmuseX3Camera() {
    }
    protected String getModelName() {
        return "Zenmuse X3";
    }

    @Override
    protected boolean supportsVideo() {
        return true;
    }

    /**
     * getClass() registers the runtime class, so a subclass instance is registered under its own
     * type.
     */
    @Override
    protected void registerComponents() {
        this.registerComponent(CameraModule.class, this.getClass());
    }
}
