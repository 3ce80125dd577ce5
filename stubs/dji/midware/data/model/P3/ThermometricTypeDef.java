package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): ThermometricTypeDef, a command or push of the link protocol.

public class ThermometricTypeDef extends dji.midware.data.model.base.DataBase {
    public enum ThermometricType {
        SPOT, AREA;
    }
}
