package dji.midware.connection;

// Stand-in for the aircraft's link: the simulated link runs as the USB accessory link.
public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public ConnectionMode getConnectionMode() {
        return ConnectionMode.USB;
    }
}
