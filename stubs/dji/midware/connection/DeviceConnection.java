package dji.midware.connection;

import dji.common.product.Model;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft's link (simulated): the connection to the simulated aircraft
// (dji.midware.sim.SimAircraft); the kind of connection follows the aircraft's model, or its handheld kind.
public class DeviceConnection {
    public enum ConnectionEvent {
        None, P3x, Inspire, Inspire2, P4P, OSMO, OSMOMobile, P4, FoldingDrone, M600, Unknown
    }

    public enum ConnectionState {
        None, Connected
    }

    public enum LinkEvent {
        None, Connected
    }

    public enum ProductSeries {
        None, Ronin
    }

    private static final DeviceConnection INSTANCE = new DeviceConnection();
    private ConnectionEvent last = ConnectionEvent.None;

    public static DeviceConnection getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return SimAircraft.get().isConnected();
    }

    /** The kind of the aircraft linked now, None without one. */
    public ConnectionEvent getConnectionEvent() {
        if (!isConnected()) return ConnectionEvent.None;
        Model m = SimAircraft.get().getModel();
        if (SimAircraft.get().handheld != null) return last = SimAircraft.get().handheld;
        last = SimAircraft.get().isInspire() ? ConnectionEvent.Inspire
                : m == Model.Inspire_2 ? ConnectionEvent.Inspire2
                : m == Model.Phantom4_Pro ? ConnectionEvent.P4P
                : m == Model.MavicPro ? ConnectionEvent.FoldingDrone
                : m == Model.M600 ? ConnectionEvent.M600
                : m.name().startsWith("Phantom_3") ? ConnectionEvent.P3x
                : ConnectionEvent.P4;
        return last;
    }

    /** As getConnectionEvent(), but null without an aircraft. */
    public ConnectionEvent getCurrentConnection() {
        ConnectionEvent e = getConnectionEvent();
        return e == ConnectionEvent.None ? null : e;
    }

    public ConnectionEvent getCurrentEvent() {
        return getConnectionEvent();
    }

    /** The kind of the aircraft linked last. */
    public ConnectionEvent getLastConnection() {
        getConnectionEvent();
        return last;
    }

    public ConnectionState getConnectionState() {
        return isConnected() ? ConnectionState.Connected : ConnectionState.None;
    }

    public ProductSeries getProductSeries() {
        return ProductSeries.None;
    }
}
