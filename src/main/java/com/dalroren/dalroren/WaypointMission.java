/*
 * Flies the aircraft to one destination using a two-waypoint DJI mission that starts at its
 * current position. A move call checks readiness and that no move is pending, then stores the
 * caller's callback in missionCallback, builds the mission and asks the mission manager to prepare
 * it. The preparation callback starts execution, and the finished callback reports true after a
 * 500 ms delay; any failure on the way reports false at once. missionCallback acts as a one-slot
 * lock: non-null means a move is in progress, and reporting a result clears it. stop asks the
 * manager to halt and releases any pending move with true.
 */
package com.dalroren.dalroren;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.missionmanager.DJIMission;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.missionmanager.DJIWaypoint;
import dji.sdk.missionmanager.DJIWaypointMission;
import dji.sdk.products.DJIAircraft;

public class WaypointMission
{
    /**
     * Field initializers read the Drone statics before any constructor body runs, so
     * Drone.aircraft must be non-null even when the second constructor supplies its own aircraft.
     */
    private FlightController flightController = Drone.flightController;

    private DJIMissionManager missionManager = Drone.aircraft.getMissionManager();
    /**
     * Replaced by each move, so only the latest mission is referenced.
     */
    private DJIWaypointMission waypointMission = null;

    /**
     * Set from checkInitialized at construction and checked at the start of both move methods.
     */
    private boolean initialized = false;

    /**
     * Callback of the move in progress; there is at most one at a time, and it is null when idle.
     */
    private DalrorenCallback<Boolean> missionCallback = null;

    public synchronized boolean isInitialized()
    {
        return initialized;
    }

    public synchronized void setInitialized( boolean value )
    {
        initialized = value;
    }

    private void Log( String method,
                      String message )
    {
        String logMessage = "WaypointMission -> " + method + ": " + message;

        Main.logFragment.add( logMessage );
    }

    public WaypointMission()
    {
        // Uses the flight controller and mission manager taken from Drone.
        setInitialized( checkInitialized() );
    }

    public WaypointMission( DJIAircraft aircraftInterface,
                            FlightController flightControllerInterface )
    {
        // Replaced even with null, in which case checkInitialized reports false.
        flightController = flightControllerInterface;

        // A null aircraft keeps the mission manager taken from Drone.aircraft.
        if( aircraftInterface != null )
        {
            missionManager = aircraftInterface.getMissionManager();
        }

        setInitialized( checkInitialized() );
    }

    /**
     * True only when the flight controller exists, reports itself initialized, and a mission
     * manager is present; each failing case logs its reason.
     */
    public boolean checkInitialized()
    {
        boolean result = false;

        if( ( flightController != null ) && ( flightController.isInitialized() == true ) )
        {
            if( missionManager == null )
            {
                Log( "checkInitialized",
                     "Could not acquire the mission manager instance" );
            }
            else
            {
                result = true;
            }
        }
        else
        {
            Log( "checkInitialized",
                 "Flight controller unavailable, cannot create a waypoint mission" );
        }

        return result;
    }

    /**
     * Reports the result and empties the slot so the next move is accepted. Synchronized on this
     * object, like the public move methods.
     */
    private synchronized void invokeMissionCallback( boolean state )
    {
        DalrorenCallback.invoke( missionCallback,
                              state );

        missionCallback = null;
    }

    /**
     * The slot is emptied at once, not when the delayed report runs 500 ms later.
     */
    private synchronized void invokeMissionCallbackDelayed( boolean state )
    {
        DalrorenCallback.invokeDelayed( missionCallback,
                                     state,
                                     500 );

        missionCallback = null;
    }

    /**
     * On success it chains straight into starting the mission; on error it ends the move with
     * false.
     */
    private DJICommonCallbacks.DJICompletionCallback prepareMissionCallback = new DJICommonCallbacks.DJICompletionCallback()
    {
        @Override
        public synchronized void onResult( DJIError djiError )
        {
            if( djiError != null )
            {
                Log( "prepare",
                     "ERR: " + djiError.getDescription() + ", preparation of the mission failed" );

                invokeMissionCallback( false );
            }
            else
            {
                Log( "prepare",
                     "Mission prepared, starting mission" );

                missionManager.startMissionExecution( startMissionCallback );
            }
        }
    };

