package dji.common.remotecontroller;

/**
 * State of the remote focus control on the remote controller: whether it works, what it adjusts
 * and which way it turns.
 */
public class DJIRCRemoteFocusState {
    public boolean isFocusControlWorks;
    public DJIRCRemoteFocusControlType controlType = DJIRCRemoteFocusControlType.Unknown;
    public DJIRCRemoteFocusControlDirection direction = DJIRCRemoteFocusControlDirection.Unknown;

    public enum DJIRCRemoteFocusControlType {
        Aperture, FocalLength, FocusDistance, Unknown
    }

    public enum DJIRCRemoteFocusControlDirection {
        Clockwise, CounterClockwise, Unknown
    }
}
