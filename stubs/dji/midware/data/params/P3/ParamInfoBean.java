package dji.midware.data.params.P3;

// Stand-in for the aircraft (simulated): the description of a parameter to register, its bounds as text.
public class ParamInfoBean {
    public int index;
    public int attribute;
    public String maxValue;
    public String minValue;
    public String defaultValue;
    public String name;
    public int size;
    public int typeID;

    public ParamInfo getParamInfo() {
        return new ParamInfo(name, parse(minValue), parse(maxValue), parse(defaultValue), typeID);
    }

    private static Number parse(String s) {
        if (s == null) return 0;
        return s.contains(".") || s.contains("E") ? (Number) Double.valueOf(s) : (Number) Long.valueOf(s);
    }
}
