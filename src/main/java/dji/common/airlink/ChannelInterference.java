package dji.common.airlink;

/**
 * Interference measured on one channel of the LB air link.
 */
public class ChannelInterference {
    private int channel;
    private int power;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
