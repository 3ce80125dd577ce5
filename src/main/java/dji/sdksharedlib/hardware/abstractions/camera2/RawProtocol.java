package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraPurchasedLicense;
import dji.common.camera.DJICameraSettingsDef.CameraVideoFrameRate;
import dji.common.camera.DJICameraSettingsDef.CameraVideoResolution;
import dji.midware.data.model.P3.DataCameraGetPushRawParams.RawMode;

/**
 * The protocol codes of the RAW video settings: a resolution's or frame rate's code is its place
 * in the SDK's order, and each RAW mode stands for the licence that unlocks it.
 */
class RawProtocol {
    static int getFrameRateProtocolValue(CameraVideoFrameRate frameRate) {
        return frameRate.ordinal();
    }

    static int getResolutionProtocolValue(CameraVideoResolution resolution) {
        return resolution.ordinal();
    }

    /** Unknown for the RAW-off mode. */
    static CameraPurchasedLicense getSDKLicenseFromRAWMode(RawMode mode) {
        if (mode == RawMode.JPEGLossLess) {
            return CameraPurchasedLicense.LicenseKeyTypeCinemaDNG;
        }
        if (mode == RawMode.ProresHQ422) {
            return CameraPurchasedLicense.LicenseKeyTypeProRes422HQ;
        }
        if (mode == RawMode.ProresHQ444) {
            return CameraPurchasedLicense.LicenseKeyTypeProRes4444XQ;
        }
        return CameraPurchasedLicense.Unknown;
    }

    /** RAW off for a licence that unlocks no RAW mode. */
    static RawMode getRAWModeFromSDKLicense(CameraPurchasedLicense license) {
        if (license == CameraPurchasedLicense.LicenseKeyTypeCinemaDNG) {
            return RawMode.JPEGLossLess;
        }
        if (license == CameraPurchasedLicense.LicenseKeyTypeProRes422HQ) {
            return RawMode.ProresHQ422;
        }
        if (license == CameraPurchasedLicense.LicenseKeyTypeProRes4444XQ) {
            return RawMode.ProresHQ444;
        }
        return RawMode.ProrseOFF;
    }
}
