/*
 * Runnable that reports the gimbal's current gimbalState to stateUpdateCallback when run, skipping
 * delivery if none is set.
 */
package dji.sdk.gimbal;

class InitialStateNotifier implements Runnable {
  final HandheldGimbal gimbal;

  InitialStateNotifier(HandheldGimbal gimbal) {
    this.gimbal = gimbal;
  }

  @Override
  public void run() {
    if (this.gimbal.stateUpdateCallback != null) {
      this.gimbal.stateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
    }
  }
}
