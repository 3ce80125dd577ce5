package dji.sdk.flightcontroller;

/**
 * Whether the aircraft has reached its height or radius limit, as the home pushes report it.
 */
public class DJIFlightLimitation {
    private boolean reachedMaxFlightHeight = false;
    private boolean reachedMaxFlightRadius = false;

    public void setReachedMaxFlightHeight(boolean reachedMaxFlightHeight) {
        this.reachedMaxFlightHeight = reachedMaxFlightHeight;
    }

    public void setReachedMaxFlightRadius(boolean reachedMaxFlightRadius) {
        this.reachedMaxFlightRadius = reachedMaxFlightRadius;
    }
}
