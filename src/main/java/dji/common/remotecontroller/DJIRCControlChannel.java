package dji.common.remotecontroller;

/**
 * One stick channel of a custom control style: the axis it drives and whether it is reversed.
 */
public class DJIRCControlChannel {
    public final DJIRCControlChannelName channel;
    public final boolean reverse;

    public DJIRCControlChannel(DJIRCControlChannelName channel, boolean reverse) {
        this.channel = channel;
        this.reverse = reverse;
    }
}
