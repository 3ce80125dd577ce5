package dji.midware.data.params.P3;

// Stand-in for the aircraft (simulated): a flight controller parameter, its current value and its range.
public class ParamInfo {
    /** The range of a parameter (min/max and minimum/maximum name the same bounds). */
    public static class Range {
        public Number min, max, minimum, maximum, defaultValue;

        Range(Number min, Number max, Number defaultValue) {
            this.min = this.minimum = min;
            this.max = this.maximum = max;
            this.defaultValue = defaultValue;
        }
    }

    public String name;
    public Number value;
    public Range range;
    public int typeID;

    public ParamInfo(String name, Number min, Number max, Number defaultValue, int typeID) {
        this.name = name;
        this.range = new Range(min, max, defaultValue);
        this.value = defaultValue;
        this.typeID = typeID;
    }
}
