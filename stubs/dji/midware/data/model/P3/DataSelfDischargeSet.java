package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSelfDischargeSet, a command or push of the link protocol.

public class DataSelfDischargeSet extends dji.midware.data.model.base.DataBase {
    public DataSelfDischargeSet setEncrypt(int p0) {
        return this;
    }

    public DataSelfDischargeSet setDays(short p0) {
        return this;
    }
}
