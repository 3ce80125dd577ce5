/*
 * Remote controller abstraction for Phantom 3 or 4 controllers. The constructor marks the buttons
 * and wheel as present, choosing between playback and pause by isPhantom4(), and leaves the
 * transform switch absent. It reports a fixed display name and no master-slave support, and
 * delegates connect to the base class.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

public class PhantomRemoteController extends RemoteControllerBase {

    public PhantomRemoteController() {
        super();

        RcButtons.customButton1.isPresent = true;
        RcButtons.customButton2.isPresent = true;
        RcButtons.goHomeButton.isPresent = true;
        // Only one of playbackButton and pauseButton is set here; the other keeps the value it had
        // before.
        if (!isPhantom4()) {
            RcButtons.playbackButton.isPresent = true;
        } else {
            RcButtons.pauseButton.isPresent = true;
        }
        RcButtons.recordButton.isPresent = true;
        RcButtons.rightWheel.isPresent = true;
        RcButtons.shutterButton.isPresent = true;
        RcButtons.transformSwitch.isPresent = false;
    }

    @Override
    protected String getDisplayName() {
        return "Phantom 3 or 4 Remote Controller";
    }

    @Override
    protected boolean isMasterSlaveModeSupported() {
        return false;
    }

    @Override
    public void connect(String key, int pendingIntentHash, ConnectionParams connectionParams, HardwareAbstraction.AbstractionListener listener) {
        // Behaves exactly like the inherited connect.
        super.connect(key, pendingIntentHash, connectionParams, listener);
    }
}