    /**
     * Logs the fraction v as a percentage, e.g. 0.25 becomes 25.0.
     */
    private DJIMission.DJIMissionProgressHandler prepareMissionProgressCallback = new DJIMission.DJIMissionProgressHandler()
    {
        @Override
        public synchronized void onProgress( DJIMission.DJIProgressType djiProgressType,
                                             float v )
        {
            Log( "upload",
                 ( v * 100 ) + " percent done" );
        }
    };

    /**
     * Success only logs; the caller hears true later from the finished callback.
     */
    private DJICommonCallbacks.DJICompletionCallback startMissionCallback = new DJICommonCallbacks.DJICompletionCallback()
    {
        @Override
        public synchronized void onResult( DJIError djiError )
        {
            if( djiError != null )
            {
                Log( "start",
                     "ERR: " + djiError.getDescription() + ", starting of the mission failed" );

                invokeMissionCallback( false );
            }
            else
            {
                Log( "start",
                     "Mission started" );
            }
        }
    };

    /**
     * An error here is logged but still treated as completion, so the caller gets true either way.
     * The callback unregisters itself before reporting, so a later mission does not trigger it
     * again.
     */
    private DJICommonCallbacks.DJICompletionCallback missionFinishedCallback = new DJICommonCallbacks.DJICompletionCallback()
    {
        @Override
        public synchronized void onResult( DJIError djiError )
        {
            if( djiError != null )
            {
                Log( "finish",
                     "ERR ( NOT REALLY, SDK BUG ): " + djiError.getDescription() + ", finishing the mission failed" );
            }

            Log( "finish",
                 "Mission finished" );

            missionManager.setMissionExecutionFinishedCallback( null );
            invokeMissionCallbackDelayed( true );
        }
    };

    /**
     * For waypoint status it logs whether a waypoint was reached; other status types are ignored.
     */
    DJIMissionManager.MissionProgressStatusCallback missionProgressStatusCallback = new DJIMissionManager.MissionProgressStatusCallback()
    {
        @Override
        public synchronized void missionProgressStatus( DJIMission.DJIMissionProgressStatus djiMissionProgressStatus )
        {
            if( djiMissionProgressStatus instanceof DJIWaypointMission.DJIWaypointMissionStatus )
            {
                DJIWaypointMission.DJIWaypointMissionStatus progressStatus =
                        ( DJIWaypointMission.DJIWaypointMissionStatus )djiMissionProgressStatus;

                Log( "progress",
                     progressStatus.isWaypointReached() + "" );
            }
        }
    };

