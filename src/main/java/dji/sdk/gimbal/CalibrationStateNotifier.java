/*
 * Runnable, posted through CallbackDispatcher, that reports the gimbal's gimbalState to its
 * stateUpdateCallback. It is built from either a CalibrationPushHandler or a HandheldGimbal.
 */
package dji.sdk.gimbal;

class CalibrationStateNotifier implements Runnable {
    final GimbalDriverBase gimbal;

    CalibrationStateNotifier(CalibrationPushHandler calibrationPushHandler) {
        this.gimbal = calibrationPushHandler;
    }

    CalibrationStateNotifier(HandheldGimbal gimbal) {
        this.gimbal = gimbal;
    }

    @Override
    public void run() {
        // The callback is read when the runnable runs, not when it is posted.
        if (this.gimbal.stateUpdateCallback != null) {
            this.gimbal.stateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
        }
    }
}
