package dji.midware.data.model.P3;

import java.util.ArrayList;
import java.util.List;

import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks the remote controller for the names of the masters it sees.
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
        List<Name> names = new ArrayList<Name>();
        for (String name : sim().rcMasters) names.add(new Name(name));
        return names;
    }
}
