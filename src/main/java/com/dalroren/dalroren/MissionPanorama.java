/*
 * Shoots a 360° panorama as a grid of photos: yaw steps of degrees around the circle, and in each
 * yaw column a sweep of gimbal pitch between 0 and -90 in steps of gimbalDegrees. perform clears
 * the action list and queues the grid each time, rotating either the whole drone under virtual
 * stick or the gimbal alone. It then hands the list to BaseMission.perform with the caller's
 * callback. The four exposed settings let the panorama be configured from JSON.
 */
package com.dalroren.dalroren;

import com.google.gson.annotations.Expose;

import dji.common.product.Model;

import java.util.LinkedList;

/**
 * This mission makes the aircraft shoot a full 360 degree panorama
 */
public class MissionPanorama extends BaseMission<Action> {

    public final static String rotationTypeDrone = "Drone";
    public final static String rotationTypeGimbal = "Gimbal";
    public final static String rotationTypeAuto = "Auto";

    private LinkedList<Action> actions = new LinkedList<>();
    @Expose
    private double degrees = 45;
    @Expose
    private double gimbalDegrees = 22.5;
    @Expose
    private double precision = 1;
    @Expose
    private String rotationType = MissionPanorama.rotationTypeDrone;

    public MissionPanorama () {
        super();
        setLogName("MissionPanorama");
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


    public synchronized String getRotationType() {
        return rotationType;
    }

    public synchronized void setRotationType(String rotationType) {
        this.rotationType = rotationType;
    }


    @Override
    public String getDescription() {
        return getRotationType() + " rotation panorama: Yaw angle " + degrees + ", gimbal pitch angle: " + gimbalDegrees + ", precision: " + precision;
    }

    public MissionPanorama (double degrees, double gimbalDegrees, double precision, String rotationType) {
        this();
        this.degrees = degrees;
        this.gimbalDegrees = gimbalDegrees;
        this.precision = precision;
        this.rotationType = rotationType;
        LogDebug("constructor",getDescription());
    }

    @Override
    public synchronized void perform(DalrorenCallback<Boolean> callback) {
        // Clearing first stops a repeated perform from appending a second grid to the first.
        actions.clear();

        if (MissionPanorama.rotationTypeDrone.equals(getRotationType())) {
            performDroneRotationPanorama(callback);
        }
        else if (MissionPanorama.rotationTypeGimbal.equals(getRotationType())) {
            performGimbalRotationPanorama(callback);
        }
        else if (MissionPanorama.rotationTypeAuto.equals(getRotationType())) {
            // Auto reads Drone.model at perform time: the Inspire 1 variants rotate the gimbal,
            // and every other model rotates the drone.
            Model model = Drone.model;
            if (model==Model.Inspire_1  || model==Model.Inspire_1_Pro || model==Model.Inspire_1_Raw) {
                performGimbalRotationPanorama(callback);
            }
            else {
                performDroneRotationPanorama(callback);
            }
        }
        else {
            Log("perform", "ERROR: Unknown rotation type: " + getRotationType());
            // On this path no actions are queued and BaseMission.perform is not called.
            DalrorenCallback.invoke(callback, false);
        }
    }

    public synchronized void performDroneRotationPanorama(DalrorenCallback<Boolean> callback) {
        boolean clockwise = true;
        double droneYaw = 0, gimbalPitch = 0;

        Add(new ActionCameraSetShootPhotoMode());
        Add(new ActionVirtualStickEnable());

        while (droneYaw < 360) {
            // set the drone's yaw angle to the correct value
            double relativeDroneYaw = droneYaw > 180? droneYaw-360 : droneYaw;
            // Targets above 180 become negative: with degrees 45, the yaws 0, 45, 90, 135, 180,
            // 225, 270, 315 are sent as 0, 45, 90, 135, 180, -135, -90, -45. 180 itself stays
            // positive because the test is strict.
            Add (new ActionDroneYawAbsolute(relativeDroneYaw, precision));

            // take the pictures, sweeping the gimbal pitch down and up on alternate columns

            if (clockwise) {
                gimbalPitch = 0;
                // The downward column includes -90: with gimbalDegrees 22.5 it shoots at 0, -22.5,
                // -45, -67.5 and -90, five photos.
                while (gimbalPitch >= -90) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch -= gimbalDegrees;
                }

                clockwise = false;
            }
            else {
                // The upward column starts one step above -90, so with 22.5 it shoots at -67.5,
                // -45, -22.5 and 0, one photo fewer. With degrees 45 that gives 4×5 + 4×4 = 36
                // photos in all.
                gimbalPitch = -90+gimbalDegrees;
                while (gimbalPitch <= 0) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch += gimbalDegrees;
                }

                clockwise = true;
            }

            // The loop runs while yaw is below 360, so degrees must be positive. A step of 45
            // gives eight columns, and a step of 50 also gives eight (0 to 350).
            droneYaw += degrees;
        }

        // restore the gimbal's pitch angle to 0
        Add (new ActionGimbalPitchAbsolute(0, precision));

        // Virtual stick, enabled before the first yaw move, is released as the last queued step.
        Add (new ActionVirtualStickDisable());


        // Called only once the whole grid is queued, so BaseMission.perform receives the complete
        // list.
        super.perform(callback);
    }



    /**
     * Same grid as the drone version, but the yaw targets go to the gimbal after it is reset and
     * aligned north. The drone itself is not yawed and no virtual stick steps are queued.
     */
    public synchronized void performGimbalRotationPanorama(DalrorenCallback<Boolean> callback) {
        boolean clockwise = true;
        double droneYaw = 0, gimbalPitch = 0;

        Add(new ActionCameraSetShootPhotoMode());
        Add(new ActionGimbalReset());
        Add(new ActionGimbalAlignNorth(precision));

        while (droneYaw < 360) {
            // set the gimbal's yaw angle to the correct value
            double relativeDroneYaw = droneYaw > 180? droneYaw-360 : droneYaw;
            Add (new ActionGimbalYawAbsolute(relativeDroneYaw, precision));

            // take the pictures, sweeping the gimbal pitch down and up on alternate columns

            if (clockwise) {
                gimbalPitch = 0;
                while (gimbalPitch >= -90) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch -= gimbalDegrees;
                }

                clockwise = false;
            }
            else {
                gimbalPitch = -90+gimbalDegrees;
                while (gimbalPitch <= 0) {
                    Add (new ActionGimbalPitchAbsolute(gimbalPitch, precision))
                            .Add (new ActionTakePhotoSingle());
                    gimbalPitch += gimbalDegrees;
                }

                clockwise = true;
            }

            droneYaw += degrees;
        }

        // restore the gimbal's pitch angle to 0
        Add (new ActionGimbalPitchAbsolute(0, precision));

        Add (new ActionGimbalReset());

        super.perform(callback);
    }

}
