/*
 * Wraps one SharedPreferences file, opened by init, behind static getters and setters for three id
 * strings, a disconnection time and a connected flag. Until init finds a context, every read
 * returns its default (null, 0 or false) and every write is dropped. init must therefore run after
 * DJISDKManager holds a context. Writes use apply, so they are queued to disk and the call returns
 * at once.
 */
package dji.internal.analytics.helper;

import android.content.Context;
import android.content.SharedPreferences;

import dji.sdk.sdkmanager.DJISDKManager;

/**
 * The analytics ids and connection state that outlive the app's process, kept in the SDK's
 * shared preferences.
 */
class DJIAnalyticsSession {
    private static final String PREFERENCES = "dji_sdk_analytics_session";
    private static final String REGISTERED_SESSION_ID = "registered_session_id";
    private static final String CONNECTED_SESSION_ID = "connected_session_id";
    private static final String INSTALL_ID = "install_id";
    private static final String LAST_DISCONNECTED_TIME = "last_disconnected_time";
    private static final String IS_CONNECTED_SESSION = "is_connected_session";
    /**
     * Null until init succeeds; the synchronized methods read it under the class lock.
     */
    private static SharedPreferences preferences;

    /** Opens the stored values; it needs the context DJISDKManager was started with. */
    static synchronized void init() {
        Context context = DJISDKManager.getInstance().getContext();
        // Without a context the field keeps its old value, so a later call to init can still open
        // the file.
        if (context != null) {
            preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
    }

    private static synchronized String getString(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

    private static synchronized SharedPreferences.Editor edit() {
        return preferences == null ? null : preferences.edit();
    }

    /**
     * Shared by the three id setters; when the preferences are not open, the write is silently
     * skipped.
     */
    private static void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    static String getRegisteredSessionId() {
        return getString(REGISTERED_SESSION_ID);
    }

    static void setRegisteredSessionId(String id) {
        putString(REGISTERED_SESSION_ID, id);
    }

    static String getConnectedSessionId() {
        return getString(CONNECTED_SESSION_ID);
    }

    static void setConnectedSessionId(String id) {
        putString(CONNECTED_SESSION_ID, id);
    }

    static String getInstallId() {
        return getString(INSTALL_ID);
    }

    static void setInstallId(String id) {
        putString(INSTALL_ID, id);
    }

    /** Milliseconds since the epoch of the last disconnection, 0 when there was none. */
    static synchronized long getLastDisconnectedTime() {
        // Returns 0 both before init and when no time has been stored, so a caller cannot tell
        // these two cases apart.
        return preferences == null ? 0 : preferences.getLong(LAST_DISCONNECTED_TIME, 0);
    }

    static void setDisconnectedTime() {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            // Stamps the current wall-clock time in milliseconds; the caller passes no time.
            editor.putLong(LAST_DISCONNECTED_TIME, System.currentTimeMillis()).apply();
        }
    }

    static synchronized boolean isConnectedSession() {
        // False both when the file is not open and when the flag has never been set.
        return preferences != null && preferences.getBoolean(IS_CONNECTED_SESSION, false);
    }

    static void setIsConnectedSession(boolean isConnectedSession) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(IS_CONNECTED_SESSION, isConnectedSession).apply();
        }
    }
}
