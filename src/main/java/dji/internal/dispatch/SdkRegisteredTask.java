/*
 * A Runnable queued by CallbackDispatcher.postSdkRegistered; when run on the dispatch thread, it
 * passes the registration error, null included, to onGetRegisteredResult.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.sdk.sdkmanager.DJISDKManager.DJISDKManagerCallback;

final class SdkRegisteredTask implements Runnable {
    final DJISDKManagerCallback callback;
    final DJIError error;

    SdkRegisteredTask(DJISDKManagerCallback callback, DJIError result) {
        this.callback = callback;
        this.error = result;
    }

    @Override
    public void run() {
        this.callback.onGetRegisteredResult(this.error);
    }
}
