/*
 * Remote controller variant whose constructor marks all eight listed hardware controls absent, so
 * none of these buttons, switches or the right wheel are reported as present.
 */
package dji.sdk.remotecontroller;

public class NoButtonRemoteController extends BaseRemoteController {
    public NoButtonRemoteController() {
        this.hardwareState.customButton1.isPresent = false;
        this.hardwareState.customButton2.isPresent = false;
        this.hardwareState.goHomeButton.isPresent = false;
        this.hardwareState.playbackButton.isPresent = false;
        this.hardwareState.recordButton.isPresent = false;
        this.hardwareState.rightWheel.isPresent = false;
        this.hardwareState.shutterButton.isPresent = false;
        this.hardwareState.transformSwitch.isPresent = false;
    }
}
