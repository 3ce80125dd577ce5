package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): reads or writes a setting of the vision system's tracking (the
// same command as TrackModeRequest; Mode is the type of its TrackMode values).
public class ActiveTrackRequest extends TrackModeRequest {
    public interface Mode {
        Mode HEADLESS_FOLLOW = TrackMode.HEADLESS_FOLLOW;
        Mode HEAD_LOCK = TrackMode.HEAD_LOCK;
        Mode FIXED_ANGLE = TrackMode.FIXED_ANGLE;
    }

    public enum Command {
        TRACK_MODE, TRACK_CIRCLE_Y, TRACK_INTELLIGENT
    }

    private boolean query;
    private Command command;
    private float floatValue;
    private boolean booleanValue;

    public ActiveTrackRequest setQuery(boolean query) {
        this.query = query;
        return this;
    }

    public ActiveTrackRequest setCommand(Command command) {
        this.command = command;
        return this;
    }

    public ActiveTrackRequest setMode(Mode mode) {
        setTrackMode(mode);
        return this;
    }

    public ActiveTrackRequest setFloatValue(float value) {
        floatValue = value;
        return this;
    }

    public ActiveTrackRequest setBooleanValue(boolean value) {
        booleanValue = value;
        return this;
    }

    /**
     * In this stub a query reads nothing back; only TRACK_CIRCLE_Y and TRACK_INTELLIGENT writes
     * store a value, into the inherited fields.
     */
    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft aircraft) {
        if (!query && command == Command.TRACK_CIRCLE_Y) circularSpeed = floatValue;
        if (!query && command == Command.TRACK_INTELLIGENT) gestureMode = booleanValue;
        return null;
    }
}
