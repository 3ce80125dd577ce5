package dji.log;

import android.util.Log;

/**
 * The SDK's log: writes through android.util.Log.
 */
public class DJILog {

    private static final String TAG = "DJILog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** The two flags choose the log file and the on-screen log, as in DJILogHelper.LOGD. */
    public static void d(String tag, String message, boolean inFile, boolean inDialog) {
        DJILogHelper.getInstance().LOGD(tag, message, inFile, inDialog);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
