package dji.midware.data.manager.P3;

import java.util.HashMap;
import java.util.Map;

import dji.midware.data.params.P3.ParamInfo;

// Stand-in for the aircraft (simulated): the flight controller's parameter table. Parameters are registered
// with writeNewParamInfo and written by DataFlycSetParams / DataFlycWriteParams; a parameter the table does
// not know reads 0.
public class ParamManager {
    private static final ParamManager INSTANCE = new ParamManager();
    private static final Map<String, ParamInfo> TABLE = new HashMap<String, ParamInfo>();

    public static ParamManager getInstance() {
        return INSTANCE;
    }

    public static synchronized ParamInfo read(String name) {
        ParamInfo info = TABLE.get(name);
        if (info == null) {
            info = new ParamInfo(name, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            TABLE.put(name, info);
        }
        return info;
    }

    public static Number valueOf(String name) {
        return read(name).value;
    }

    public static synchronized void writeNewParamInfo(String name, ParamInfo info) {
        TABLE.put(name, info);
    }

    /** The aircraft takes a value: it must lie within the parameter's range. */
    public static synchronized boolean write(String name, Number value) {
        ParamInfo info = read(name);
        if (value == null) return false;
        if (info.range.min != null && value.doubleValue() < info.range.min.doubleValue()) return false;
        if (info.range.max != null && value.doubleValue() > info.range.max.doubleValue()) return false;
        info.value = value;
        return true;
    }

    public static synchronized void reset(String name) {
        ParamInfo info = read(name);
        info.value = info.range.defaultValue;
    }
}
