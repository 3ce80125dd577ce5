/*
 * Sends the aircraft home as one mission step and finishes it when the flight mode leaves
 * automatic landing. run() checks the connected product and succeeds at once when groundOrSky() is
 * not 2. Otherwise it installs a system-state callback that may confirm landing, then issues
 * goHome. After a successful goHome, completion comes only from the flight-mode push handler,
 * which EventBus calls while run() keeps the step registered. mCurFCState carries the previous
 * mode between pushes so the handler can spot the change away from AutoLanding. A goHome error
 * instead unregisters and fails the step at once.
 */
package dji.sdk.missionmanager.missionstep;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.common.flightcontroller.DJIFlightControllerFlightMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.log.DJILogHelper;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.flightcontroller.DJIFlightController;
import dji.sdk.flightcontroller.DJIFlightControllerDelegate;
import dji.sdk.missionmanager.DJIMissionManager;
import dji.sdk.products.DJIAircraft;
import dji.sdk.sdkmanager.DJISDKManager;
import de.greenrobot.event.EventBus;

public class DJIGoHomeStep extends DJIMissionStep {

    private final static String TAG = "DJIGoHomeStep";
    /**
     * Assigned only in run() on the airborne path; the state callback reuses it to call
     * confirmLanding.
     */
    DJIFlightController mFlightController;
    /**
     * Flight mode from the previous push. It is null until the first push arrives, so the first
     * push can never complete the step.
     */
    private DJIFlightControllerFlightMode mCurFCState;

    /**
     * The state callback reads this on every update, so a change made through the setter after
     * run() still takes effect.
     */
    boolean isRequiredForAutoForcedLanding = true;

    public DJIGoHomeStep(DJICommonCallbacks.DJICompletionCallback callback) {
        super(callback);
    }

    public boolean getAutoConfirmLandingEnabled() {
        return isRequiredForAutoForcedLanding;
    }

    @Override
    public void onCancel(DJICommonCallbacks.DJICompletionCallback callback) {

    }

    /**
     * EventBus delivers each OSD push here on a background thread while the step is registered.
     * The step completes only when the new mode is not AutoLanding, a custom mission is executing,
     * and the previous mode was AutoLanding. For example, pushes reporting AutoLanding,
     * AutoLanding and then any other mode complete the step on the third push.
     */
    public void onEventBackgroundThread(DataOsdGetPushCommon event) {
        final DJIFlightControllerFlightMode fcState = DJIFlightControllerFlightMode.find(event.getFlycState().value());
        // Step ends when a custom mission is executing and the flight mode
        // changes from AutoLanding to another mode
        if (fcState != DJIFlightControllerFlightMode.AutoLanding) {
            if (DJIMissionManager.getInstance().mIsCustomMissionExecuting && mCurFCState != null) {
                if (mCurFCState != DJIFlightControllerFlightMode.AutoLanding) {

                } else {
                    if (mCurFCState != null && mCurFCState==DJIFlightControllerFlightMode.AutoLanding) {
                        EventBus.getDefault().unregister(this);
                        this.stepComplete(null);
                    }
                }
            }

        }

        // Recorded on every push, including the one that completes the step, so each comparison
        // uses the mode from the push just before.
        mCurFCState = fcState;
    }

    @Override
    public void onPause(DJICommonCallbacks.DJICompletionCallback callback) {

    }

    @Override
    public void onResume(DJICommonCallbacks.DJICompletionCallback callback) {

    }

    @Override
    public void run() {

        try {
            // Waits one second before registering or checking anything; an interruption only
            // prints the trace and carries on.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DJILogHelper.getInstance().LOGD(TAG, "Go home step start to run", true, true);

        // EventBus rejects registering the same subscriber twice, so this check lets run() be
        // called again while the step is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final DJIBaseProduct mProduct = DJISDKManager.getInstance().getDJIProduct();
        if (mProduct == null) {
            stepComplete(DJIMissionManagerError.COMMON_DISCONNECTED);
        } else if (!(mProduct instanceof DJIAircraft)) {
            stepComplete(DJIMissionManagerError.COMMON_UNSUPPORTED);
        } else {
            if (DataOsdGetPushCommon.getInstance().groundOrSky() != 2) {
                // if the aircraft is not in the sky, return success directly
                EventBus.getDefault().unregister(this);
                stepComplete(null);
            } else {
                mFlightController = ((DJIAircraft) mProduct).getFlightController();
                // Runs on each system-state update. Landing is confirmed only when the state asks
                // for confirmation, the flag is set, and the product's model is one of the three
                // listed. Other models are never confirmed automatically.
                mFlightController.setUpdateSystemStateCallback(new DJIFlightControllerDelegate.FlightControllerUpdateSystemStateCallback() {
                    @Override
                    public void onResult(DJIFlightControllerCurrentState state) {
                        if(state.isLandingConfirmationNeeded()) {


                            if (isRequiredForAutoForcedLanding
                                    && (DJISDKManager
                                    .getInstance().getDJIProduct().getModel()
                                    .equals(Model.MavicPro) || DJISDKManager
                                    .getInstance().getDJIProduct().getModel()
                                    .equals(Model.Inspire_2) || DJISDKManager
                                    .getInstance().getDJIProduct().getModel()
                                    .equals(Model.Phantom4_Pro))) {
                                mFlightController.confirmLanding(new DJICommonCallbacks.DJICompletionCallback() {
                                    @Override
                                    public void onResult(final DJIError e) {


                                    }
                                });
                            }
                        }
                    }
                });
                // A successful result only means the command was accepted; the step keeps waiting
                // for the flight-mode change in the push handler. Only an error completes the step
                // here, and it unregisters first so no later push can complete it a second time.
                mFlightController.goHome(new DJICommonCallbacks.DJICompletionCallback() {
                    @Override
                    public void onResult(DJIError error) {
                        DJILogHelper.getInstance()
                                .LOGD("DJICustomMission", "Go home step: go home: " + (error == null ? "Success" : error.getDescription()) , true, true);

                        if (error != null) {
                            EventBus.getDefault().unregister(DJIGoHomeStep.this);
                            stepComplete(DJIMissionManagerError.MISSION_RESULT_FAILED);
                        }
                    }
                });
            }
        }


    }

    /**
     * Changes whether the system-state callback confirms landing by itself.
     */
    public void setAutoConfirmLandingEnabled(
            boolean isRequiredForAutoForcedLanding) {
        this.isRequiredForAutoForcedLanding = isRequiredForAutoForcedLanding;
    }
}
