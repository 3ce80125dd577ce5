package dji.common.util;

import dji.common.camera.CameraSSDRawVideoResolutionAndFrameRate;
import dji.common.camera.CameraVideoResolutionAndFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;

/**
 * Maps the camera's video resolutions and frame rates to and from the codes the camera reports:
 * a value's code is its place in the order of its enum (23.976 fps is 0, 120 fps is 11;
 * 1280x720 is 0).
 */
public class DJICameraEnumMappingUtil {

    /** The rate with this code, or Unknown. */
    public CameraVideoFrameRate mapProtocolToFrameRate(int protocolValue) {
        CameraVideoFrameRate[] rates = CameraVideoFrameRate.values();
        if (protocolValue < 0 || protocolValue >= rates.length) {
            return CameraVideoFrameRate.Unknown;
        }
        return rates[protocolValue];
    }

    public int getFrameRateProtocolValue(CameraVideoFrameRate frameRate) {
        return frameRate.ordinal();
    }

    /** The resolution with this code, or Unknown. */
    public CameraVideoResolution mapProtocolToResolution(int protocolValue) {
        CameraVideoResolution[] resolutions = CameraVideoResolution.values();
        if (protocolValue < 0 || protocolValue >= resolutions.length) {
            return CameraVideoResolution.Unknown;
        }
        return resolutions[protocolValue];
    }

    /** The SSD records RAW video at the resolution and frame rate of the video setting. */
    public CameraSSDRawVideoResolutionAndFrameRate mapResolutionAndFrameRateToSSD(CameraVideoResolutionAndFrameRate videoSetting) {
        CameraSSDRawVideoResolutionAndFrameRate ssd = new CameraSSDRawVideoResolutionAndFrameRate();
        ssd.setResolution(videoSetting.getResolution());
        ssd.setFrameRate(videoSetting.getFrameRate());
        return ssd;
    }
}
