/*
 * Passes the camera's reply to a start-playback command to the caller's completion callback,
 * turning the midware error code into a camera error with DJICameraError.getDJIError.
 */
package dji.sdk.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

/**
 * Completion for starting playback. It logs the outcome, then posts a camera error on failure or
 * null on success.
 */
class PlaybackStartCallback implements Callback2 {
    final  DJICommonCallbacks.DJICompletionCallback callback;
    /**
     * Used only for its TAG, which labels the log lines.
     */
    final  DJIMediaManager manager;

    PlaybackStartCallback(DJIMediaManager manager, DJICommonCallbacks.DJICompletionCallback djiCompletionCallback) {
        this.manager = manager;
        this.callback = djiCompletionCallback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        DJILog.d(manager.TAG, "MediaPlayer Start Fail");
        // The callback goes to the dispatcher without a null check.
        CallbackDispatcher.postCompletion(callback, DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object model) {
        DJILog.d(manager.TAG, "MediaPlayer Start Success");
        // The null error is what tells the caller that playback started.
        CallbackDispatcher.postCompletion(callback, null);
    }
}
