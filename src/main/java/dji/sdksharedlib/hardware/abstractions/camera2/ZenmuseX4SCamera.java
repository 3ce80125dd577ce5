package dji.sdksharedlib.hardware.abstractions.camera2;

/**
 * Configures CameraSettingsImpl for the X4S: usesLegacyCommands and supportsPush both return
 * false.
 */
public class ZenmuseX4SCamera extends CameraSettingsImpl {

    @Override
    protected boolean usesLegacyCommands() {
        return false;
    }

    public ZenmuseX4SCamera() {
    }

    protected String getModelName() {
        return "X4S";
    }

    @Override
    protected boolean supportsPush() {
        return false;
    }

}
