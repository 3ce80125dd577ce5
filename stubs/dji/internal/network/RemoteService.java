package dji.internal.network;

// Stand-in for the client of the maker's web services (feature flags, analytics upload, SDK log
// upload, country lookup), as an offline phone has it: the host cannot be resolved, so each request
// ends in its Retrofit callback's onFailure, on the main thread as Retrofit delivers on Android.

import android.os.Handler;
import android.os.Looper;

import retrofit2.Callback;

import java.io.File;
import java.net.UnknownHostException;
import java.util.List;

class RemoteService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    void getFeatureFlags(String appId, String installId, String appName, String sdkVersion, String locale, RemoteServiceApi.FeatureFlagsListener listener) {
        fail(new FeatureFlagsCallback(this, listener));
    }

    void postAnalyticsEvents(List<DJIAnalyticsEvent> events, RemoteServiceApi.FeatureFlagsListener listener) {
        fail(new AnalyticsEventCallback(this, listener));
    }

    void uploadSdkLog(File archive, RemoteServiceApi.FeatureFlagsListener listener) {
        fail(new SdkLogUploadCallback(this, listener));
    }

    void getCountryCodeByIpAddress(RemoteServiceApi.FeatureFlagsListener listener) {
        fail(new CountryCodeByIpCallback(this, listener));
    }

    void getCountryCodeByCoordinate(double latitude, double longitude, RemoteServiceApi.FeatureFlagsListener listener) {
        fail(new CountryCodeByCoordinateCallback(this, listener));
    }

    private <T> void fail(final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(null, new UnknownHostException("Unable to resolve host: no network"));
            }
        });
    }
}
