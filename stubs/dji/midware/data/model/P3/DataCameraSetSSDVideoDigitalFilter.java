package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCameraSetSSDVideoDigitalFilter, a command or push of the link protocol.

public class DataCameraSetSSDVideoDigitalFilter extends dji.midware.data.model.base.DataBase {
    private static final DataCameraSetSSDVideoDigitalFilter INSTANCE = new DataCameraSetSSDVideoDigitalFilter();

    public static DataCameraSetSSDVideoDigitalFilter getInstance() {
        return INSTANCE;
    }

    public DataCameraSetSSDVideoDigitalFilter setDigitalFilter(int p0) {
        return this;
    }
}
