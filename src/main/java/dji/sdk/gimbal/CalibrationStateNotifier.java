package dji.sdk.gimbal;

/**
 * Runs on the dispatcher. The callback is read when it runs, so clearing it before then skips the
 * update.
 */
class CalibrationStateNotifier implements Runnable {
    final CalibrationPushHandler handler;

    CalibrationStateNotifier(CalibrationPushHandler calibrationPushHandler) {
        this.handler = calibrationPushHandler;
    }

    @Override
    public void run() {
        if (this.handler.gimbalStateCallback != null) {
            this.handler.gimbalStateCallback.onGimbalStateUpdate(this.handler.currentGimbal, this.handler.gimbalState);
        }
    }
}
