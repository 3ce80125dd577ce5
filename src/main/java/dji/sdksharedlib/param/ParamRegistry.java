/*
 * Maps flight controller parameter names to definitions that carry a firmware version range,
 * access flags, bounds and an optional fallback name, and turns caller requests into controller
 * commands. Each lookup walks from the given name along fallback links until a definition's
 * version range contains the current controller version, and that definition's name is what gets
 * sent. Construction registers every definition with the shared ParamManager and subscribes to
 * version changes, so lookups follow the live version. Read, write and reset requests are filtered
 * and resolved by selectParams, then sent asynchronously with a callback object that reports to
 * the caller.
 */
package dji.sdksharedlib.param;

import dji.midware.data.model.P3.DataFlycGetParamInfoByHash;
import dji.midware.data.model.P3.DataFlycGetParams;
import dji.midware.data.model.P3.DataFlycResetParamNew;
import dji.midware.data.model.P3.DataFlycWriteParams;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.params.P3.ParamInfo;
import dji.midware.data.params.P3.ParamInfoBean;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.flightcontroller.param.definitions.ParamDefinitions;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registry for all flight controller params
 */
public class ParamRegistry {


    private static ParamRegistry instance;

    /**
     * Firmware version used by every version match; set by the constructor and rewritten by
     * VersionListener, so it can change between calls.
     */
    int controllerVersion = 0;

    /**
     * Built by the field initializer, which runs before the constructor body, so registerParams
     * already sees the full table.
     */
    private HashMap<String, ParamDefinition> paramTable = ParamDefinitions.createTable();

    public ParamRegistry() {
        registerParams();
        // Registering the listener before reading the value means a change arriving in between
        // still updates controllerVersion.
        DJISDKCache.getInstance()
                .startListeningForUpdates(SdkKeys.createKey("InternalFlightControllerVersion"), new VersionListener(this),
                        false);
        controllerVersion = SdkConfigUtil.toInt((Object) SdkConfigUtil.getValue("InternalFlightControllerVersion"));
    }

    // Counts the fallback links followed until a definition matches the controller version.
    private int resolveDepth(String name, int currDepth) {
        if (!isSupported(name)) {
            return 0;
        } else {
            ParamDefinition node = paramTable.get(name);
            if (node != null) {
                // A definition matches when minVersion is -1 and maxVersion reaches the version,
                // when maxVersion is -1 and minVersion does not exceed it, or when the version
                // lies between the two; for version 5, a range of 3 to 7 matches while 6 to 9 does
                // not.
                if (node.minVersion == -1 && node.maxVersion >= controllerVersion) {
                    return currDepth + 1;
                }
                if (node.maxVersion == -1 && node.minVersion <= controllerVersion) {
                    return currDepth + 1;
                }
                if (node.minVersion <= controllerVersion && node.maxVersion >= controllerVersion) {
                    return currDepth + 1;
                }
                // Example: if A misses the version and its fallback B matches, resolveDepth(A, 0)
                // calls resolveDepth(B, 1) and returns 2; an unsupported name or a chain with no
                // match gives 0.
                if (node.fallbackName != null) {
                    return resolveDepth(node.fallbackName, currDepth + 1);
                }
            }
            return 0;
        }
    }

    /**
     * Returns the name field of the first definition along the fallback chain, starting at name,
     * that passes the same three version tests, or null when none does.
     */
    private String resolveName(String name) {
        if (!isSupported(name)) {
            return null;
        } else {
            ParamDefinition node = paramTable.get(name);
            if (node != null) {
                if (node.minVersion == -1 && node.maxVersion >= controllerVersion) {
                    return node.name;
                }
                if (node.maxVersion == -1 && node.minVersion <= controllerVersion) {
                    return node.name;
                }
                if (node.minVersion <= controllerVersion && node.maxVersion >= controllerVersion) {
                    return node.name;
                }
                if (node.fallbackName != null) {
                    return resolveName(node.fallbackName);
                }
            }
            return null;
        }
    }

