package dji.midware.connection;

// Stand-in for the aircraft's link: how the link runs (over the remote controller's USB accessory, or ADB for debugging).
public enum ConnectionMode {
    USB, ADB
}
