package dji.sdk.gimbal;

class CalibrationStateNotifier implements Runnable {
  final HandheldGimbal gimbal;

  CalibrationStateNotifier(HandheldGimbal gimbal) {
    this.gimbal = gimbal;
  }

  @Override
  public void run() {
    // If no callback is set when this runs, this push's update is not delivered.
    if (this.gimbal.gimbalStateUpdateCallback != null) {
      this.gimbal.gimbalStateUpdateCallback.onGimbalStateUpdate(this.gimbal, this.gimbal.gimbalState);
    }
  }
}
