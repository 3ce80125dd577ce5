package dji.sdk.flightcontroller;

import java.util.ArrayList;

/**
 * A no-fly zone the flight controller reports: its centre, inner and outer radius, and type.
 */
public class DJINoFlyZoneModel {
    private final double latitude;
    private final double longitude;
    private final double innerRadius;
    private final double outerRadius;
    private final NoFlyZoneInfo.ZoneType type;

    public DJINoFlyZoneModel(double latitude, double longitude, double innerRadius, double outerRadius, NoFlyZoneInfo.ZoneType type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.type = type;
    }

    /**
     * The aircraft's state towards the no-fly zones and the zones the flight controller holds.
     */
    public static class DJINoFlyZoneState {
        public NoFlyZoneManager.NoFlyZoneStatus noFlyZoneState;
        public NoFlyZoneManager.NoFlyZoneAction noFlyZoneAction;
        public ArrayList<DJINoFlyZoneModel> noFlyZonesinFlightController;
    }
}
