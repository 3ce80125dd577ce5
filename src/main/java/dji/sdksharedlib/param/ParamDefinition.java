package dji.sdksharedlib.param;

/**
 * One flight-controller parameter the SDK knows by name: its value range and size, its type, the
 * controller versions it exists in (-1: no bound; otherwise fallbackName is tried) and its access
 * bits (0x01 read, 0x02 write, 0x10 volatile).
 */
public class ParamDefinition {
    public String name;
    public String fallbackName;
    public int minVersion = -1;
    public int maxVersion = -1;
    public Number minValue;
    public Number maxValue;
    public Number defaultValue;
    public int size;
    public Class valueType;
    public int accessFlags;

    public ParamDefinition(String name, Number minValue, Number maxValue, Number defaultValue, int size, Class valueType, int accessFlags) {
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.size = size;
        this.valueType = valueType;
        this.accessFlags = accessFlags;
    }
}
