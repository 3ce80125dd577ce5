/*
 * Looks up the app key in the manifest meta-data and sends it, with the package name, to
 * LicenceServer. A refusal becomes a RegistrationError that is logged and passed to the listener.
 * initialize must come before register, because register reads the context without a null check.
 */
package dji.internal.registration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import dji.common.error.DJIError;
import dji.common.error.DJISDKError;
import dji.log.DJILog;

/**
 * Registers the app's key (manifest meta-data "com.dji.sdk.API_KEY") with the licence server and
 * hands the result to the listener.
 */
public class RegistrationController {
    private static final String TAG = "RegistrationController";
    private final LicenceServer server = new LicenceServer();
    private Context context;
    private RegistrationResultListener listener;

    public interface RegistrationResultListener {
        void onResult(DJIError result);
    }

    /** A refused registration; its description is the server's reason. */
    static final class RegistrationError extends DJISDKError {
        RegistrationError(String reason) {
            super(reason);
        }
    }

    public void initialize(Context context, RegistrationResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null when the package is not found, the manifest has no meta-data, or the key is
     * absent; register sends that null on to the server.
     */
    private String getAppKey() {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("com.dji.sdk.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void register() {
        server.register(getAppKey(), context.getPackageName(), new LicenceServer.Callback() {
            @Override
            public void onRefused(String reason) {
                DJIError result = new RegistrationError(reason);
                DJILog.e(TAG, result.getDescription());
                // The listener is read when the answer arrives, so a later initialize decides who
                // hears it, and a null listener means the error is only logged.
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }
}
