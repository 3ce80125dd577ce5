/*
 * A Runnable queued by CallbackDispatcher.postCommandAck; when run on the chosen thread, it passes
 * the stored error, null included, to the callback's onResult.
 */
package dji.internal.dispatch;

import dji.common.error.DJIError;
import dji.sdk.base.DJIBaseComponent.DJICommandSentAckCallback;

final class CommandAckTask implements Runnable {
    final DJICommandSentAckCallback callback;
    final DJIError error;

    CommandAckTask(DJICommandSentAckCallback callback, DJIError result) {
        this.callback = callback;
        this.error = result;
    }

    @Override
    public void run() {
        this.callback.onResult(this.error);
    }
}
