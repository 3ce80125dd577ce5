package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the slave remote controller's channel mapping.
public class SlaveModeInfo {
    public static class Channel extends ControlModeInfo.Channel {
        public Channel(int channelName, int flag) {
            super(channelName, flag);
        }
    }
}
