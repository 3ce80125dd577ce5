package dji.common;

/**
 * Which video source the LB air link data channel carries.
 */
public enum VideoDataChannel {
    MainCamera,
    FPVCamera;
}
