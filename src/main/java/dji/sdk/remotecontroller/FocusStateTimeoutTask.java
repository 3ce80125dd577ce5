/*
 * Timer task that watches the remote controller's lastFocusTime and, once it has gone stale, marks
 * focus control as not working, tells the focus-state listener, and stops both itself and the
 * controller's pollTimer.
 */
package dji.sdk.remotecontroller;

import java.util.TimerTask;

class FocusStateTimeoutTask extends TimerTask {
    final BaseRemoteController remoteController;

    FocusStateTimeoutTask(BaseRemoteController remoteController) {
        this.remoteController = remoteController;
    }

    // Reports focus control as lost once no focus update arrived for more than two seconds.
    @Override
    public void run() {
        // Example: last update at 10000 ms, run at 11500 ms gives 1500, which returns; a run at
        // 12100 ms gives 2100 and falls through.
        if (System.currentTimeMillis() - this.remoteController.lastFocusTime <= 2000) {
            return;
        }
        this.remoteController.focusState.isFocusControlWorks = false;
        this.remoteController.getRCRemoteFocusStateUpdateCallback().onRemoteFocusStateUpdate(this.remoteController.self, this.remoteController.focusState);
        // The listener is notified before lastFocusTime is reset to -1 and the timers are
        // cancelled, so it sees isFocusControlWorks false first.
        this.remoteController.lastFocusTime = -1;
        cancel();
        if (this.remoteController.pollTimer != null) {
            this.remoteController.pollTimer.cancel();
        }
    }
}
