package dji.common.airlink;

/**
 * Which source the picture-in-picture view shows on the secondary output.
 */
public enum LBAirLinkPIPDisplay {
    LB,
    EXT,
    HDMI,
    SDI;
}