    /**
     * latitude and longitude are in degrees, and an altitude of -1 keeps the current height.
     * callback receives true when the mission finishes and false on any rejection or failure.
     */
    public synchronized void moveAbsolute( double latitude,
                                           double longitude,
                                           float altitude,
                                           DalrorenCallback<Boolean> callback )
    {
        // Rejections report to the given callback directly and leave the slot alone, so a move
        // already running keeps its own callback.
        if( isInitialized() == false )
        {
            Log( "moveAbsolute",
                 "Not initialized" );

            DalrorenCallback.invoke( callback,
                                  false );
        }
        else if( missionCallback != null )
        {
            Log( "moveAbsolute",
                 "ERR: Some other mission is running" );

            DalrorenCallback.invoke( callback,
                                  false );
        }
        else
        {
            // The slot is claimed before the checks below, so each failure path after this line
            // must go through invokeMissionCallback to free it.
            missionCallback = callback;

            float currentDroneAltitude = flightController.getCurrentAltitude();
            double currentDroneLatitude = flightController.getCurrentLatitude();
            double currentDroneLongitude = flightController.getCurrentLongitude();

            // All three readings at exactly zero are taken as no position fix; any nonzero value
            // passes.
            if( ( currentDroneLatitude != 0 ) || ( currentDroneLongitude != 0 ) || ( currentDroneAltitude != 0 ) )
            {
                DalrorenLocation currentDroneLocation = new DalrorenLocation( currentDroneLatitude,
                                                                        currentDroneLongitude,
                                                                        currentDroneAltitude );
                // An altitude of -1 keeps the current altitude
                if( altitude == -1 )
                {
                    // Exact float comparison, so only -1 itself triggers this.
                    altitude = currentDroneAltitude;
                }

                DalrorenLocation destinationLocation = new DalrorenLocation( latitude,
                                                                       longitude,
                                                                       altitude );

                Log( "moveAbsolute",
                     "Moving from (" + currentDroneLocation.toString() + ") " + "to (" + destinationLocation.toString() + ")" );

                // Includes the altitude difference as well as the ground distance.
                double distance = currentDroneLocation.distanceTo( destinationLocation );

                // The limit applies to that combined distance. For example, 3000 m across and 4000
                // m up measure exactly 5000 and are accepted, since only values above 5000 are
                // refused.
                if( distance > 5000 )
                {
                    Log( "moveAbsolute",
                         "ERR: Distance between the current and destination location is above 5000 meters ( " +
                         distance + " meters )" +
                         ", aircraft will not accept this" );

                    invokeMissionCallback( false );
                }
                else
                {
                    Log( "moveAbsolute",
                         "Distance between the current and destination location is " +
                         distance + " meters" );

                    // These settings are the same in both move methods.
                    waypointMission = new DJIWaypointMission();

                    waypointMission.finishedAction = DJIWaypointMission.DJIWaypointMissionFinishedAction.NoAction;
                    waypointMission.flightPathMode = DJIWaypointMission.DJIWaypointMissionFlightPathMode.Normal;
                    waypointMission.goFirstWaypointMode = DJIWaypointMission.DJIWaypointMissionGotoWaypointMode.Safely;
                    waypointMission.headingMode = DJIWaypointMission.DJIWaypointMissionHeadingMode.Auto;
                    // The mission ends if the remote controller signal is lost.
                    waypointMission.needExitMissionOnRCSignalLost = true;
                    waypointMission.needRotateGimbalPitch = true;

                    // The first waypoint sits at the current position, so the flight is a single
                    // straight leg to the destination.
                    DJIWaypoint currentWaypoint = new DJIWaypoint( currentDroneLatitude,
                                                                   currentDroneLongitude,
                                                                   currentDroneAltitude );
                    currentWaypoint.hasAction = false;
                    currentWaypoint.gimbalPitch = 0.0f;

                    DJIWaypoint destinationWaypoint = new DJIWaypoint( latitude,
                                                                       longitude,
                                                                       altitude );
                    destinationWaypoint.hasAction = false;
                    destinationWaypoint.gimbalPitch = 0.0f;

                    // Order matters: the current position must come first and the destination
                    // second.
                    waypointMission.addWaypoint( currentWaypoint );
                    waypointMission.addWaypoint( destinationWaypoint );

                    // Registered before prepareMission so the completion of this mission reaches
                    // missionFinishedCallback.
                    missionManager.setMissionExecutionFinishedCallback( missionFinishedCallback );
                    // Asynchronous: the method returns here, and prepareMissionCallback continues
                    // the chain.
                    missionManager.prepareMission( waypointMission, prepareMissionProgressCallback, prepareMissionCallback );
                }
            }
            else
            {
                Log( "moveAbsolute",
                     "Current drone location is unknown" );

                invokeMissionCallback( false );
            }
        }
    }

