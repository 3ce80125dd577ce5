package dji.midware.sockets.P3;

// Stand-in for the link over Wi-Fi sockets: the simulated aircraft is linked over USB, never over sockets.
public class SocketManager {
    private static final SocketManager INSTANCE = new SocketManager();

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return false;
    }
}
