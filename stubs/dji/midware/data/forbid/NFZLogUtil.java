package dji.midware.data.forbid;

import android.util.Log;

// Stand-in for the no-fly-zone log: writes to the Android log.
public class NFZLogUtil {
    private static final String TAG = "NFZ";

    public static void LOGD(String message) {
        Log.d(TAG, message);
    }

    public static void savedLOG(String message) {
        Log.i(TAG, message);
    }
}