    /**
     * angle is a bearing in degrees clockwise from north, and distance is in metres along the
     * ground; an altitude of -1 keeps the current height.
     */
    public synchronized void moveAngular( double angle,
                                          double distance,
                                          double altitude,
                                          DalrorenCallback<Boolean> callback )
    {
        if( isInitialized() == false )
        {
            Log( "moveAngular",
                 "Not initialized" );

            DalrorenCallback.invoke( callback,
                                  false );
        }
        else if( missionCallback != null )
        {
            Log( "moveAngular",
                 "ERR: Some other mission is running" );

            DalrorenCallback.invoke( callback,
                                  false );
        }
        else
        {
            missionCallback = callback;

            float currentDroneAltitude = flightController.getCurrentAltitude();
            double currentDroneLatitude = flightController.getCurrentLatitude();
            double currentDroneLongitude = flightController.getCurrentLongitude();

            if( ( currentDroneLatitude != 0 ) || ( currentDroneLongitude != 0 ) || ( currentDroneAltitude != 0 ) )
            {
                DalrorenLocation currentLocation = new DalrorenLocation( currentDroneLatitude,
                                                                   currentDroneLongitude,
                                                                   currentDroneAltitude );
                // An altitude of -1 keeps the current altitude
                if( altitude == -1 )
                {
                    altitude = currentDroneAltitude;
                }

                // The destination is computed on the sphere from the current position and carries
                // the altitude chosen above.
                DalrorenLocation destinationLocation = currentLocation.moveTo( angle,
                                                                            distance,
                                                                            altitude );

                Log("moveAngular",
                    "Moving from (" + currentLocation.toString() + ") " + "to (" + destinationLocation.toString() + ")");

                // Measured between the two points, so the altitude change counts toward the 5000
                // limit alongside the ground distance.
                double distanceDouble = currentLocation.distanceTo( destinationLocation );

                if( distanceDouble > 5000 )
                {
                    Log( "moveAngular",
                         "ERR: Distance between the current and destination location is above 5000 meters ( " +
                         distance + " meters )" +
                         ", aircraft will not accept this" );

                    invokeMissionCallback( false );
                }
                else
                {
                    waypointMission = new DJIWaypointMission();

                    waypointMission.finishedAction = DJIWaypointMission.DJIWaypointMissionFinishedAction.NoAction;
                    waypointMission.flightPathMode = DJIWaypointMission.DJIWaypointMissionFlightPathMode.Normal;
                    waypointMission.goFirstWaypointMode = DJIWaypointMission.DJIWaypointMissionGotoWaypointMode.Safely;
                    waypointMission.headingMode = DJIWaypointMission.DJIWaypointMissionHeadingMode.Auto;
                    waypointMission.needExitMissionOnRCSignalLost = true;
                    waypointMission.needRotateGimbalPitch = true;

                    DJIWaypoint currentWaypoint = new DJIWaypoint( currentDroneLatitude,
                                                                   currentDroneLongitude,
                                                                   currentDroneAltitude );
                    currentWaypoint.hasAction = false;
                    currentWaypoint.gimbalPitch = 0.0f;

                    // DalrorenLocation stores radians, so the degree getters are used; the
                    // altitude is narrowed to float for the waypoint.
                    DJIWaypoint destinationWaypoint = new DJIWaypoint( destinationLocation.getLatitudeDegree(),
                                                                       destinationLocation.getLongitudeDegree(),
                                                                       ( float )destinationLocation.getAltitude() );
                    destinationWaypoint.hasAction = false;
                    destinationWaypoint.gimbalPitch = 0.0f;

                    waypointMission.addWaypoint( currentWaypoint );
                    waypointMission.addWaypoint( destinationWaypoint );

                    missionManager.setMissionExecutionFinishedCallback( missionFinishedCallback );
                    missionManager.prepareMission( waypointMission, prepareMissionProgressCallback, prepareMissionCallback );
                }
            }
            else
            {
                Log( "moveAngular",
                     "Current drone location is unknown" );

                invokeMissionCallback( false );
            }
        }
    }

    /**
     * Not synchronized and independent of the slot: callback gets the stop result, and any pending
     * move is released as well.
     */
    public void stop( DalrorenCallback<Boolean> callback )
    {
        missionManager.stopMissionExecution( new DJICommonCallbacks.DJICompletionCallback()
        {
            @Override
            public void onResult( DJIError djiError )
            {
                // Runs first and on both outcomes, so a pending move's caller gets true after the
                // delay even if stopping failed.
                invokeMissionCallbackDelayed( true );

                if( djiError != null )
                {
                    Log( "stop",
                         "ERR: " + djiError.getDescription() + ", stopping the mission failed" );

                    // The caller of stop sees the actual outcome.
                    DalrorenCallback.invoke( callback,
                                          false );
                }
                else
                {
                    Log( "stop",
                         "DJI Mission stopped" );

                    DalrorenCallback.invoke( callback,
                                          true );
                }
            }
        } );
    }
}
