package dji.internal.sdklogs.model;

import dji.internal.network.EventContentMapper;

/**
 * One line of the SDK log book. An entry that carries a pack (raw protocol bytes) belongs to the
 * encrypted "dark" file, any other to the plain log file.
 */
public class DJISDKLogEntry {
    private final String timeStamp;
    private final String description;
    private final byte[] pack;

    public DJISDKLogEntry(String description, byte[] pack) {
        this.timeStamp = EventContentMapper.getUtcTimestamp();
        this.description = description;
        this.pack = pack;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public byte[] getPack() {
        return pack;
    }

    /** The line as written to its file: the time, the description and the pack in hex. */
    public String getWritableDescription() {
        StringBuilder line = new StringBuilder(timeStamp).append(' ').append(description);
        if (pack != null) {
            line.append(' ');
            for (byte b : pack) {
                line.append(String.format("%02x", b & 0xff));
            }
        }
        return line.append('\n').toString();
    }
}
