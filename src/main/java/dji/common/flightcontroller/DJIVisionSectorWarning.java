package dji.common.flightcontroller;

/**
 * Warning level of an obstacle sector.
 */
public enum DJIVisionSectorWarning {
    Invalid, Level1, Level2, Level3, Level4, Unknown
}
