/*
 * Routes debug messages to Android's Log.d or to DJILogHelper's LOGD, with each helper passing its
 * own pair of boolean flags to LOGD.
 */
package dji.sdk.util;

import android.util.Log;

import dji.log.DJILogHelper;

public class DebugLogHelper {
	/**
	 * A compile-time constant set to true, so every helper logs; setting it to false turns all
	 * four into no-ops.
	 */
	public final static boolean debugable = true;

	public static void Log(String tag, String log) {
		if (debugable) {
			Log.d(tag, log);
		}
	}

	public static void LogInDialog(String tag, String log) {
		if (debugable) {
			DJILogHelper.getInstance().LOGD(tag, log, false, true);
		}
	}

	public static void LogInFlieAndDialog(String tag, String log) {
		if (debugable) {

			DJILogHelper.getInstance().LOGD(tag, log, true, true);
		}
	}

	public static void LogInFile(String tag, String log) {
		if (debugable) {
			DJILogHelper.getInstance().LOGD(tag, log, true, false);
		}
	}
}
