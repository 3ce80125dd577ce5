package dji.internal.network;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * The SDK's access to its web services: feature flags, analytics upload, log upload and country
 * lookup. Each answer reaches the listener through the service's Retrofit callbacks.
 */
public class NetworkFlagsManager {
    private static NetworkFlagsManager instance;
    private RemoteService remoteService;

    public static synchronized NetworkFlagsManager getInstance() {
        if (instance == null) {
            instance = new NetworkFlagsManager();
        }
        return instance;
    }

    /** Opens the client of the web services; a second call keeps the first client. */
    public synchronized void init(Context context) {
        if (remoteService == null) {
            remoteService = new RemoteService();
        }
    }

    public synchronized void destroy() {
        remoteService = null;
    }

    /** Without an open client a request fails at once. */
    private synchronized RemoteService service(FeatureFlagsRequest.FeatureFlagsListener listener) {
        if (remoteService == null && listener != null) {
            listener.onFailure();
        }
        return remoteService;
    }

    public void requestFeatureFlags(String appId, String installId, String appName, String sdkVersion, String locale, FeatureFlagsRequest.FeatureFlagsListener listener) {
        RemoteService service = service(listener);
        if (service != null) {
            service.getFeatureFlags(appId, installId, appName, sdkVersion, locale, listener);
        }
    }

    public void sendEvents(List<DJIAnalyticsEvent> events, FeatureFlagsRequest.FeatureFlagsListener listener) {
        RemoteService service = service(listener);
        if (service != null) {
            service.postAnalyticsEvents(events, listener);
        }
    }

    public void uploadSdkLog(File archive, FeatureFlagsRequest.FeatureFlagsListener listener) {
        RemoteService service = service(listener);
        if (service != null) {
            service.uploadSdkLog(archive, listener);
        }
    }

    public void requestCountryCodeByIp(FeatureFlagsRequest.FeatureFlagsListener listener) {
        RemoteService service = service(listener);
        if (service != null) {
            service.getCountryCodeByIpAddress(listener);
        }
    }

    public void requestCountryCodeByLocation(double latitude, double longitude, FeatureFlagsRequest.FeatureFlagsListener listener) {
        RemoteService service = service(listener);
        if (service != null) {
            service.getCountryCodeByCoordinate(latitude, longitude, listener);
        }
    }
}
