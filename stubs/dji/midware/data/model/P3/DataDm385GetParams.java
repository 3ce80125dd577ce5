package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataDm385GetParams, a command or push of the link protocol.

public class DataDm385GetParams extends dji.midware.data.model.base.DataBase {
    private static final DataDm385GetParams INSTANCE = new DataDm385GetParams();

    public static DataDm385GetParams getInstance() {
        return INSTANCE;
    }

    public int getTransmissionMode() {
        return 0;
    }
}
