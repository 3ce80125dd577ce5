/*
 * Remote controller variant built on the pause-button layout that also marks a dimension button
 * present and mirrors each custom-buttons status push into that button's state before notifying
 * the hardware-state listener.
 */
package dji.sdk.remotecontroller;

import dji.midware.data.model.P3.DataRcGetPushRcCustomButtonsStatus;

public class DimensionButtonRemoteController extends PauseButtonRemoteController {
    public DimensionButtonRemoteController() {
        this.hardwareState.dimensionButton.isPresent = true;
    }

    @SuppressWarnings("unused")
    public void onEventBackgroundThread(DataRcGetPushRcCustomButtonsStatus update) {
        // Copies the four direction flags and the pressed flag first, so the single notification
        // that follows carries a complete snapshot of the button.
        if (this.hardwareState != null) {
            this.hardwareState.dimensionButton.setButtonDown(update.isDown());
            this.hardwareState.dimensionButton.setButtonUp(update.isUp());
            this.hardwareState.dimensionButton.setButtonLeft(update.isLeft());
            this.hardwareState.dimensionButton.setButtonRight(update.isRight());
            this.hardwareState.dimensionButton.buttonPressed = update.isPressed();
            getHardwareStateUpdateCallback().onHardwareStateUpdate(this, this.hardwareState);
        }
    }
}
