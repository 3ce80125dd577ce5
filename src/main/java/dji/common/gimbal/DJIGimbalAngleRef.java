package dji.common.gimbal;

/**
 * What a gimbal angle rotation is measured from.
 */
public enum DJIGimbalAngleRef {
    RelativeToStartingPoint,
    RelativeToPreviousCommand;
}
