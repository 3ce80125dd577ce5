/*
 * Bundles one pending check: a callback, a timeout, a key and an optional parameter object, with
 * subclasses supplying the check itself in Verify.
 */
package dji.sdk.util;

import dji.common.util.DJICommonCallbacks;

public abstract class CompletionTester {
	public long mTimeOut;
	public Object mParams;
	public String mKey;
	public DJICommonCallbacks.DJICompletionCallback mCompletionCallback;

	public CompletionTester(DJICommonCallbacks.DJICompletionCallback callback, int timeout,
			String key) {
		mCompletionCallback = callback;
		// The int timeout is widened to long as given; no unit conversion happens here.
		mTimeOut = timeout;
		mKey = key;
	}

	public void addParams(Object param) {
		mParams = param;
	}

	public abstract boolean Verify();

	public void addCallback(DJICommonCallbacks.DJICompletionCallback callback) {
		mCompletionCallback = callback;
	}
}
