package dji.midware.data.forbid;

// Stand-in for the aircraft's no-fly-zone data: one zone of the fly-forbid database (a row of the FinalDb table).
public class FlyForbidElementAirMap {
    public double lat;
    public double lng;
    public int radius;
    public int type;
    public int level;
    public int country;
    public String city;
    public String name;
    public long begin_at;
    public long end_at;
    public int disable;
    public String points;
    public int area_id;
}
