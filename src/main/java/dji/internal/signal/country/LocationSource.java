package dji.internal.signal.country;

/**
 * Sources of a country code with priorities GPS 3, MCC 2 and IP 1; commits follow declaration
 * order.
 */
public enum LocationSource {
    GPS(3),
    MCC(2),
    IP(1),
    UNDEFINED(-1);
    
    private int priority;

    private LocationSource(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }
}
