package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): NavigationModeData, a command or push of the link protocol.

public class NavigationModeData extends dji.midware.data.model.base.DataBase {
    private static final NavigationModeData INSTANCE = new NavigationModeData();

    public static NavigationModeData getInstance() {
        return INSTANCE;
    }

    public NavigationModeData setAltitude(float p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}
