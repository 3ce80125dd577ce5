/*
 * Camera model that is supported, professional and firmware-upgradable, with zoom and media
 * download but no gimbal and no legacy mode. It is marked NotOnUICallbacks and VersionInfo and
 * registers its runtime class under CameraKeys. Only one camera mode is renumbered before it is
 * sent.
 */
package dji.sdksharedlib.hardware.abstractions.cameramodels;

import dji.common.camera.DJICameraSettingsDef;
import dji.sdksharedlib.catalog.CameraKeys;
import dji.sdksharedlib.catalog.annotations.NotOnUICallbacks;
import dji.sdksharedlib.catalog.annotations.VersionInfo;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

@NotOnUICallbacks
@VersionInfo
public class Phantom4ProfessionalCamera extends CameraController {
    @Override
    protected String getDisplayName() {
        return "Phantom 4 Professional Camera";
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    protected boolean isProfessional() {
        return true;
    }

    @Override
    protected void registerComponent() {
        addComponent(CameraKeys.class, getClass());
    }

    @Override
    protected boolean supportsZoom() {
        return true;
    }

    @Override
    protected boolean supportsGimbal() {
        return false;
    }

    @Override
    protected boolean usesLegacyMode() {
        return false;
    }

    @Override
    protected boolean supportsMediaDownload() {
        return true;
    }

    /**
     * MediaDownload is sent as 2 and every other mode as its own value(); unlike
     * CameraSettingsImpl, Broadcast is not remapped here.
     */
    @Override
    protected int getModeValue(DJICameraSettingsDef.CameraMode mode) {
        return DJICameraSettingsDef.CameraMode.MediaDownload == mode ? 2 : mode.value();
    }

    @Override
    protected boolean isFirmwareUpgradable() {
        return true;
    }
}
