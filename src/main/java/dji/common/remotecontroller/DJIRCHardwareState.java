package dji.common.remotecontroller;

import dji.midware.data.config.P3.ProductType;

/**
 * The remote controller's sticks, wheels, switches and buttons as one push reported them. Each
 * control says whether this controller has it.
 */
public class DJIRCHardwareState {
    public DJIRCHardwareStick leftHorizontal = new DJIRCHardwareStick();
    public DJIRCHardwareStick leftVertical = new DJIRCHardwareStick();
    public DJIRCHardwareStick rightHorizontal = new DJIRCHardwareStick();
    public DJIRCHardwareStick rightVertical = new DJIRCHardwareStick();
    public DJIRCHardwareStick leftWheel = new DJIRCHardwareStick();
    public DJIRCHardwareRightWheel rightWheel = new DJIRCHardwareRightWheel();
    public DJIRCHardwareTransformationSwitch transformSwitch = new DJIRCHardwareTransformationSwitch();
    public DJIRemoteControllerFlightModeSwitchPosition flightModeSwitchPosition;
    public DJIRCHardwareButton goHomeButton = new DJIRCHardwareButton();
    public DJIRCHardwareButton recordButton = new DJIRCHardwareButton();
    public DJIRCHardwareButton shutterButton = new DJIRCHardwareButton();
    public DJIRCHardwareButton playbackButton = new DJIRCHardwareButton();
    public DJIRCHardwareButton pauseButton = new DJIRCHardwareButton();
    public DJIRCHardwareButton customButton1 = new DJIRCHardwareButton();
    public DJIRCHardwareButton customButton2 = new DJIRCHardwareButton();
    public DJIRCHardwareFiveDimensionButton dimensionButton = new DJIRCHardwareFiveDimensionButton();

    /** A stick axis or the left wheel: its offset from the centre. */
    public static class DJIRCHardwareStick {
        public int value;
    }

    public static class DJIRCHardwareButton {
        public boolean isPresent;
        public boolean buttonDown;
    }

    /** The right wheel: its offset, whether it turned and which way, and its press. */
    public static class DJIRCHardwareRightWheel {
        public boolean isPresent;
        public int value;
        public boolean wheelChanged;
        public boolean wheelDirection;
        public boolean wheelButtonDown;
    }

    public static class DJIRCHardwareTransformationSwitch {
        public boolean isPresent;
        public DJIRCHardwareTransformationSwitchState transformationSwitchState;
    }

    /** A button that can be pushed in four directions and pressed. */
    public static class DJIRCHardwareFiveDimensionButton {
        public boolean isPresent;
        public boolean buttonPressed;
        private boolean buttonUp;
        private boolean buttonDown;
        private boolean buttonLeft;
        private boolean buttonRight;

        public void setButtonUp(boolean buttonUp) {
            this.buttonUp = buttonUp;
        }

        public void setButtonDown(boolean buttonDown) {
            this.buttonDown = buttonDown;
        }

        public void setButtonLeft(boolean buttonLeft) {
            this.buttonLeft = buttonLeft;
        }

        public void setButtonRight(boolean buttonRight) {
            this.buttonRight = buttonRight;
        }
    }

    /** Position of the landing gear switch: 0 retract, 1 deploy. */
    public enum DJIRCHardwareTransformationSwitchState {
        Retract(0),
        Deploy(1),
        Unknown(255);

        private final int value;

        DJIRCHardwareTransformationSwitchState(int value) {
            this.value = value;
        }

        public static DJIRCHardwareTransformationSwitchState find(int value) {
            for (DJIRCHardwareTransformationSwitchState item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return Unknown;
        }
    }

    /**
     * Position of the flight mode switch. The raw mode counts the positions from one end of the
     * switch; the product does not change the order on the controllers of this build.
     */
    public enum DJIRemoteControllerFlightModeSwitchPosition {
        One(0),
        Two(1),
        Three(2),
        Unknown(255);

        private final int value;

        DJIRemoteControllerFlightModeSwitchPosition(int value) {
            this.value = value;
        }

        public static DJIRemoteControllerFlightModeSwitchPosition find(ProductType productType, int mode) {
            for (DJIRemoteControllerFlightModeSwitchPosition item : values()) {
                if (item.value == mode) {
                    return item;
                }
            }
            return Unknown;
        }
    }
}
