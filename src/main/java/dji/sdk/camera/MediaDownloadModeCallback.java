/*
 * Forwards the camera's reply to the switch into download mode to the caller's completion callback
 * through CallbackDispatcher.
 */
package dji.sdk.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class MediaDownloadModeCallback implements Callback2 {
    final  DJICommonCallbacks.DJICompletionCallback callback;
    final  DJIMediaManager manager;
    MediaDownloadModeCallback(DJIMediaManager manager, DJICommonCallbacks.DJICompletionCallback djiCompletionCallback) {
        this.manager = manager;
        this.callback = djiCompletionCallback;
    }
    @Override
    public void onFailure(ErrorCode error) {
        // A null callback is skipped, though setCameraModeMediaDownload only sends the request
        // with a non-null one.
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJICameraError.getDJIError( error));
        }
    }

    @Override
    public void onSuccess(Object model) {
        if (callback != null) {
            // A null error is how success reaches the caller.
            CallbackDispatcher.postCompletion(callback, null);
        }
    }
}
