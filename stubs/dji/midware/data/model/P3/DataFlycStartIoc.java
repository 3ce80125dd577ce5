package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStartIoc, a command or push of the link protocol.

public class DataFlycStartIoc extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartIoc INSTANCE = new DataFlycStartIoc();

    public static DataFlycStartIoc getInstance() {
        return INSTANCE;
    }

    public enum IOCType {
        IOCTripod;
        public static IOCType find(int value) {
            for (IOCType v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    /**
     * The mode is ignored and the result is fixed at 0 here, while the real command sends the
     * mode.
     */
    public DataFlycStartIoc setMode(dji.midware.data.model.P3.DataFlycStartIoc.IOCType p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}
