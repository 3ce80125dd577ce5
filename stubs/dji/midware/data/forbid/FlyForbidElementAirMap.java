package dji.midware.data.forbid;

// Stand-in for the aircraft's no-fly-zone data: one zone of the airmap database (a row of its own FinalDb table), with the
// same fields as a fly-forbid zone.
public class FlyForbidElementAirMap extends FlyForbidElement {
}
