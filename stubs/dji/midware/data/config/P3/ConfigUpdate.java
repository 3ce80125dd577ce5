package dji.midware.data.config.P3;

// Stand-in for the aircraft (simulated): ConfigUpdate, part of the link.

public class ConfigUpdate {
}
