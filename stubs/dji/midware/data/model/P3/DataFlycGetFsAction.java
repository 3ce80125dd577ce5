package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycGetFsAction, a command or push of the link protocol.

public class DataFlycGetFsAction extends dji.midware.data.model.base.DataBase {
    private static final DataFlycGetFsAction INSTANCE = new DataFlycGetFsAction();

    public static DataFlycGetFsAction getInstance() {
        return INSTANCE;
    }

    public DataFlycGetFsAction.FsAction getFsAction() {
        return DataFlycGetFsAction.FsAction.values()[0];
    }

    public enum FsAction {
        Hover, Landing, GoHome;
            public int value() {
            return ordinal();
        }
    }
}
