/*
 * Builds the JSON for a log book's metadata file from one shared instance: SDK version, OS
 * release, device model, registered session id and the last log-file hash set on it. The hash is
 * the only stored state, and both methods lock the instance.
 */
package dji.internal.sdklogs.model;

import android.os.Build;

import com.google.gson.Gson;

import dji.internal.analytics.helper.DJIAnalyticsHeaderManager;
import dji.sdk.sdkmanager.DJISDKManager;

/**
 * What the metadata file of a log book says: the SDK, the phone, the session and the hash of the
 * log file.
 */
public class DJISDKLogMetadata {
    private static final DJISDKLogMetadata INSTANCE = new DJISDKLogMetadata();
    private String logFileHash;

    public static DJISDKLogMetadata getInstance() {
        return INSTANCE;
    }

    public synchronized void setLogFileHash(String logFileHash) {
        this.logFileHash = logFileHash;
    }

    public synchronized String getJSONRepresentation() {
        // LinkedHashMap keeps insertion order, so the JSON fields always appear in this order.
        java.util.Map<String, String> json = new java.util.LinkedHashMap<String, String>();
        json.put("sdkVersion", DJISDKManager.getInstance().getSDKVersion());
        json.put("platform", "Android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("deviceModel", Build.MODEL);
        json.put("registeredSessionId", DJIAnalyticsHeaderManager.getInstance().getRegisteredSessionId());
        json.put("logFileHash", logFileHash);
        return new Gson().toJson(json);
    }
}
