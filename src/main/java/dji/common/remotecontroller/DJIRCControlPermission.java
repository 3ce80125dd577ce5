/*
 * Records six yes-or-no grants in final fields set once by the constructor, so a changed grant
 * needs a new object.
 */
package dji.common.remotecontroller;

/**
 * Which gimbal controls a master grants a slave remote controller.
 */
public class DJIRCControlPermission {
    public final boolean hasPitchControlPermission;
    public final boolean hasRollControlPermission;
    public final boolean hasYawControlPermission;
    public final boolean hasGimbalModeControlPermission;
    public final boolean hasCameraControlPermission;
    public final boolean hasRecordControlPermission;

    /**
     * Takes the six flags in field order: pitch, roll, yaw, gimbal mode, camera, record. As all
     * are booleans, a swapped pair still compiles.
     */
    public DJIRCControlPermission(boolean pitch, boolean roll, boolean yaw, boolean gimbalMode, boolean camera, boolean record) {
        this.hasPitchControlPermission = pitch;
        this.hasRollControlPermission = roll;
        this.hasYawControlPermission = yaw;
        this.hasGimbalModeControlPermission = gimbalMode;
        this.hasCameraControlPermission = camera;
        this.hasRecordControlPermission = record;
    }
}
