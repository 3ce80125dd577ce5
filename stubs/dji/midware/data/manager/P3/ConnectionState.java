package dji.midware.data.manager.P3;

// Stand-in for the aircraft's link (simulated): posted on EventBus when the aircraft is linked or lost.
public enum ConnectionState {
    ConnectOK, ConnectLose
}
