package dji.common.gimbal;

/**
 * Whether a gimbal angle rotation is relative to the current attitude or absolute.
 */
public enum DJIGimbalRotateAngleMode {
    RelativeAngle,
    AbsoluteAngle;
}
