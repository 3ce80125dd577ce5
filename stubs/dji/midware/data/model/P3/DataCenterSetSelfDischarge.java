package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCenterSetSelfDischarge, a command or push of the link protocol.

public class DataCenterSetSelfDischarge extends dji.midware.data.model.base.DataBase {
    public DataCenterSetSelfDischarge setEncryptType(int p0) {
        return this;
    }

    public DataCenterSetSelfDischarge setDays(int p0) {
        return this;
    }
}
