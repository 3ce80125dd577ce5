/*
 * Holds one analytics event and moves it between memory, the event_item table and JSON.
 * EventBuilder fills the fields, and build stamps a random id and a UTC time. EventContentMapper
 * then stores the id, the time and the toJson text as a row. MAPPER turns the content column of a
 * row back into an event through the same shared Gson. The fields have no setters, so only the
 * builder and Gson write them.
 */
package dji.internal.network;

import android.database.Cursor;

import com.google.gson.Gson;

import rx.functions.Func1;

import java.util.Map;
import java.util.UUID;

/**
 * One analytics event with the headers it is sent with. It is stored, and uploaded, as JSON.
 */
public class DJIAnalyticsEvent {
    /**
     * Gson instances are thread-safe, so one shared instance serves both writing and reading
     * events.
     */
    private static final Gson GSON = new Gson();

    /** Reads an event back from its row of the event_item table. */
    public static final Func1<Cursor, DJIAnalyticsEvent> MAPPER = new Func1<Cursor, DJIAnalyticsEvent>() {
        @Override
        public DJIAnalyticsEvent call(Cursor cursor) {
            // This throws IllegalArgumentException when the cursor lacks the content column; only
            // the JSON is read, and the id and time come back from inside it.
            return GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow(EventContentMapper.COLUMN_CONTENT)), DJIAnalyticsEvent.class);
        }
    };

    private String eventId;
    private String timestamp;
    private String installId;
    private String displayName;
    private String appKey;
    private String platform;
    private String sdkVersion;
    private String locale;
    private String registeredSessionId;
    private String connectedSessionId;
    private String productId;
    private String productName;
    private String remoteControllerId;
    private String remoteControllerName;
    private String cameraName;
    /**
     * This is a Boolean rather than a boolean so that an unset value stays null, and Gson by
     * default leaves null fields out of the JSON.
     */
    private Boolean isReleaseMode;
    private String event;
    /**
     * Values are read back through Object, so Gson turns JSON numbers into Double; an extra value
     * put in as 3 comes back from MAPPER as 3.0.
     */
    private Map<String, Object> extra;
    private String category;
    private String productFirmwareVersion;

    /**
     * The id and time getters feed the event_id and timestamp columns in EventContentMapper.
     */
    public String getEventId() {
        return eventId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getEvent() {
        return event;
    }

    /**
     * This is package-private for EventContentMapper, which stores the text in the content column.
     */
    String toJson() {
        return GSON.toJson(this);
    }

    public static class EventBuilder {
        /**
         * The builder fills one event in place; every setter returns the builder for chaining, and
         * unset fields stay null.
         */
        private final DJIAnalyticsEvent e = new DJIAnalyticsEvent();

        public EventBuilder installId(String installId) {
            e.installId = installId;
            return this;
        }

        public EventBuilder displayName(String displayName) {
            e.displayName = displayName;
            return this;
        }

        public EventBuilder appKey(String appKey) {
            e.appKey = appKey;
            return this;
        }

        public EventBuilder platform(String platform) {
            e.platform = platform;
            return this;
        }

        public EventBuilder sdkVersion(String sdkVersion) {
            e.sdkVersion = sdkVersion;
            return this;
        }

        public EventBuilder locale(String locale) {
            e.locale = locale;
            return this;
        }

        public EventBuilder registeredSessionId(String registeredSessionId) {
            e.registeredSessionId = registeredSessionId;
            return this;
        }

        public EventBuilder connectedSessionId(String connectedSessionId) {
            e.connectedSessionId = connectedSessionId;
            return this;
        }

        public EventBuilder productId(String productId) {
            e.productId = productId;
            return this;
        }

        public EventBuilder productName(String productName) {
            e.productName = productName;
            return this;
        }

        public EventBuilder remoteControllerId(String remoteControllerId) {
            e.remoteControllerId = remoteControllerId;
            return this;
        }

        public EventBuilder remoteControllerName(String remoteControllerName) {
            e.remoteControllerName = remoteControllerName;
            return this;
        }

        public EventBuilder cameraName(String cameraName) {
            e.cameraName = cameraName;
            return this;
        }

        public EventBuilder isReleaseMode(Boolean isReleaseMode) {
            e.isReleaseMode = isReleaseMode;
            return this;
        }

        public EventBuilder event(String event) {
            e.event = event;
            return this;
        }

        public EventBuilder extra(Map<String, Object> extra) {
            e.extra = extra;
            return this;
        }

        public EventBuilder category(String category) {
            e.category = category;
            return this;
        }

        public EventBuilder productFirmwareVersion(String productFirmwareVersion) {
            e.productFirmwareVersion = productFirmwareVersion;
            return this;
        }

        /** Gives the event its id and time. */
        public DJIAnalyticsEvent build() {
            // build returns this same object each time, so a second call gives it a new id and
            // time, and setters called afterwards change the event already returned.
            e.eventId = UUID.randomUUID().toString();
            e.timestamp = EventContentMapper.getUtcTimestamp();
            return e;
        }
    }
}
