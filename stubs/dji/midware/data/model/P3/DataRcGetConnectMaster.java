package dji.midware.data.model.P3;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks a slave remote controller which master it joined; the simulated
// controller joined none.
public class DataRcGetConnectMaster extends DataBase {
    public static class Master {
        public int id;
        public String name;
        public int password;
    }

    private static final DataRcGetConnectMaster INSTANCE = new DataRcGetConnectMaster();

    public static DataRcGetConnectMaster getInstance() {
        return INSTANCE;
    }

    public Master getMaster() {
        return new Master();
    }
}
