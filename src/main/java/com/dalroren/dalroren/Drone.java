package com.dalroren.dalroren;

import android.os.Handler;

import dji.common.product.Model;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.products.DJIAircraft;

import java.util.LinkedList;

/**
 * The main Drone client
 * Holds the connected aircraft and its component wrappers, and runs missions on it
 */
public class Drone {
    /**
     * These fields are static and shared by every Drone instance. The instance methods read and
     * write the same values.
     */
    public static DJIAircraft aircraft = null;
    public static Model model = null;
    public static Drone drone = null;

    //Drone component wrappers
    public static Battery battery = null;
    public static Gimbal gimbal = null;
    public static FlightController flightController = null;
    public static Camera camera = null;
    public static MediaManager mediaManager = null;

    //Handler used to schedule the repeated rotations
    private Handler droneHandler = new Handler();

    //Current missions and recent missions
    private BaseMission currentMission = null;
    private boolean onAMission = false;
    LinkedList<BaseMission> recentMissions = new LinkedList<BaseMission>();

    //Rotation values
    public Boolean rotate = false;
    public double angle = 0;

    /**
     * Runnable to rotate the drone by an angle
     */
    public Runnable rotateAngular = new Runnable()
    {
        @Override
        public void run()
        {
            // Advances 60 degrees and wraps into the range -180 to 180. For example, 150 becomes
            // 210, which wraps to -150. Six steps make a full turn.
            angle = angle + 60;
            if (angle > 180)
                angle = angle - 360;

            flightController.setYawAngular(angle, 0.5, new DalrorenCallback<Boolean>()
            {
                @Override
                public void onResult(Boolean result)
                {
                    Log("rotateAngular", "Sleeping for 1 second");
                    // Only the result callback schedules the next step, so there is one second
                    // between a finished step and the next. Setting rotate to false stops the loop
                    // after the step in flight.
                    if (rotate)
                        droneHandler.postDelayed(rotateAngular, 1000);
                }
            });
        }
    };

    /**
     * Runnable to set the drone's rotation by an angle
     */
    public Runnable rotatePositional = new Runnable()
    {
        @Override
        public void run()
        {
            // Uses the same 60 degree step and wrap as rotateAngular, but passes the result as a
            // position rather than a rate.
            angle = angle + 60;
            if (angle > 180)
                angle = angle - 360;

            flightController.setYawPositional(angle, 0.5, new DalrorenCallback<Boolean>()
            {
                @Override
                public void onResult(Boolean result)
                {
                    Log("rotatePositional", "Sleeping for 1 second");
                    // The loop continues only while rotate stays true. It stops after the current
                    // step finishes.
                    if (rotate)
                        droneHandler.postDelayed(rotatePositional, 1000);
                }
            });
        }
    };

    public synchronized BaseMission getCurrentMission()
    {
        return currentMission;
    }

    /**
     * Threadsafe call to set the current mission
     * @param currentMission
     */
    public synchronized void setCurrentMission(BaseMission currentMission)
    {
        this.currentMission = currentMission;
    }

    public synchronized boolean isOnAMission()
    {
        return onAMission;
    }

    /**
     * Threadsafe call to set whether the Drone is on a mission
     * @param onAMission
     */
    public synchronized void setOnAMission(boolean onAMission)
    {
        this.onAMission = onAMission;
    }

    /**
     * A thread-safe check of whether the aircraft and all its components are initialized
     */
    public synchronized boolean isInitialized()
    {
        // Every check runs even after one fails, so the log lists each missing component.
        boolean success = true;

        if (this.aircraft == null)
        {
            success = false;
            Log("isInitialized", "Aircraft not found");
        }
        if (this.battery == null || !this.battery.isInitialized())
        {
            success = false;
            Log("isInitialized", "Battery not found");
        }
        if (this.gimbal == null || !this.gimbal.isInitialized())
        {
            success = false;
            Log("isInitialized", "Gimbal not found");
        }
        if (this.flightController == null || !this.flightController.isInitialized())
        {
            success = false;
            Log("isInitialized", "Flight Controller not found");
        }
        if (this.camera == null || !this.camera.isInitialized())
        {
            success = false;
            Log("isInitialized", "Camera not found");
        }
        if (this.mediaManager == null || !this.mediaManager.isInitialized())
        {
            success = false;
            Log("isInitialized", "Media Manager not found");
        }

        if (!success)
            Log("isInitialized", "Drone is not initialized");

        return success;
    }

