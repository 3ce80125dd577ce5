package dji.common.camera;

/**
 * Licence for a RAW video format bought for the SSD camera.
 */
public enum CameraPurchasedLicense {
    LicenseKeyTypeCinemaDNG,
    LicenseKeyTypeProRes422HQ,
    LicenseKeyTypeProRes4444XQ,
    Unknown;
}
