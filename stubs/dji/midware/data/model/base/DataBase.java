package dji.midware.data.model.base;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.interfaces.DJIDataCallBack;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): the base of the link protocol's commands and pushes.
// start(...) sends the command to the simulated aircraft, which answers through the callback;
// a push's getters read the aircraft's state.
public class DataBase {
    public enum ActionType {
        GET
    }

    public enum RequestType {
        GET
    }

    public void start(DataCallback callback) {
        SimAircraft.get().send(this, callback);
    }

    public void start(DJIDataCallBack callback) {
        SimAircraft.get().send(this, callback);
    }

    public void start() {
        SimAircraft.get().send(this, (DataCallback) null);
    }

    /** What the command does on the aircraft: null when done, else why it failed. Called with the aircraft locked. */
    public ErrorCode apply(SimAircraft aircraft) {
        return null;
    }

    /** A push has been received once the aircraft is linked. */
    public boolean isGetted() {
        return SimAircraft.get().isConnected();
    }

    protected static SimAircraft sim() {
        return SimAircraft.get();
    }
}
