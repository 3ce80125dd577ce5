package dji.midware.data.model.P3;

import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft (simulated): asks for a flight controller parameter's description by its name.
public class DataFlycGetParamInfoByHash extends DataBase {
    private String name;

    public DataFlycGetParamInfoByHash setIndex(String name) {
        this.name = name;
        return this;
    }

    public dji.midware.data.params.P3.ParamInfo getParamInfo() {
        return ParamManager.read(name);
    }
}
