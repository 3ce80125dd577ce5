package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the remote controller's channel mapping.
public class ControlModeInfo {
    public static class Channel {
        public int channelName;
        public int flag;

        public Channel(int channelName, int flag) {
            this.channelName = channelName;
            this.flag = flag;
        }
    }
}
