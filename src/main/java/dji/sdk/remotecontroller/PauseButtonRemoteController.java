/*
 * Remote controller variant that marks the common buttons and the right wheel present, leaves the
 * transform switch absent, and picks between a pause button and a playback button.
 */
package dji.sdk.remotecontroller;

public class PauseButtonRemoteController extends BaseRemoteController {
    public PauseButtonRemoteController() {
        this.hardwareState.customButton1.isPresent = true;
        this.hardwareState.customButton2.isPresent = true;
        this.hardwareState.goHomeButton.isPresent = true;
        // When isPhantom4() is true the pause button is marked present instead of playback; the
        // one not chosen keeps whatever value hardwareState already had.
        if (isPhantom4()) {
            this.hardwareState.pauseButton.isPresent = true;
        } else {
            this.hardwareState.playbackButton.isPresent = true;
        }
        this.hardwareState.recordButton.isPresent = true;
        this.hardwareState.rightWheel.isPresent = true;
        this.hardwareState.shutterButton.isPresent = true;
        this.hardwareState.transformSwitch.isPresent = false;
    }
}