    /**
     * Helper function for logging messages prefixed with the drone
     * @param methodName
     * @param logMessage Message we want to write to the log
     */
    private void Log(String methodName, String logMessage)
    {
        String finalMessage = "Drone -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);
    }

    /**
     * Just like Log but writes a short toast as well
     * @param methodName
     * @param logMessage
     */
    protected void LogToastShort(String methodName, String logMessage)
    {
        String finalMessage = "Drone -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);

        // True gives the short toast. LogToastLong passes false.
        new DalrorenToast(Main.mainActivity, logMessage, true).show();
    }

    protected void LogToastLong(String methodName, String logMessage)
    {
        String finalMessage = "Drone -> " + methodName + ": " + logMessage;

        Main.logFragment.add(finalMessage);

        new DalrorenToast(Main.mainActivity, logMessage, false).show();
    }

    /**
     * Sets up the drone from the given product, if there is one
     * Initializes the components
     */
    public Drone(DJIBaseProduct product)
    {
        // The static reference always points to the most recently constructed Drone.
        drone = this;

        // A null product leaves the aircraft and its components unset, so isInitialized stays
        // false until setProduct is given one.
        if (product != null)
            setProduct(product);
    }

    /**
     * Threadsafe call to set the product
     * @param product
     */
    public synchronized void setProduct(DJIBaseProduct product)
    {
        if (product != null)
        {
            //The model of the drone decides whether it can be used as an aircraft
            model = product.getModel();
            Log("constructor", "Model of the product is " + model.toString());

            // The cast runs only for these aircraft models, so other product types never reach it.
            // Any other product leaves no aircraft, not even one connected before.
            aircraft = null;
            if (model == Model.Inspire_1)
                aircraft = (DJIAircraft) product;
            if (model == Model.Inspire_1_Pro)
                aircraft = (DJIAircraft) product;
            if (model == Model.Inspire_1_Raw)
                aircraft = (DJIAircraft) product;
            if (model == Model.Phantom_3_Advanced)
                aircraft = (DJIAircraft) product;
            if (model == Model.Phantom_3_Standard)
                aircraft = (DJIAircraft) product;
            if (model == Model.Phantom_3_Professional)
                aircraft = (DJIAircraft) product;
            if (model == Model.Phantom_3_4K)
                aircraft = (DJIAircraft) product;
            if (model == Model.Phantom_4)
                aircraft = (DJIAircraft) product;
            if (model == Model.MavicPro)
                aircraft = (DJIAircraft) product;
            if (model == Model.Inspire_2)
                aircraft = (DJIAircraft) product;
            if (model == Model.UnknownAircraft)
                aircraft = (DJIAircraft) product;

            // Components are built only when an aircraft was found. Each such call replaces the
            // previous wrappers with new ones.
            if (aircraft == null)
                Log("constructor", "This model is not an aircraft, cannot use it");
            else
            {
                Log("constructor", "This model is an aircraft, initializing the components");

                this.battery = new Battery();
                this.gimbal = new Gimbal();
                this.flightController = new FlightController();
                this.camera = new Camera();
                this.mediaManager = new MediaManager();
            }
        }
    }

    /**
     * Starts the compass calibration process
     */
    public void startCompassCalibration()
    {
        // Each action runs only when the aircraft and all components are ready. Otherwise this
        // method does nothing.
        if (isInitialized())
        {
            new ActionStartCompassCalibration().perform(null);
        }
    }

    /**
     * Stops the compass calibration process
     */
    public void stopCompassCalibration()
    {
        if (isInitialized())
        {
            new ActionStopCompassCalibration().perform(null);
        }
    }

    /**
     * Routine to take off
     */
    public void takeOff()
    {
        if (isInitialized())
        {
            new ActionTakeOff().perform(null);
        }
    }

    /**
     * Routine to land
     */
    public void land()
    {
        if (isInitialized())
        {
            new ActionLand().perform(null);
        }
    }

