/*
 * Runnable posted by HandheldGimbal through CallbackDispatcher that hands one advanced-settings
 * snapshot to the gimbal's advancedStateUpdateCallback, which is read when run executes, not when
 * posted.
 */
package dji.sdk.gimbal;

import dji.common.gimbal.DJIGimbalAdvancedSettingsState;

class AdvancedSettingsUpdateTask implements Runnable {
  final DJIGimbalAdvancedSettingsState state;
  final HandheldGimbal gimbal;

  AdvancedSettingsUpdateTask(HandheldGimbal handheldGimbal, DJIGimbalAdvancedSettingsState state) {
    this.gimbal = handheldGimbal;
    this.state = state;
  }

  @Override
  public void run() {
    this.gimbal.advancedStateUpdateCallback.onGimbalAdvancedSettingsStateUpdate(this.gimbal, this.state);
  }
}
