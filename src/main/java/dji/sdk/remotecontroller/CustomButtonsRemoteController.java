/*
 * Remote controller variant whose constructor marks all eight listed hardware controls present,
 * including the transform switch, on the hardwareState inherited from BaseRemoteController.
 */
package dji.sdk.remotecontroller;

public class CustomButtonsRemoteController extends BaseRemoteController {
    public CustomButtonsRemoteController() {
        this.hardwareState.customButton1.isPresent = true;
        this.hardwareState.customButton2.isPresent = true;
        this.hardwareState.goHomeButton.isPresent = true;
        this.hardwareState.playbackButton.isPresent = true;
        this.hardwareState.recordButton.isPresent = true;
        this.hardwareState.rightWheel.isPresent = true;
        this.hardwareState.shutterButton.isPresent = true;
        this.hardwareState.transformSwitch.isPresent = true;
    }
}
