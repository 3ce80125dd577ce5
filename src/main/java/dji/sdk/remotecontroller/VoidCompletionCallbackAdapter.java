/*
 * Bridges an ActionCallback result to a completion callback: success posts a null error and
 * failure posts the action's DJIError unchanged.
 */
package dji.sdk.remotecontroller;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.listener.ActionCallback;

class VoidCompletionCallbackAdapter implements ActionCallback {
    final BaseRemoteController remoteController;
    final DJICommonCallbacks.DJICompletionCallback callback;

    VoidCompletionCallbackAdapter(BaseRemoteController remoteController, DJICommonCallbacks.DJICompletionCallback callback) {
        this.remoteController = remoteController;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // It is an ActionCallback, the listener type for actions, not for set values, so it pairs
        // with performAction rather than setValue.
        CallbackDispatcher.postCompletion(this.callback, null);
    }

    @Override
    public void onFails(DJIError djiError) {
        CallbackDispatcher.postCompletion(this.callback, djiError);
    }
}