    /**
     * Builds parallel arrays of resolved names and, when values is non-null, their values; names
     * failing the read or write check or lacking a version match are dropped silently. With names
     * [a, b], values [1, 2] and b not writable, the result is [resolved a] and [1].
     */
    private ParamSelection selectParams(ArrayList<String> names, ArrayList<Number> values, boolean read) {
        ArrayList<String> validNames = new ArrayList<String>();
        ArrayList<Number> validValues = new ArrayList<Number>();
        for (String n : names) {
            boolean validMode = true;
            if (read) {
                if (!isReadable(n)) {
                    validMode = false;
                }
            } else {
                if (!isWritable(n)) {
                    validMode = false;
                }
            }
            if (isSupported(n) && validMode) {
                String name = resolveName(n);
                if (name != null) {
                    validNames.add(name);
                    if (values != null) {
                        // indexOf finds the first occurrence, so a name given twice gets the value
                        // at its first position both times; values must be at least as long as
                        // names.
                        validValues.add(values.get(names.indexOf(n)));
                    }
                }
            }
        }
        String[] nameInfos = validNames.toArray(new String[validNames.size()]);
        Number[] paramValues = null;
        if (values != null) {
            paramValues = validValues.toArray(new Number[validValues.size()]);
        }
        return new ParamSelection(nameInfos, paramValues);
    }

    /**
     * Publishes each definition to the shared ParamManager under its name; minValue, maxValue and
     * defaultValue must be non-null because toString is called on them.
     */
    private void registerParams() {
        for (ParamDefinition node : paramTable.values()) {
            ParamInfoBean regInfo = new ParamInfoBean();
            regInfo.index = -1;
            regInfo.attribute = 11;
            regInfo.maxValue = node.maxValue.toString();
            regInfo.minValue = node.minValue.toString();
            regInfo.defaultValue = node.defaultValue.toString();
            regInfo.name = node.name;
            regInfo.size = node.size;
            regInfo.typeID = typeIdOf(node.valueType);
            ParamInfo info = regInfo.getParamInfo();
            ParamManager.writeNewParamInfo(node.name, info);
        }
    }

    /**
     * Maps the value class to a numeric type id; Float and any unlisted class keep the default of
     * 8, and valueType must be non-null because equals is called on it.
     */
    private int typeIdOf(Class valueType) {
        int typeId = 8;
        if (valueType.equals(Double.class)) {
            typeId = 9; // Double
        } else if (valueType.equals(Integer.class)) {
            typeId = 5; // Integer
        } else if (valueType.equals(Float.class)) {
            // Float keeps the default type id
        } else if (valueType.equals(Byte.class)) {
            typeId = 10;
        } else if (valueType.equals(Long.class)) {
            typeId = 7; // Long
        } else if (valueType.equals(Short.class)) {
            typeId = 4; // Short
        }
        return typeId;
    }

    /**
     * The first call runs the constructor, which registers all definitions and starts listening
     * for version changes.
     */
    public static synchronized ParamRegistry getInstance() {
        if (instance == null) {
            instance = new ParamRegistry();
        }
        return instance;
    }


    /**
     * Non-static inner class, so it must be created through a registry instance.
     */
    public class ParamRange {
        public Number minimum;
        public Number maximum;
        public Number defaultValue;

        public ParamRange(Number min, Number max, Number def) {
            minimum = min;
            maximum = max;
            defaultValue = def;
        }
    }

    /**
     * Returns the stored info for the version-matched name, or null when the name has no supported
     * definition.
     */
    public ParamInfo readParamInfo(String paramName) {
        if (!isSupported(paramName)) {
            return null;
        } else {
            String name = resolveName(paramName);
            return ParamManager.getInstance().read(name);
        }
    }


