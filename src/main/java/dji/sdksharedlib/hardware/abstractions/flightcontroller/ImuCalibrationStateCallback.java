/*
 * Builds a fresh DJIIMUState from flight controller parameters once a status request succeeds. It
 * reads the calibration status and progress, then hands them to the controller's per-IMU update
 * methods according to imuCount. It then decodes two side bitmasks into the state's per-side
 * arrays and its orientation hint lists. The state goes to the caller's Callback2, and failures
 * are converted to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIIMUCalibrationOrientation;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ImuCalibrationStateCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    ImuCalibrationStateCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // A new state is built from the controller's imuCount for every success, so no earlier
        // state object is reused.
        DJIIMUState state = new DJIIMUState(this.controller.imuCount);
        state.setMultiSideCalibrationType(true);
        state.setCalibrationStatus(this.controller.readImuCalibrationStatus("g_status.all_gyr_acc.cali_state_0"));
        // The progress value is used twice: as the state's overall progress and as the argument to
        // each per-IMU update below.
        int progress = ParamManager.valueOf("g_status.all_gyr_acc.cali_cnt_0").intValue();
        state.setCalibrationProgress(progress);
        // A count of 3 or more updates three sub-IMU slots, and 2 updates slots 0 and 1. A count
        // of 1 uses the single-IMU update, and 0 or a negative count updates none.
        if (this.controller.imuCount >= 3) {
            this.controller.updateSubImu0State(state, progress);
            this.controller.updateSubImu1State(state, progress);
            this.controller.updateSubImu2State(state, progress);
        } else if (this.controller.imuCount == 2) {
            this.controller.updateSubImu0State(state, progress);
            this.controller.updateSubImu1State(state, progress);
        } else if (this.controller.imuCount == 1) {
            this.controller.updateImuState(state);
        }
        // Each bit of these masks stands for one calibration orientation (side).
        byte byteValue = ParamManager.read("g_status.all_gyr_acc.msc_sampled_side_0").value.byteValue();
        byte requireValueOfSides = ParamManager.read("g_config.gyr_acc_cfg.msc_require_side_0").value.byteValue();
        for (int i = 0; i < state.getNeedCalibrationSide().length; i++) {
            // Bit i is tested with target = 1 << i cast to a byte. Index 7 gives 0x80 (-128 as a
            // byte) and still matches, while an index of 8 or more truncates to 0 and never
            // matches. For example, a required mask of 0x05 marks sides 0 and 2 as needed.
            byte target = (byte) (1 << i);
            state.getNeedCalibrationSide()[i] = (byte) (target & requireValueOfSides) != (byte) 0;
            if ((byte) (target & requireValueOfSides) != (byte) 0) {
                // A required side is added to the to-calibrate list. A side that is not required
                // is removed from that list if present, so the list follows the mask.
                state.getMultiOrientationCalibrationHint().getOrientationsToCalibrate().add(DJIIMUCalibrationOrientation.find(i));
            } else {
                if (state.getMultiOrientationCalibrationHint().getOrientationsToCalibrate().contains(DJIIMUCalibrationOrientation.find(i))) {
                    state.getMultiOrientationCalibrationHint().getOrientationsToCalibrate().remove(DJIIMUCalibrationOrientation.find(i));
                }
            }
        }
        // Running this loop after the required-side loop matters: a side that is both required and
        // sampled is removed from the to-calibrate list here, so it ends up only in the calibrated
        // list. With required 0x05 and sampled 0x01, side 2 stays to calibrate and side 0 moves to
        // calibrated.
        for (int i = 0; i < state.getFinishCalibrationSide().length; i++) {
            byte target = (byte) (1 << i);
            state.getFinishCalibrationSide()[i] = (byte) (target & byteValue) != (byte) 0;
            if ((byte) (target & byteValue) != (byte) 0) {
                state.getMultiOrientationCalibrationHint().getOrientationsCalibrated().add(DJIIMUCalibrationOrientation.find(i));
                if (state.getMultiOrientationCalibrationHint().getOrientationsToCalibrate().contains(DJIIMUCalibrationOrientation.find(i))) {
                    state.getMultiOrientationCalibrationHint().getOrientationsToCalibrate().remove(DJIIMUCalibrationOrientation.find(i));
                }
            } else {
                // A side whose sampled bit is clear is dropped from the calibrated list if it is
                // there.
                if (state.getMultiOrientationCalibrationHint().getOrientationsCalibrated().contains(DJIIMUCalibrationOrientation.find(i))) {
                    state.getMultiOrientationCalibrationHint().getOrientationsCalibrated().remove(DJIIMUCalibrationOrientation.find(i));
                }
            }
        }
        CallbackUtils.onSuccess(this.callback, state);
    }
}
