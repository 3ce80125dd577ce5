package dji.common.handheld;

/**
 * Vertical direction of the handheld controller's joystick; only the centre is named by the SDK.
 */
public enum JoystickVerticalDirection {
    Middle
}
