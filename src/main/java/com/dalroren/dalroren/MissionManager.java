/*
 * Converts missions to JSON for logging and turns waypoint JSON into a runnable Mission. The
 * shared Gson instance reads and writes only @Expose fields, with pretty printing. createFromJson
 * decodes a MissionWaypoints and builds a Mission that starts with the camera defaults. It follows
 * each waypoint with a 45° yaw, 22.5° pitch panorama whose rotation kind depends on Drone.model at
 * that moment. Each step writes its outcome to Main.logFragment.
 */
package com.dalroren.dalroren;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import dji.common.product.Model;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedList;

public class MissionManager {

    private Gson gson = null;

    public MissionManager() {
        // Only fields marked @Expose are read or written, so the untagged action lists of
        // MissionWaypoint and the panorama missions stay out of the JSON.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
    }


    private void Log (String methodName, String logMessage) {
        String finalMessage = "MissionManager -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }


    public String encodeMissionLong (BaseMission<? extends Action> mission) {
        StringWriter str = new StringWriter();
        JsonWriter writer = new JsonWriter(str);
        String json;

        writer.setIndent("\t");
        writer.setHtmlSafe(true);

        try {
            writer.beginObject();
            // Produces an object with the single name "waypoints", indented with tabs, whose value
            // is the mission's action list.
            writer.name("waypoints");

            LinkedList<? extends Action> wps = mission.getActions();
            gson.toJson(wps , wps.getClass(), writer);

            writer.endObject();
            writer.flush();

        }
        catch (IOException e) {
            Log("encodeMission","ERR: "+e.toString());
            return null;
        }


        json = str.toString();
        Log("encodeMission", "Encoded mission: " + json);
        return json;

    }


    // Encode any kind of mission as JSON
    public String encodeMission (BaseMission<? extends Action> mission) {

        String json = gson.toJson(mission);

        Log("encodeMission", "Encoded mission: " + json);
        return json;
    }


    public Mission createFromJson (String json) {
        MissionWaypoints missionWps;

        try {
            missionWps = gson.fromJson(json, MissionWaypoints.class);
        }
        catch (Exception e) {
            Log("createFromJson", "ERR: " + e.toString() + ", could not decode JSON");
            return null;
        }

        // Gson returns null instead of throwing for empty input, so a blank string is caught here
        // separately.
        if (missionWps == null) {
            Log("createFromJson", "ERR: empty JSON, could not decode JSON");
            return null;
        }

        Mission mission = new Mission();

        mission.setProgressBarLocation(0).Add(new MissionCameraSetDalrorenDefaults());

        // a panorama after every waypoint; Inspire models rotate the gimbal, others the drone
        for (MissionWaypoint wp : missionWps.getActions()) {
            mission.Add(wp);
            if (Drone.model==Model.Inspire_1  || Drone.model==Model.Inspire_1_Pro || Drone.model==Model.Inspire_1_Raw) {
                    mission.Add(new MissionPanoramaGimbalRotation(45, 22.5, 1));
            }
            else {
                mission.Add(new MissionPanoramaDroneRotation(45, 22.5, 1));
            }
        }

        // Called only to log the finished mission's JSON; the returned string is dropped.
        encodeMission(mission);

        return mission;

    }

}
