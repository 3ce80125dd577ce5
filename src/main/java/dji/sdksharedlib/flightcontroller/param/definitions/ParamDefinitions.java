package dji.sdksharedlib.flightcontroller.param.definitions;

import dji.sdksharedlib.param.ParamDefinition;

import java.util.HashMap;

/**
 * The flight-controller parameters the SDK reads and writes through ParamRegistry: the flight
 * assistant's on/off switches, each a readable and writable one-byte 0/1 value, off by default.
 */
public class ParamDefinitions {
    private static final String[] SWITCHES = {"ActiveAvoidanceEnabled", "RoofAvoidance", "LandingProtectionEnabled", "PreciseLandingEnabled"};

    public static HashMap<String, ParamDefinition> createTable() {
        HashMap<String, ParamDefinition> table = new HashMap<String, ParamDefinition>();
        for (String name : SWITCHES) {
            table.put(name, new ParamDefinition(name, Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(0), 1, Integer.class, 0x03));
        }
        return table;
    }
}
