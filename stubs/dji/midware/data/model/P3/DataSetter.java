package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSetter, a command or push of the link protocol.

public class DataSetter extends dji.midware.data.model.base.DataBase {
    public enum SetType {
        ;
    }
    public DataSetter set(dji.midware.data.model.P3.DataSetter.SetType p0, int p1) {
        return this;
    }
}
