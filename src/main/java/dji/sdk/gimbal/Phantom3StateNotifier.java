/*
 * Runnable that reports the handler's gimbalState to its stateUpdateCallback, if one is set when
 * it runs.
 */
package dji.sdk.gimbal;

class Phantom3StateNotifier implements Runnable {
    final Phantom3CalibrationHandler handler;

    Phantom3StateNotifier(Phantom3CalibrationHandler phantom3CalibrationHandler) {
        this.handler = phantom3CalibrationHandler;
    }

    @Override
    public void run() {
        if (this.handler.stateUpdateCallback != null) {
            this.handler.stateUpdateCallback.onGimbalStateUpdate(this.handler, this.handler.gimbalState);
        }
    }
}
