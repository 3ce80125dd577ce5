package dji.logic.limit;

// Stand-in for the aircraft (simulated): FlightLimitManager, part of the link.

public class FlightLimitManager {
    private static final FlightLimitManager INSTANCE = new FlightLimitManager();

    public static FlightLimitManager getInstance() {
        return INSTANCE;
    }

    public boolean isLimited(dji.midware.data.config.P3.ProductType p0) {
        return false;
    }
}
