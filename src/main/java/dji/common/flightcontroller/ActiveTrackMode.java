package dji.common.flightcontroller;

/**
 * How ActiveTrack follows its subject.
 */
public enum ActiveTrackMode {
    TRACE, SPOTLIGHT, PROFILE, UNKNOWN
}
