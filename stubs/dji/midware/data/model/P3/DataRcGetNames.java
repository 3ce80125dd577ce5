package dji.midware.data.model.P3;

import java.util.ArrayList;
import java.util.List;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks a master remote controller for the slaves it sees: none.
public class DataRcGetNames extends DataBase {
    public static class Name {
        private final String name;

        public Name(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static final DataRcGetNames INSTANCE = new DataRcGetNames();

    public static DataRcGetNames getInstance() {
        return INSTANCE;
    }

    public List<Name> getNames() {
        return new ArrayList<Name>();
    }
}
