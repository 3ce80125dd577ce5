package dji.common.remotecontroller;

/**
 * The remote controller's control style and, for a custom style, its four stick channels.
 */
public class DJIRCControlMode {
    public DJIRCControlStyle controlStyle;
    public DJIRCControlChannel[] controlChannel = new DJIRCControlChannel[4];
}
