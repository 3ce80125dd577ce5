/*
 * Holds three values that only setters write; there is no getter here. mode and status stay null
 * until their setters run, while the self-adaptive flag starts false.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJILandingGearMode;
import dji.common.flightcontroller.DJILandingGearStatus;

/**
 * The landing gear's mode and status, as the deform pushes report them.
 */
public class DJILandingGear {
    private boolean isSelfAdaptiveLandingGearOn = false;
    private DJILandingGearMode mode;
    private DJILandingGearStatus status;

    public void setIsSelfAdaptiveLandingGearOn(boolean isSelfAdaptiveLandingGearOn) {
        this.isSelfAdaptiveLandingGearOn = isSelfAdaptiveLandingGearOn;
    }

    public void setDJILandingGearMode(DJILandingGearMode mode) {
        this.mode = mode;
    }

    public void setDJILandingGearStatus(DJILandingGearStatus status) {
        this.status = status;
    }
}
