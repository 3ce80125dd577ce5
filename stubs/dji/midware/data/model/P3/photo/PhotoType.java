package dji.midware.data.model.P3.photo;

// Stand-in for the aircraft (simulated): PhotoType, a command or push of the link protocol.

public enum PhotoType {
    STOP, SINGLE, TIME;
}
