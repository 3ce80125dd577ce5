package dji.midware.data.manager.P3;

import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft's link (simulated): the service that holds the link to the simulated aircraft.
public class ServiceManager {
    private static ServiceManager instance;
    private boolean supportOnlyForBluetoothDevice;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) instance = new ServiceManager();
        return instance;
    }

    /** Ends the service: the link to the aircraft goes down. */
    public static synchronized void Destroy() {
        SimAircraft.get().disconnect();
        instance = null;
    }

    public boolean isConnected() {
        return SimAircraft.get().isConnected();
    }

    public void setSupportOnlyForBluetoothDevice(boolean only) {
        supportOnlyForBluetoothDevice = only;
    }
}
