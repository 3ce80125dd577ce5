/*
 * Reports the camera's reply to the StepTo request sent by moveToPosition, which passes the
 * position times 1000, truncated to an int, so 2.5 becomes 2500.
 */
package dji.sdk.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class PlaybackMoveToPositionCallback implements Callback2 {

    final  DJICommonCallbacks.DJICompletionCallback callback;

    final  DJIMediaManager manager;

    PlaybackMoveToPositionCallback(DJIMediaManager manager, DJICommonCallbacks.DJICompletionCallback djiCompletionCallback) {
        this.manager = manager;
        this.callback = djiCompletionCallback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // The camera's ErrorCode is mapped to a DJICameraError; on success a null error is posted
        // instead.
        CallbackDispatcher.postCompletion(callback, DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object model) {
        CallbackDispatcher.postCompletion(callback, null);
    }



}
