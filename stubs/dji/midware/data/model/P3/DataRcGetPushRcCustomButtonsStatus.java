package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataRcGetPushRcCustomButtonsStatus, a command or push of the link protocol.

public class DataRcGetPushRcCustomButtonsStatus extends dji.midware.data.model.base.DataBase {
    public boolean isDown() {
        return false;
    }

    public boolean isUp() {
        return false;
    }

    public boolean isLeft() {
        return false;
    }

    public boolean isRight() {
        return false;
    }

    public boolean isPressed() {
        return false;
    }
}
