/*
 * Keeps a live picture of the controller's buttons, trigger and joystick by listening to seven
 * HandheldController cache keys and folding each change into one
 * DJIHandheldControllerHardwareState. Setting a non-null update callback registers the listener
 * and pushes an initial idle state. Setting null, or calling destroy, detaches it. Every accepted
 * change mutates the shared state object and hands that same instance to the callback, so a
 * receiver that keeps the reference sees later changes too.
 */
package dji.sdk.handheldcontroller;

import dji.common.handheld.DJIHandheldButtonStatus;
import dji.common.handheld.DJIHandheldControllerHardwareState;
import dji.common.handheld.DJIHandheldTriggerStatus;
import dji.common.handheld.JoystickHorizontalDirection;
import dji.common.handheld.JoystickVerticalDirection;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

public class DJIOSMOMobileHandheldController extends DJIOSMOHandheldController {

    /**
     * Shared by the listener and initHandheldHardwareState, and only updated field by field here,
     * never reassigned.
     */
    DJIHandheldControllerHardwareState controllerHardwareState = new DJIHandheldControllerHardwareState();

    protected ValueChangeListener controllerHardwareStateListener = new ValueChangeListener() {
        @Override
        public void onValueChange(final DJISDKCacheKey statusKey, final ParamValue oldValue, final ParamValue newValue) {
            // A null wrapper or null content is dropped without touching the state or calling
            // back, so that field keeps its last value.
            if (newValue == null || newValue.getValue() == null) {
                return;
            }
            // Keys are matched by exact, case-sensitive name, so joystickHorizontalMovement with
            // its lower-case j must match the name registered in registerListener. Each match sets
            // one field and then reports the whole state, carrying the last known values of the
            // other fields along.
            if (statusKey.getName().equals("DJIHandheldButtonStatus")) {
                controllerHardwareState.setHandheldButtonStatus((DJIHandheldButtonStatus) newValue.getValue());
                if (updateHardwareStateCallback != null) {
                    updateHardwareStateCallback.onResult(controllerHardwareState);
                }
            } else if (statusKey.getName().equals("DJIHandheldTriggerStatus")) {
                controllerHardwareState.setTriggerState((DJIHandheldTriggerStatus) newValue.getValue());
                if (updateHardwareStateCallback != null) {
                    updateHardwareStateCallback.onResult(controllerHardwareState);
                }
            } else if (statusKey.getName().equals("joystickHorizontalMovement")) {
                controllerHardwareState.setJoystickHorizontalDirection((JoystickHorizontalDirection) newValue.getValue());
                if (updateHardwareStateCallback != null) {
                    updateHardwareStateCallback.onResult(controllerHardwareState);
                }
            } else if (statusKey.getName().equals("JoystickVerticalMovement")) {
                controllerHardwareState.setJoystickVerticalDirection((JoystickVerticalDirection) newValue.getValue());
                if (updateHardwareStateCallback != null) {
                    updateHardwareStateCallback.onResult(controllerHardwareState);
                }
            } else {
                // The three remaining names are tested independently. A name matching none of the
                // seven leaves the state alone and sends no callback. The casts expect Boolean and
                // Integer values for these keys.
                if (statusKey.getName().equals("IsTriggerBeingPressed")) {
                    controllerHardwareState.setTriggerBeingPressed((Boolean) newValue.getValue());
                    if (updateHardwareStateCallback != null) {
                        updateHardwareStateCallback.onResult(controllerHardwareState);
                    }
                }
                if (statusKey.getName().equals("JoystickHorizontalValue")) {
                    controllerHardwareState.setJoystickHorizontalValue((Integer) newValue.getValue());
                    if (updateHardwareStateCallback != null) {
                        updateHardwareStateCallback.onResult(controllerHardwareState);
                    }
                }
                if (statusKey.getName().equals("JoystickVerticalValue")) {
                    // The vertical number is stored through setJoystickVerticalPosition, while the
                    // horizontal one uses setJoystickHorizontalValue.
                    controllerHardwareState.setJoystickVerticalPosition((Integer) newValue.getValue());
                    if (updateHardwareStateCallback != null) {
                        updateHardwareStateCallback.onResult(controllerHardwareState);
                    }
                }

            }
        }
    };


    /**
     * Seeds both joystick directions to Middle and the trigger and button to Idle, then pushes the
     * state once. The pressed flag and the numeric joystick values are left as they were. The
     * callback is called without a null check, so this may run only once a non-null callback is
     * set.
     */
    private void initHandheldHardwareState() {
        controllerHardwareState.setJoystickVerticalDirection(JoystickVerticalDirection.Middle);
        controllerHardwareState.setJoystickHorizontalDirection(JoystickHorizontalDirection.Middle);
        controllerHardwareState.setTriggerState(DJIHandheldTriggerStatus.Idle);
        controllerHardwareState.setHandheldButtonStatus(DJIHandheldButtonStatus.Idle);
        updateHardwareStateCallback.onResult(controllerHardwareState);
    }

    private void registerListener() {
        // All seven keys share the one listener, and the keys are built without an index, unlike
        // the index 0 keys of the parent.
        DJISDKCacheKey isTriggerKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("IsTriggerBeingPressed").build();
        DJISDKCache.getInstance().startListeningForUpdates(isTriggerKey, controllerHardwareStateListener, false);
        DJISDKCacheKey buttonStatusKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("DJIHandheldButtonStatus").build();
        DJISDKCache.getInstance().startListeningForUpdates(buttonStatusKey, controllerHardwareStateListener, false);
        DJISDKCacheKey triggerStatusKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("DJIHandheldTriggerStatus").build();
        DJISDKCache.getInstance().startListeningForUpdates(triggerStatusKey, controllerHardwareStateListener, false);
        DJISDKCacheKey horizontalMovementKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("joystickHorizontalMovement").build();
        DJISDKCache.getInstance().startListeningForUpdates(horizontalMovementKey, controllerHardwareStateListener, false);
        DJISDKCacheKey verticalMovementKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("JoystickVerticalMovement").build();
        DJISDKCache.getInstance().startListeningForUpdates(verticalMovementKey, controllerHardwareStateListener, false);
        DJISDKCacheKey verticalValueKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("JoystickVerticalValue").build();
        DJISDKCache.getInstance().startListeningForUpdates(verticalValueKey, controllerHardwareStateListener, false);
        DJISDKCacheKey horizontalValueKey = new DJISDKCacheKey.StatusBuilder().component("HandheldController").key("JoystickHorizontalValue").build();
        DJISDKCache.getInstance().startListeningForUpdates(horizontalValueKey, controllerHardwareStateListener, false);
    }

    private void removeListener() {
        // Passes only the listener, naming no key.
        DJISDKCache.getInstance().stopListening(controllerHardwareStateListener);
    }

    @Override
    protected void destroy() {
        // The parent is torn down first, then the listener is detached so later cache changes no
        // longer reach the state.
        super.destroy();
        removeListener();
    }

    @Override
    public void setUpdateHardwareStateCallback(DJIUpdateHardwareStateCallback updateHardwareStateCallback) {
        // The parent setter runs first. A non-null callback then registers the listener and seeds
        // the state, and initHandheldHardwareState calls whatever updateHardwareStateCallback
        // holds at that point. Null detaches the listener instead.
        super.setUpdateHardwareStateCallback(updateHardwareStateCallback);
        if (updateHardwareStateCallback != null) {
            registerListener();
            initHandheldHardwareState();
        } else {
            removeListener();
        }
    }
}
