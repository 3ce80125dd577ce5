package dji.midware.data.model.P3;

import java.util.Calendar;

import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): the push by which the camera names a file it has just written to
// its card: its index, type (0 JPG, 3 MP4), size and creation time (packed: years since 1980, month, day,
// hour, minute; to the minute).

public class DataCameraGetPushRecordingName extends dji.midware.data.model.base.DataBase {
    private final SimAircraft.SdFile file;

    public DataCameraGetPushRecordingName(SimAircraft.SdFile file) {
        this.file = file;
    }

    public int getFileType() {
        return file.video ? 3 : 0;
    }

    public int getIndex() {
        return file.index;
    }

    public int getSize() {
        return (int) file.size;
    }

    public int getTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(file.time);
        return ((c.get(Calendar.YEAR) - 1980) << 25) | ((c.get(Calendar.MONTH) + 1) << 21) | (c.get(Calendar.DAY_OF_MONTH) << 16)
                | (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5);
    }
}
