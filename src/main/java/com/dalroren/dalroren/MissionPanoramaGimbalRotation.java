/*
 * Shoots a 360° panorama by turning only the gimbal. After a reset and north alignment, it sets
 * the gimbal yaw for each column and sweeps the pitch down and up on alternate columns, then
 * resets the gimbal again. The straight-down -90 photo is taken once, inside the first column's
 * downward sweep. perform refills the list on every call before handing it to BaseMission.perform.
 */
package com.dalroren.dalroren;

import com.google.gson.annotations.Expose;

import java.util.LinkedList;

/**
 * This mission makes the aircraft shoot a full 360 degree panorama
 */
public class MissionPanoramaGimbalRotation extends BaseMission<Action> {

    private LinkedList<Action> actions = new LinkedList<>();
    @Expose
    private double degrees = 45;
    @Expose
    private double gimbalDegrees = 22.5;
    @Expose
    private double precision = 1;

    public MissionPanoramaGimbalRotation() {
        super();
        setLogName("MissionPanoramaGimbalRotation");
        setProgressBarLocation(1);
    }

    @Override
    public synchronized LinkedList<Action> getActions() {
        return actions;
    }


    public synchronized double getDegrees() {
        return degrees;
    }

    public synchronized void setDegrees(double degrees) {
        this.degrees = degrees;
    }

    public synchronized double getGimbalDegrees() {
        return gimbalDegrees;
    }

    public synchronized void setGimbalDegrees(double gimbalDegrees) {
        this.gimbalDegrees = gimbalDegrees;
    }

    public synchronized double getPrecision() {
        return precision;
    }

    public synchronized void setPrecision(double precision) {
        this.precision = precision;
    }


    @Override
    public String getDescription() {
        return "Gimbal Rotation Panorama: Yaw step " + degrees + ", gimbal step: " + gimbalDegrees + ", precision: " + precision;
    }

    public MissionPanoramaGimbalRotation(double degrees, double gimbalDegrees, double precision) {
        this();
        this.degrees = degrees;
        this.gimbalDegrees = gimbalDegrees;
        this.precision = precision;
        LogDebug("constructor",getDescription());
    }

    @Override
    public synchronized void perform(DalrorenCallback<Boolean> callback) {

        boolean clockwise = true, verticalTaken = false;
        double droneYaw = 0, gimbalPitch = 0;

        actions.clear();

        Add(new ActionCameraSetShootPhotoMode());
        Add(new ActionGimbalReset());
        // The gimbal is reset and aligned north before any yaw target is queued.
        Add(new ActionGimbalAlignNorth(precision));

        while (droneYaw < 360) {
            // set the gimbal's yaw angle to the correct value
            double relativeDroneYaw = droneYaw > 180? droneYaw-360 : droneYaw;
            // Angles over 180 go negative: 225 becomes -135 and 315 becomes -45.
            Add (new ActionGimbalYawAbsolute(relativeDroneYaw, precision));


            // take the pictures; the straight-down photo is taken only once

            if (clockwise) {
                gimbalPitch = 0;
                // Stops before -90, which is shot only by the check inside the loop.
                while (gimbalPitch > -90) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());

                    // Runs only on the first pass of the first column, so with a 22.5 step the
                    // order there is 0, -90, -22.5, -45, -67.5. Later downward columns skip -90.
                    if (!verticalTaken) {
                        Add(new ActionGimbalPitchAbsolute(-90, precision))
                                .Add (new ActionTakePhotoSingle());
                        verticalTaken = true;
                    }

                    gimbalPitch -= gimbalDegrees;
                }

                clockwise = false;
            }
            else {
                // Upward columns start one step above -90 (-67.5, -45, -22.5, 0 for a 22.5 step),
                // so steps of 45 and 22.5 give 8×4 + 1 = 33 photos.
                gimbalPitch = -90+gimbalDegrees;
                while (gimbalPitch <= 0) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch += gimbalDegrees;
                }

                clockwise = true;
            }

            // Must be positive, or the yaw loop never reaches 360.
            droneYaw += degrees;
        }

        // restore the gimbal's pitch angle to 0
        Add (new ActionGimbalPitchAbsolute(0, precision));

        Add (new ActionGimbalReset());

        super.perform(callback);
    }

}
