package com.dalroren.dalroren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * A general mission: any actions and missions, performed one after the other. Its list is written
 * under "waypoints", the key MissionManager.createFromJson reads back.
 */
public class Mission extends BaseMission<Action> {

    @Expose
    @SerializedName("waypoints")
    private LinkedList<Action> actions = new LinkedList<>();

    public Mission() {
        super();
        setLogName("Mission");
        LogDebug("constructor", getDescription());
    }

    @Override
    public synchronized LinkedList<Action> getActions() {
        return actions;
    }

    @Override
    public String getDescription() {
        return "Perform a mission";
    }
}
