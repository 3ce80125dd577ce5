/*
 * Holds an ordered list of waypoints with a flag and an id, and is read from and written to JSON
 * using only @Expose fields. When the flag is set, perform may first insert a temporary waypoint
 * at the drone's current position but at the first waypoint's altitude, so the drone changes
 * height in place before flying the path. That inserted waypoint is remembered in a transient
 * field, so the next perform removes it and serialize leaves it out of the JSON.
 */
package com.dalroren.dalroren;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.UUID;

public class MissionWaypoints extends BaseMission<MissionWaypoint> {

    @Expose
    @SerializedName("waypoints")
    private LinkedList<MissionWaypoint> actions = new LinkedList<>();

    @Expose
    @SerializedName("matchFirstWaypointAltitude")
    private boolean matchFirstWaypointAltitude = true;

    @Expose
    private String uuid = null;

    /**
     * Transient and not exposed, so Gson never writes it; only perform sets it, when it prepends a
     * start waypoint.
     */
    private transient MissionWaypoint addedStartWaypoint = null;

    public MissionWaypoints() {
        super();
        setProgressBarLocation(0);
        setLogName("MissionWaypoints");
        LogDebug("constructor",getDescription());
        // For decoded missions Gson calls this constructor first, and a uuid from the JSON then
        // replaces the random one.
        this.uuid = UUID.randomUUID().toString();
    }

    @Override
    public synchronized LinkedList<MissionWaypoint> getActions() {
        return actions;
    }

    public boolean isMatchFirstWaypointAltitude() {
        return matchFirstWaypointAltitude;
    }

    public void setMatchFirstWaypointAltitude(boolean matchFirstAltitude) {
        this.matchFirstWaypointAltitude = matchFirstAltitude;
    }


    @Override
    public String getDescription() {
        return "Move the drone on a waypoint path";
    }

    public String serialize() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
        JsonObject tree = gson.toJsonTree(this).getAsJsonObject();
        // Identity check, so only the exact waypoint perform inserted is dropped, and only from
        // the JSON tree; the in-memory list keeps it.
        if ((addedStartWaypoint != null) && !actions.isEmpty() && (actions.getFirst() == addedStartWaypoint)) {
            tree.getAsJsonArray("waypoints").remove(0);
        }
        String json = gson.toJson(tree);
        Log("serialize", "Serialized mission with waypoints: " + json);

        return json;
    }

    public static MissionWaypoints deserialize(String json) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
        MissionWaypoints mission = gson.fromJson(json, MissionWaypoints.class);
        mission.Log("deserialize", "Deserialized mission with waypoints from: " + json);

        return mission;
    }


    @Override
    public synchronized void perform(DalrorenCallback<Boolean> callback) {
        // Drops the start waypoint left by an earlier perform before deciding again, so a repeated
        // run does not keep the previous one.
        if ((addedStartWaypoint != null) && !actions.isEmpty() && (actions.getFirst() == addedStartWaypoint)) {
            actions.removeFirst();
        }
        addedStartWaypoint = null;

        if (isMatchFirstWaypointAltitude() && (actions.size()>0) ) {
            if (Drone.flightController==null) {
                LogToastLong("perform", "Flight controller not available");
                DalrorenCallback.invoke(callback, false);
                return;
            }
            double currentLatitude = Drone.flightController.getCurrentLatitude();
            double currentLongitude = Drone.flightController.getCurrentLongitude();
            float currentAltitude = Drone.flightController.getCurrentAltitude();
            // All three readings at zero are taken as no position yet, and the mission reports
            // false without running.
            if ((currentLatitude==0) && (currentLongitude==0) && (currentAltitude==0)) {
                LogToastLong("perform", "GPS data not available yet");
                DalrorenCallback.invoke(callback, false);
                return;
            }
            DalrorenLocation currentLocation = new DalrorenLocation(currentLatitude, currentLongitude, currentAltitude);

            // climb or descend in place to the first waypoint's altitude before moving
            MissionWaypoint firstMissionWaypoint = actions.get(0);
            // Same latitude and longitude as the drone, with only the altitude taken from the
            // first waypoint, so the two locations differ in height alone.
            DalrorenLocation firstWaypointLocation = new DalrorenLocation(currentLatitude, currentLongitude, firstMissionWaypoint.getAltitude());

            // A gap of 2 or less in distanceTo's units adds nothing, and the path starts directly
            // at the first waypoint.
            if (firstWaypointLocation.distanceTo(currentLocation) > 2) {
                MissionWaypoint currentWp = new MissionWaypoint(currentLatitude, currentLongitude, firstMissionWaypoint.getAltitude());
                // Changes the stored list until the next perform; serialize leaves this extra waypoint out.
                actions.addFirst(currentWp);
                addedStartWaypoint = currentWp;
            }
        }

        super.perform(callback);

    }

}
