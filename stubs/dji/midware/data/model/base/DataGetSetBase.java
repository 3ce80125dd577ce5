package dji.midware.data.model.base;

// Stand-in for the aircraft (simulated): DataGetSetBase, a command or push of the link protocol.

public class DataGetSetBase extends dji.midware.data.model.base.DataBase {
    public enum Type {
        GET;
    }
}
