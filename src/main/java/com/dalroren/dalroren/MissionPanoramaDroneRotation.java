/*
 * Shoots a 360° panorama by yawing the whole drone under virtual stick and sweeping the gimbal
 * pitch in each yaw column, alternately down and up. Unlike MissionPanorama, it takes the
 * straight-down -90 photo only in the first column, after that column's downward sweep. perform
 * clears and refills the action list each time and then passes it to BaseMission.perform.
 */
package com.dalroren.dalroren;

import com.google.gson.annotations.Expose;

import java.util.LinkedList;

/**
 * This mission makes the aircraft shoot a full 360 degree panorama
 */
public class MissionPanoramaDroneRotation extends BaseMission<Action> {

    private LinkedList<Action> actions = new LinkedList<>();
    @Expose
    private double degrees = 45;
    @Expose
    private double gimbalDegrees = 22.5;
    @Expose
    private double precision = 1;

    public MissionPanoramaDroneRotation() {
        super();
        setLogName("MissionPanoramaDroneRotation");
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
        return "Drone Rotation Panorama: Yaw step " + degrees + ", gimbal step: " + gimbalDegrees + ", precision: " + precision;
    }

    public MissionPanoramaDroneRotation(double degrees, double gimbalDegrees, double precision) {
        this();
        this.degrees = degrees;
        this.gimbalDegrees = gimbalDegrees;
        this.precision = precision;
        LogDebug("constructor",getDescription());
    }

    @Override
    public synchronized void perform(DalrorenCallback<Boolean> callback) {
        actions.clear();

        // clockwise picks the sweep direction of the next column; verticalTaken makes the -90 shot
        // happen once per perform.
        boolean clockwise = true, verticalTaken = false;
        double droneYaw = 0, gimbalPitch = 0;

        Add(new ActionCameraSetShootPhotoMode());
        Add(new ActionVirtualStickEnable());

        while (droneYaw < 360) {
            // set the drone's yaw angle to the correct value
            double relativeDroneYaw = droneYaw > 180? droneYaw-360 : droneYaw;
            // A yaw above 180 is sent as a negative angle, so 270 becomes -90.
            Add (new ActionDroneYawAbsolute(relativeDroneYaw, precision));

            // take the pictures; the straight-down photo is taken only once

            if (clockwise) {
                gimbalPitch = 0;
                // The strict test stops before -90: with gimbalDegrees 22.5 the downward sweep
                // shoots at 0, -22.5, -45 and -67.5.
                while (gimbalPitch > -90) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch -= gimbalDegrees;
                }
                // Only the first column adds -90, so degrees 45 and gimbalDegrees 22.5 give 8
                // columns of 4 photos plus one, 33 in all.
                if (!verticalTaken) {
                    Add(new ActionGimbalPitchAbsolute(-90, precision))
                            .Add (new ActionTakePhotoSingle());
                    verticalTaken = true;
                }
                clockwise = false;
            }
            else {
                // The upward sweep runs from one step above -90 up to 0: for example -67.5, -45,
                // -22.5, 0, or with gimbalDegrees 30, -60, -30, 0.
                gimbalPitch = -90+gimbalDegrees;
                while (gimbalPitch <= 0) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch += gimbalDegrees;
                }

                clockwise = true;
            }

            // degrees must be positive for the loop to reach 360 and stop.
            droneYaw += degrees;
        }

        // restore the gimbal's pitch angle to 0
        Add (new ActionGimbalPitchAbsolute(0, precision));

        Add (new ActionVirtualStickDisable());

        super.perform(callback);
    }

}
