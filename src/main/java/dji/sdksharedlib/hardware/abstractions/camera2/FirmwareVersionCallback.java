/*
 * Passes the firmware version queried by SsdCameraBase.adjustForFirmware back to it while it waits
 * on latchHelper.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class FirmwareVersionCallback implements HardwareAbstraction.Callback2 {
    final SsdCameraBase owner;
    final String[] versionHolder;

    FirmwareVersionCallback(SsdCameraBase owner, String[] versions) {
        this.owner = owner;
        this.versionHolder = versions;
    }

    /**
     * On failure the slot stays null and the latch is not counted down, so adjustForFirmware keeps
     * the count unchanged after its wait.
     */
    @Override
    public void onFails(DJIError error) {

    }

    @Override
    public void onSuccess(Object obj) {
        // The slot must be filled before the latch is released, because the waiting thread reads
        // it as soon as the wait ends.
        versionHolder[0] = (String)obj;
        owner.latchHelper.countDownLatch();
    }
}
