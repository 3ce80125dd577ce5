/*
 * Reports whether the camera accepted selecting a video by its id for single playback, the request
 * playVideo sends after checking the camera type and the file type.
 */
package dji.sdk.camera;

import dji.common.error.DJICameraError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;

class SinglePlaybackCallback implements Callback2 {
    final  DJICommonCallbacks.DJICompletionCallback callback;
    final  DJIMediaManager manager;

    SinglePlaybackCallback(DJIMediaManager manager, DJICommonCallbacks.DJICompletionCallback djiCompletionCallback) {
        this.manager = manager;
        this.callback = djiCompletionCallback;
    }

    @Override
    public void onFailure(ErrorCode error) {
        DJILog.d(manager.TAG, "wm220 enter single playback mode failed");
        CallbackDispatcher.postCompletion(callback, DJICameraError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object model) {
        // Success means the file is loaded; per resume's docs, a Start control from resume() then
        // plays it.
        DJILog.d(manager.TAG, "wm220 enter single playback mode");
        CallbackDispatcher.postCompletion(callback, null);
    }
}
