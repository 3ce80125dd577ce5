/*
 * The getters here return a fixed NONE or null instead of decoding received push data.
 */
package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetPushForbidStatus, a command or push of the link protocol.

public class DataFlycGetPushForbidStatus extends dji.midware.data.model.base.DataBase {
    public FlightLimitAreaState getFlightLimitAreaState() {
        return FlightLimitAreaState.NONE;
    }

    public FlightLimitActionEvent getDJIFlightLimitActionEvent() {
        return FlightLimitActionEvent.NONE;
    }

    public java.util.ArrayList<dji.midware.data.forbid.DJIFlightLimitAreaModel> getFlightLimitAreaModels() {
        return null;
    }
    public enum FlightLimitAreaState {
        NONE;
            public int value() {
            return ordinal();
        }
    }
    public enum FlightLimitActionEvent {
        NONE;
            public int value() {
            return ordinal();
        }
    }
}
