/*
 * Remote controller abstraction for the Phantom 3S. After the base constructor runs, its
 * constructor marks eight RcButtons entries as absent. It reports a fixed display name and no
 * master-slave support, and connects exactly as the base class does.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

public class Phantom3SRemoteController extends RemoteControllerBase {

    public Phantom3SRemoteController() {
        super();

        // These writes replace whatever RcButtons held before; pauseButton is not changed here.
        RcButtons.customButton1.isPresent = false;
        RcButtons.customButton2.isPresent = false;
        RcButtons.goHomeButton.isPresent = false;
        RcButtons.playbackButton.isPresent = false;
        RcButtons.recordButton.isPresent = false;
        RcButtons.rightWheel.isPresent = false;
        RcButtons.shutterButton.isPresent = false;
        RcButtons.transformSwitch.isPresent = false;
    }

    @Override
    protected String getDisplayName() {
        return "Phantom 3S Remote Controller";
    }

    @Override
    protected boolean isMasterSlaveModeSupported() {
        return false;
    }

    @Override
    public void connect(String key, int pendingIntentHash, ConnectionParams connectionParams, HardwareAbstraction.AbstractionListener listener) {
        // This is pure delegation; the override adds no behaviour of its own.
        super.connect(key, pendingIntentHash, connectionParams, listener);
    }
}