    public void fetchParam(String param, HardwareAbstraction.Callback2 callback) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(param);
        fetchParams(names, callback);
    }

    public void setParam(String param, Number value, HardwareAbstraction.Callback2 callback) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(param);
        ArrayList<Number> values = new ArrayList<Number>();
        values.add(value);
        setParams(names, values, callback);
    }

    /**
     * Unreadable or unsupported names are removed before sending, and the callback gets the same
     * resolved names to look up their stored info after the reply.
     */
    public void fetchParams(ArrayList<String> params, HardwareAbstraction.Callback2 callback) {
        ParamSelection selection = selectParams(params, null, true);
        String[] names = selection.names;
        new DataFlycGetParams().setInfos(names).start(new GetParamsCallback(this, names, callback));
    }

    /**
     * newValues pairs with params by position; only writable, supported names and their values are
     * sent.
     */
    public void setParams(ArrayList<String> params, ArrayList<Number> newValues, HardwareAbstraction.Callback2 callback) {
        ParamSelection selection = selectParams(params, newValues, false);
        String[] names = selection.names;
        Number[] values = selection.values;
        DataFlycWriteParams dataSet = new DataFlycWriteParams();
        dataSet.setInfos(names);
        dataSet.setValues(values);
        dataSet.start(new SetParamsCallback(this, names, callback));
    }

    /**
     * Checks the named definition's own bounds even when its version range does not match, then
     * the fallback's if those bounds fail or are null. Both bounds are exclusive: with minimum 0
     * and maximum 10, 5 passes but 0 and 10 are rejected.
     */
    public boolean isInRange(String paramName, Number value) {
        if (!isSupported(paramName)) {
            return false;
        } else {
            ParamDefinition node = paramTable.get(paramName);
            if (node != null) {
                if (node.maxValue != null && node.minValue != null
                        && node.maxValue.doubleValue() > value.doubleValue()
                        && node.minValue.doubleValue() < value.doubleValue()) {
                    return true;
                }
                if (node.fallbackName != null) {
                    return isInRange(node.fallbackName, value);
                }
            }
            return false;
        }
    }

    /**
     * Queries the controller by the version-matched name; RangeCallback reads the reply from the
     * same request object.
     */
    public void fetchRange(String param, HardwareAbstraction.Callback2 callback) {
        String name = resolveName(param);
        DataFlycGetParamInfoByHash rangeSet = new DataFlycGetParamInfoByHash();
        rangeSet.setIndex(name).start(new RangeCallback(this, rangeSet, callback));
    }

    public void resetParams(ArrayList<String> params, HardwareAbstraction.Callback2 callback) {
        // Reset selects with the write check, so only writable names are reset.
        ParamSelection selection = selectParams(params, null, false);
        String[] names = selection.names;
        DataFlycResetParamNew resetSet = new DataFlycResetParamNew();
        resetSet.setInfos(names);
        resetSet.start(new ResetParamsCallback(this, callback));
    }


    private class ParamSelection {
        public String[] names;
        public Number[] values;

        public ParamSelection(String[] n, Number[] v) {
            names = n;
            values = v;
        }
    }


    /**
     * Unknown names fail the containsKey test; a known name is supported when it or any definition
     * reached through its fallbacks passes the version tests.
     */
    public boolean isSupported(String paramName) {
        if (!paramTable.containsKey(paramName)) {
            return false;
        } else {
            ParamDefinition node = paramTable.get(paramName);
            if (node != null) {
                if (node.minVersion == -1 && node.maxVersion >= controllerVersion) {
                    return true;
                }
                if (node.maxVersion == -1 && node.minVersion <= controllerVersion) {
                    return true;
                }
                if (node.minVersion <= controllerVersion && node.maxVersion >= controllerVersion) {
                    return true;
                }
                if (node.fallbackName != null) {
                    return isSupported(node.fallbackName);
                }
            }
            return false;
        }
    }

    /**
     * Bit 0x01 is tested on the named definition itself, not the version-matched one, and the
     * fallback is asked if it is unset; a flags value of 0x03 reads as both readable and writable.
     */
    public boolean isReadable(String param) {
        if (!isSupported(param)) {
            return false;
        } else {
            ParamDefinition node = paramTable.get(param);
            if (node != null) {
                if ((node.accessFlags & 0x01) == 0x01) {
                    return true;
                }
                if (node.fallbackName != null) {
                    return isReadable(node.fallbackName);
                }
            }
            return false;
        }
    }

    /**
     * Same walk as isReadable, testing bit 0x02.
     */
    public boolean isWritable(String param) {
        if (!isSupported(param)) {
            return false;
        } else {
            ParamDefinition node = paramTable.get(param);
            if (node != null) {
                if ((node.accessFlags & 0x02) == 0x02) {
                    return true;
                }
                if (node.fallbackName != null) {
                    return isWritable(node.fallbackName);
                }
            }
            return false;
        }
    }

    /**
     * Same walk as isReadable, testing bit 0x10.
     */
    public boolean isVolatile(String param) {
        if (!isSupported(param)) {
            return false;
        } else {
            ParamDefinition node = paramTable.get(param);
            if (node != null) {
                if ((node.accessFlags & 0x10) == 0x10) {
                    return true;
                }
                if (node.fallbackName != null) {
                    return isVolatile(node.fallbackName);
                }
            }
            return false;
        }
    }


}
