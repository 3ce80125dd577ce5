package dji.internal.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dji.sdk.sdkmanager.DJISDKManager;

import java.util.Map;

/**
 * The flag set the server sends (read by Gson). A flag the reply leaves out keeps the SDK's default,
 * which is also what a new instance answers.
 */
public class DJIFeatureFlags {
    private static final String PREFERENCES = "dji_sdk_feature_flags";
    private static final String SAVED_FLAGS_KEY = "saved_flags";

    private Boolean networkingEnabled;
    private Boolean analyticsEnabled;
    private Integer eventCountPerUpload;
    private Integer maximumCacheSize;
    private Integer eventUploadMaximumFrequency;
    private Integer sessionReconnectionGracePeriodTimeInterval;
    private Map<String, Double> throttling;

    public boolean isNetworkingEnabled() {
        return networkingEnabled == null || networkingEnabled;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled == null || analyticsEnabled;
    }

    /** Events per upload, 5 by default. */
    public int getEventCountPerUpload() {
        return eventCountPerUpload == null ? 5 : eventCountPerUpload;
    }

    /** Bytes the analytics store may grow to, 2000000 by default. */
    public int getMaximumCacheSize() {
        return maximumCacheSize == null ? 2000000 : maximumCacheSize;
    }

    /** Events tracked per second at most, 2 by default. */
    public Integer getEventUploadMaximumFrequency() {
        return eventUploadMaximumFrequency == null ? Integer.valueOf(2) : eventUploadMaximumFrequency;
    }

    /** Seconds within which a reconnection continues the connected session, 300 by default. */
    public int getSessionReconnectionGracePeriodTimeInterval() {
        return sessionReconnectionGracePeriodTimeInterval == null ? 300 : sessionReconnectionGracePeriodTimeInterval;
    }

    /** Minimum seconds between two requests, per request name; null when the server sent none. */
    public Map<String, Double> getThrottling() {
        return throttling;
    }

    /** Whether the server's reply held any flag. */
    public boolean hasFlags() {
        return networkingEnabled != null || analyticsEnabled != null || eventCountPerUpload != null || maximumCacheSize != null
                || eventUploadMaximumFrequency != null || sessionReconnectionGracePeriodTimeInterval != null || throttling != null;
    }

    private static SharedPreferences preferences() {
        Context context = DJISDKManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Keeps this set on the device for loadFromLocal. */
    public void saveToLocal() {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(SAVED_FLAGS_KEY, toString()).apply();
        }
    }

    /** The set last saved on the device, or null when none was saved. */
    public static DJIFeatureFlags loadFromLocal() {
        SharedPreferences preferences = preferences();
        String saved = preferences == null ? null : preferences.getString(SAVED_FLAGS_KEY, null);
        return saved == null ? null : new Gson().fromJson(saved, DJIFeatureFlags.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
