package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCenterGetSelfDischarge, a command or push of the link protocol.

public class DataCenterGetSelfDischarge extends dji.midware.data.model.base.DataBase {
    public DataCenterGetSelfDischarge setEncrypt(int p0) {
        return this;
    }

    public int getDay() {
        return 0;
    }
}
