package dji.midware.data.model.P3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.base.DataBase;
import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): writes flight controller parameters (names, then values in the same order).
public class DataFlycSetParams extends DataBase {
    private static final DataFlycSetParams INSTANCE = new DataFlycSetParams();
    protected List<String> names = new ArrayList<String>();
    protected List<Number> values = new ArrayList<Number>();

    public static DataFlycSetParams getInstance() {
        return INSTANCE;
    }

    public DataFlycSetParams setInfos(String[] names) {
        this.names = new ArrayList<String>(Arrays.asList(names));
        return this;
    }

    public DataFlycSetParams setValues(Number... values) {
        this.values = new ArrayList<Number>(Arrays.asList(values));
        return this;
    }

    public DataFlycSetParams setParam(String name, Number value) {
        names = new ArrayList<String>();
        values = new ArrayList<Number>();
        names.add(name);
        values.add(value);
        return this;
    }

    /**
     * Here the writes go to the local ParamManager, not over the link to the aircraft as the real
     * command does.
     */
    @Override
    public ErrorCode apply(SimAircraft aircraft) {
        if (names.size() != values.size()) return ErrorCode.INVALID_PARAM;
        for (int i = 0; i < names.size(); i++) {
            if (!ParamManager.write(names.get(i), values.get(i))) return ErrorCode.INVALID_PARAM;
        }
        return null;
    }
}
