package dji.internal.network;

import android.content.ContentValues;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Maps an analytics event to a row of the event_item table: its id, its time and the event as JSON.
 */
public class EventContentMapper {
    static final String COLUMN_EVENT_ID = "event_id";
    static final String COLUMN_TIMESTAMP = "timestamp";
    static final String COLUMN_CONTENT = "content";

    public static ContentValues toContentValues(DJIAnalyticsEvent event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_ID, event.getEventId());
        values.put(COLUMN_TIMESTAMP, event.getTimestamp());
        values.put(COLUMN_CONTENT, event.toJson());
        return values;
    }

    /** The current UTC time, usable in a file name, for example 2016-11-02_09-41-07-123. */
    public static String getUtcTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
