package dji.common.airlink;

/**
 * Port of the secondary video output.
 */
public enum LBAirLinkSecondaryVideoOutputPort {
    HDMI,
    SDI;
}
