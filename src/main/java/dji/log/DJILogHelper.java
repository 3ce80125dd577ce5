package dji.log;

import android.util.Log;

/**
 * Debug log of the SDK. Every line goes to android.util.Log, whichever of the file and the
 * on-screen log the caller asks for, since this build keeps neither apart from it.
 */
public class DJILogHelper {

    private static final DJILogHelper instance = new DJILogHelper();

    public static DJILogHelper getInstance() {
        return instance;
    }

    public void LOGD(String tag, String log, boolean inFile, boolean inDialog) {
        if (inFile || inDialog) {
            Log.d(tag, log);
        }
    }

    /** Nothing stays open: android.util.Log needs no closing. */
    public void closeLog() {
    }
}
