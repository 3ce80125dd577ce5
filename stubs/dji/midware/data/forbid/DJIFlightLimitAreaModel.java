package dji.midware.data.forbid;

// Stand-in for the aircraft (simulated): DJIFlightLimitAreaModel, part of the link.

public class DJIFlightLimitAreaModel {
    public int latitude;
    public int longitude;
    public int innerRadius;
    public int outerRadius;
    public int type;
}
