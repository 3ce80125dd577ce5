/*
 * Sends fixed errors to completion callbacks through CallbackDispatcher: the
 * firmware-not-supported error for either callback type, and the illegal-parameter error for the
 * two null-input helpers. A null callback is skipped, so callers can pass an optional callback
 * straight through.
 */
package dji.sdk.util;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

public class CallbackUtils {
	
    public static void notSupportCallback(DJICommonCallbacks.DJICompletionCallback callback) {
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
        }
    }

    public static void notSupportCallback(DJICommonCallbacks.DJICompletionCallbackWith callback) {
        if (callback != null) {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMAND_NOT_SUPPORTED_BY_FIRMWARE);
        }
    }
	
	/**
	 * The result-bearing callback type gets the error through the failure path.
	 */
	public static void nullInputCallbackOnFailure(DJICommonCallbacks.DJICompletionCallbackWith callback) {
		if (callback != null) {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_PARAM_ILLEGAL);
        }
	}
	
	public static void nullInputCallbackOnResult(DJICommonCallbacks.DJICompletionCallback callback) {
		if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
        }
	}
}
