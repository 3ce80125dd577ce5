package dji.common.handheld;

/**
 * Horizontal direction of the handheld controller's joystick; only the centre is named by the SDK.
 */
public enum JoystickHorizontalDirection {
    Middle
}
