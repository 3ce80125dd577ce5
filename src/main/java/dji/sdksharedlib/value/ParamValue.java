package dji.sdksharedlib.value;

/**
 * One cached value; getData() and getValue() return the same object.
 */
public class ParamValue {
    private final Object data;

    public ParamValue(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object getValue() {
        return data;
    }

    @Override
    public String toString() {
        return String.valueOf(data);
    }
}
