package dji.common.camera;

/**
 * Point of the picture that a tap zoom moves to the centre.
 */
public class CameraTapZoomTargetPoint {
}