    //Builds a sample waypoint mission and round-trips it through JSON
    public void startGimbalCalibration()
    {
        Mission mission = new Mission();
        mission.setName("First Mission")
                .Add(new MissionWaypoint(0, 0, 0))
                .Add(new MissionWaypoint(1, 1, 1))
                .Add(new MissionWaypoint(2, 2, 2));

        MissionManager missionManager = new MissionManager();

        String json = missionManager.encodeMission(mission);

        missionManager.createFromJson(json);
    }

    /**
     * Inits the relevant panorama mission depending on the drone type we're dealing with and creates the main mission
     */
    public void createPanoramaMission()
    {
        // This replaces any current mission without archiving it in recentMissions.
        this.currentMission = new Mission();
        this.currentMission.setProgressBarLocation(0);
        this.currentMission.Add(new MissionCameraSetDalrorenDefaults());

        // The Inspire 1 family turns the gimbal for the panorama. Other models turn the whole
        // drone, and the Mavic Pro uses 45 in place of 60.
        if (model == Model.Inspire_1 || model == Model.Inspire_1_Pro || model == Model.Inspire_1_Raw)
            this.currentMission.Add(new MissionPanoramaGimbalRotation(60, 22.5, 1));
        else if (model == Model.MavicPro)
            this.currentMission.Add(new MissionPanoramaDroneRotation(45, 22.5, 1));
        else
            this.currentMission.Add(new MissionPanoramaDroneRotation(60, 22.5, 1));
    }

    /**
     * Creates a default mission if needed, starts it, waits for it to finish then tells us the result
     */
    public void doMission(final DalrorenCallback callback)
    {
        if (!isInitialized())
        {
            LogToastLong("doMission","Drone is not initialized");
            // The caller's callback is still invoked with false on early exit.
            DalrorenCallback.invoke(callback, false);

            return;
        }

        if (isOnAMission())
        {
            LogToastLong("doMission","Drone is already on a mission");
            DalrorenCallback.invoke(callback, false);

            return;
        }

        // The flag is set before the mission is created or started, so a second call made
        // meanwhile is turned away as already on a mission.
        setOnAMission(true);

        //If there is no mission, fall back to a default panorama one
        if (currentMission == null)
        {
            Log("doMission", "There's no mission to run, creating a panorama mission");
            createPanoramaMission();
        }

        //Let the HUD know a mission is running
        Main.videoFeedHudFragment.missionStart();
        // Cleanup happens only in this result callback. The finished mission is archived,
        // currentMission is cleared and the flag is released before the caller's callback runs.
        // That lets the caller start another mission from inside its callback.
        currentMission.perform(new DalrorenCallback<Boolean>()
        {
            @Override
            void onResult(Boolean result)
            {
                if (result)
                    LogToastShort("doMission","Mission finished");
                else
                    LogToastShort("doMission","Mission failed");

                Main.videoFeedHudFragment.missionStop();

                //Append it to the head of the missions list
                recentMissions.addFirst(currentMission);
                currentMission = null;

                setOnAMission(false);

                DalrorenCallback.invoke(callback, result);
            }
        });
    }

    /**
     * Stops the current mission, doesn't perform any relevant, final tasks
     */
    public void stopMission(final DalrorenCallback callback)
    {
        if (!isInitialized())
        {
            LogToastLong("stopMission","Drone is not initialized");
            DalrorenCallback.invoke(callback, false);

            return;
        }

        if (!isOnAMission())
        {
            LogToastLong("stopMission","Drone is not on a mission");
            DalrorenCallback.invoke(callback, false);

            return;
        }

        LogToastShort("stopMission","Stopping mission");
        // Only the mission's stop is called here. currentMission and the on-a-mission flag are
        // left unchanged. True means the stop was requested, not that the mission has ended.
        currentMission.stop();
        DalrorenCallback.invoke(callback, true);
    }

    public void missionOps()
    {
        if (currentMission == null)
            Log("missionOps", "There's no mission to serialize");
        else
        {
            // Only waypoint missions can be serialized. Any other mission type is logged and left
            // untouched.
            if (!(currentMission instanceof MissionWaypoints)) {
                Log("missionOps", "Cannot serialize a non-waypoint mission");
            } else
            {
                MissionWaypoints missionWaypoints = (MissionWaypoints) currentMission;
                missionWaypoints.serialize();
            }
        }
    }

    public void onResume()
    {

    }

    public void onPause()
    {

    }
}
