package dji.sdk.flightcontroller.rtk;

/**
 * The RTK module, present while the cache reports it supported.
 */
public class DJIRtk {
}
