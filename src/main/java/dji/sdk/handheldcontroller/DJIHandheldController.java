/*
 * Declares the handheld controller's contract: one replaceable listener for hardware-state
 * updates, plus LED, stick gimbal control and power-mode operations that concrete subclasses
 * implement and answer asynchronously through completion callbacks. Subclasses share the
 * process-wide DJISDKCache instance held in cache.
 */
package dji.sdk.handheldcontroller;

import dji.common.handheld.DJIHandheldControllerHardwareState;
import dji.common.handheld.DJIHandheldControllerLEDCommand;
import dji.common.handheld.DJIHandheldPowerMode;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.base.DJIBaseComponent;
import dji.sdksharedlib.DJISDKCache;

/**
 * The handheld's controller: its hardware-state callback, and the LED, stick and power settings
 * its implementations answer through the cache.
 */
public abstract class DJIHandheldController extends DJIBaseComponent {

    public interface DJIUpdateHardwareStateCallback {
        void onResult(DJIHandheldControllerHardwareState state);
    }

    protected DJISDKCache cache = DJISDKCache.getInstance();
    /**
     * Only one listener is kept: each set call replaces the previous one, and null, the initial
     * value, means no listener is registered.
     */
    protected DJIUpdateHardwareStateCallback updateHardwareStateCallback = null;

    public void setUpdateHardwareStateCallback(DJIUpdateHardwareStateCallback updateHardwareStateCallback) {
        this.updateHardwareStateCallback = updateHardwareStateCallback;
    }

    public abstract void controlLEDWithCommand(DJIHandheldControllerLEDCommand command, DJICommonCallbacks.DJICompletionCallback callback);

    public abstract void setStickGimbalControlEnabled(Boolean enabled, DJICommonCallbacks.DJICompletionCallback callback);

    /**
     * The setting arrives boxed, through the callback, rather than as a return value.
     */
    public abstract void getStickGimbalControlEnabled(DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback);

    public abstract void setHandheldPowerMode(DJIHandheldPowerMode mode, DJICommonCallbacks.DJICompletionCallback callback);
}
