/*
 * Describes one waypoint, a position plus an optional panorama, whose exposed fields make up each
 * waypoint in the JSON read by MissionWaypoints. The action list is not serialized. perform fills
 * it anew from the current fields, with a move to the position followed by the panorama if one is
 * set, then passes it to BaseMission.perform.
 */
package com.dalroren.dalroren;

import com.google.gson.annotations.Expose;

import dji.thirdparty.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.UUID;

public class MissionWaypoint extends BaseMission<Action> {

    private LinkedList<Action> actions = new LinkedList<>();

    @Expose
    @SerializedName("name")
    private String waypointName=null;

    @Expose
    private String uuid = null;

    @Expose
    @SerializedName("panorama")
    private MissionPanorama missionPanorama = null;

    @Expose
    private double latitude = 0.0;

    @Expose
    private double longitude = 0.0;

    @Expose
    private float altitude = 0.0f;


    /**
     * Gson builds instances through this no-argument constructor, so a decoded waypoint keeps uuid
     * null unless its JSON supplies one.
     */
    public MissionWaypoint () {
        super();
        setLogName("MissionWaypoint");
        setProgressBarLocation(2);
        LogDebug("constructor",getDescription());
    }

    public MissionWaypoint (double latitude, double longitude, float altitude) {
        super();
        setLogName("MissionWaypoint");
        setProgressBarLocation(2);
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        // Only this constructor assigns a random UUID.
        this.uuid = UUID.randomUUID().toString();
        LogDebug("constructor",getDescription());
    }


    @Override
    public synchronized LinkedList<Action> getActions() {
        return actions;
    }

    public synchronized String getWaypointName() {
        return waypointName;
    }

    public synchronized void setWaypointName(String waypointName) {
        this.waypointName = waypointName;
    }

    public synchronized String getUuid() {
        return uuid;
    }

    public synchronized void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public synchronized MissionPanorama getMissionPanorama() {
        return missionPanorama;
    }

    /**
     * Setting or clearing the panorama takes effect at the next perform, since the list is built
     * there.
     */
    public synchronized void setMissionPanorama(MissionPanorama missionPanorama) {
        this.missionPanorama = missionPanorama;
    }


    public synchronized double getLatitude() {
        return latitude;
    }

    public synchronized void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public synchronized double getLongitude() {
        return longitude;
    }

    public synchronized void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public synchronized float getAltitude() {
        return altitude;
    }

    public synchronized void setAltitude(float altitude) {
        this.altitude = altitude;
    }


    @Override
    public synchronized void perform(DalrorenCallback<Boolean> callback) {

        // Queued at perform time: first the move, then the panorama if one is set. Each call
        // starts from an empty list, as the map hands the same waypoints to every flight.
        Clear();
        actions.add(new ActionDroneMoveAbsolute(latitude, longitude, altitude));

        MissionPanorama currentMissionPanorama = getMissionPanorama();
        // A null panorama means the waypoint queues only the move.
        if (currentMissionPanorama != null) {
            // The whole panorama mission goes into the list as a single entry after the move.
            actions.add(currentMissionPanorama);
        }

        // Runs after the list is rebuilt, so the base class receives the move and panorama for the
        // current coordinates.
        super.perform(callback);

    }

    @Override
    public String getDescription() {
        return "Move the aircraft to " + latitude + ", " + longitude + ", " + altitude + " and perform panorama";
    }
}
