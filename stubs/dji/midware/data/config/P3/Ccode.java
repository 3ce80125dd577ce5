package dji.midware.data.config.P3;

// Stand-in for the aircraft's link (simulated): the result of a gimbal command. TIMEOUT: no aircraft answered.
public enum Ccode {
    OK, TIMEOUT, INVALID_PARAM
}
