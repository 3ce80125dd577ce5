/*
 * Gives SsdCameraBase fixed answers for this camera. It is supported and has zoom, color mode,
 * media download and SSD storage; it has no gimbal, no legacy mode and is not professional. It
 * maps camera modes to the numbers sent to the device and checks a photo count against the image
 * format the camera last pushed. It also sends the RAW burst count and the SSD video digital
 * filter, and rejects the Unknown value of each with COMMON_PARAM_ILLEGAL before any command goes
 * out.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJICameraError;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraSetPhoto;
import dji.midware.data.model.P3.DataCameraSetPhotoBurst;
import dji.midware.data.model.P3.DataCameraSetSSDVideoDigitalFilter;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class CameraSettingsImpl extends SsdCameraBase {
    @Override
    protected boolean isSupported() {
        return true;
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

    /**
     * MediaDownload is sent as 2 and Broadcast as 8, whatever their enum values are; every other
     * mode goes out as its own value().
     */
    @Override
    protected int getModeValue(DJICameraSettingsDef.CameraMode mode) {
        return DJICameraSettingsDef.CameraMode.MediaDownload == mode ? 2 : DJICameraSettingsDef.CameraMode.Broadcast == mode ? 8 : mode.value();
    }

    @Override
    protected boolean supportsColorMode() {
        return true;
    }

    @Override
    protected boolean supportsMediaDownload() {
        return true;
    }

    @Override
    protected boolean supportsSsdStorage() {
        return true;
    }

    @Override
    protected boolean isProfessional() {
        return false;
    }

    // JPEG needs a count of at least 2, RAW and RAW+JPEG at least 5.
    @Override
    protected boolean isPhotoCountValid(int photoCount) {
        // The pushed image-format number is used as an ordinal into CameraPhotoFileFormat, so it
        // must lie within values() or this throws ArrayIndexOutOfBoundsException.
        DJICameraSettingsDef.CameraPhotoFileFormat format = DJICameraSettingsDef.CameraPhotoFileFormat.values()[DataCameraGetPushShotParams.getInstance().getImageFormat()];
        if (format == DJICameraSettingsDef.CameraPhotoFileFormat.JPEG && photoCount < 2) {
            return false;
        }
        // Formats other than RAW and RAW+JPEG accept any count here, even zero. RAW with 3 fails
        // this test and falls through to false, while RAW with 5 returns true.
        if ((format != DJICameraSettingsDef.CameraPhotoFileFormat.RAW && format != DJICameraSettingsDef.CameraPhotoFileFormat.RAWAndJPEG) || photoCount >= 5) {
            return true;
        }
        return false;
    }

    @ParamName(value = "PhotoRAWBurstCount")
    public void setPhotoBurstCount(DJICameraSettingsDef.CameraPhotoBurstCount val, HardwareAbstraction.SetterCallback callback) {
        // Nothing is sent for Unknown, and with a null callback the rejection is silent.
        if (val == DJICameraSettingsDef.CameraPhotoBurstCount.Unknown) {
            if (callback != null) {
                callback.onFails(DJICameraError.COMMON_PARAM_ILLEGAL);
            }
            return;
        }
        // The photo type is fixed to RAW_BURST and the enum's value() is sent as the count. The
        // device reply reaches the caller through the setter adapter from CallbackUtils.
        DataCameraSetPhotoBurst.getInstance().setPhotoType(DataCameraSetPhoto.PhotoType.RAW_BURST).setBurstCount(val.value()).start(CallbackUtils.getSetterDJIDataCallback(callback));
    }

    @ParamName(value = "SSDRawVideoDigitalFilter")
    public void setSsdVideoDigitalFilter(DJICameraSettingsDef.CameraSSDVideoDigitalFilter val, HardwareAbstraction.SetterCallback callback) {
        if (val == DJICameraSettingsDef.CameraSSDVideoDigitalFilter.Unknown) {
            if (callback != null) {
                callback.onFails(DJICameraError.COMMON_PARAM_ILLEGAL);
            }
            return;
        }
        DataCameraSetSSDVideoDigitalFilter.getInstance().setDigitalFilter(val.value()).start(CallbackUtils.getSetterDJIDataCallback(callback));
    }
}
