package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): TapFlyCommand, a command or push of the link protocol.

public class TapFlyCommand extends dji.midware.data.model.base.DataBase {
    public TapFlyCommand setPoint(float p0, float p1) {
        return this;
    }
    public enum Mode {
        ;
        public static Mode find(int value) {
            for (Mode v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public TapFlyCommand setSequence(short p0) {
        return this;
    }

    public TapFlyCommand setMode(dji.midware.data.model.P3.TapFlyCommand.Mode p0) {
        return this;
    }
}
