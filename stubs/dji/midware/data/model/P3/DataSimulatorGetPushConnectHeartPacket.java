package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the heartbeat the flight controller's simulator pushes while it runs.

public class DataSimulatorGetPushConnectHeartPacket extends dji.midware.data.model.base.DataBase {
    private static final DataSimulatorGetPushConnectHeartPacket INSTANCE = new DataSimulatorGetPushConnectHeartPacket();

    public static DataSimulatorGetPushConnectHeartPacket getInstance() {
        return INSTANCE;
    }
}
