package dji.common;

/**
 * How the LB air link encodes its video: one stream, or two streams sharing the bandwidth.
 */
public enum LBAirLinkEncodeMode {
    SingleEncode,
    DualEncode;
}
