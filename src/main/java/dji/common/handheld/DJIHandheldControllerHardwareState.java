/*
 * Gathers the handheld controller's button, trigger and joystick readings in private fields that
 * each setter replaces on its own, so one object can mix values from different updates. There is
 * no constructor, so every field starts as null until its setter is called.
 */
package dji.common.handheld;

/**
 * The handheld controller's button, trigger and joystick as the last updates left them.
 */
public class DJIHandheldControllerHardwareState {
    private DJIHandheldButtonStatus handheldButtonStatus;
    private DJIHandheldTriggerStatus triggerState;
    /**
     * A Boolean wrapper rather than a boolean, so before setTriggerBeingPressed runs it is null,
     * not false.
     */
    private Boolean triggerBeingPressed;
    /**
     * Since the direction enums name only Middle, both direction fields hold either null or
     * Middle.
     */
    private JoystickHorizontalDirection joystickHorizontalDirection;
    private Integer joystickHorizontalValue;
    private JoystickVerticalDirection joystickVerticalDirection;
    private Integer joystickVerticalPosition;

    public void setHandheldButtonStatus(DJIHandheldButtonStatus handheldButtonStatus) {
        this.handheldButtonStatus = handheldButtonStatus;
    }

    public void setTriggerState(DJIHandheldTriggerStatus triggerState) {
        this.triggerState = triggerState;
    }

    public void setTriggerBeingPressed(Boolean triggerBeingPressed) {
        this.triggerBeingPressed = triggerBeingPressed;
    }

    public void setJoystickHorizontalDirection(JoystickHorizontalDirection joystickHorizontalDirection) {
        this.joystickHorizontalDirection = joystickHorizontalDirection;
    }

    public void setJoystickHorizontalValue(Integer joystickHorizontalValue) {
        this.joystickHorizontalValue = joystickHorizontalValue;
    }

    public void setJoystickVerticalDirection(JoystickVerticalDirection joystickVerticalDirection) {
        this.joystickVerticalDirection = joystickVerticalDirection;
    }

    public void setJoystickVerticalPosition(Integer joystickVerticalPosition) {
        this.joystickVerticalPosition = joystickVerticalPosition;
    }
}
