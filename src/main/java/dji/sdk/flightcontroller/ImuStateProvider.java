/*
 * Subscribes the IMU parameter names to push group 10 through PushGroupManager, then turns each
 * params-by-hash push into a single reused DJIIMUState and hands it to the IMU callback. Sensor
 * states come from the calibration status and the OSD preheat and init-error flags. Calibration
 * progress comes from the calibration count parameter. setOnIMUStateChangedCallback drives the
 * lifecycle: a non-null callback registers the names and emits a state at once, and null
 * unregisters them. readCalibrationStatus keeps a calibrating flag across pushes, so
 * Initialization and Succeed are reported only on transitions.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJIIMUCalibrationStatus;
import dji.common.flightcontroller.DJIIMUSensorState;
import dji.common.flightcontroller.DJIIMUState;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycGetPushParamsByHash;
import dji.midware.data.model.P3.DataOsdGetPushCommon;

public class ImuStateProvider extends FlightControllerBase {

    /**
     * Remembers across pushes that a calibration run has started. Only the first in-progress
     * reading yields Initialization, and only the first finished reading after it yields Succeed.
     */
    private boolean calibrating  = false;
    @Override
    protected void onStart() {
        // Flight controllers below version 4 get 12 names, without imu_app_temp_cali.cali_cnt_0;
        // later versions get all 13.
        if (DataOsdGetPushCommon.getInstance().getFlycVersion() < 4) {
            pendingStateNames = new String[]{
                    "g_real.imu.wx_0",
                    "g_real.imu.wy_0",
                    "g_real.imu.wz_0",
                    "g_real.imu.ax_0",
                    "g_real.imu.ay_0",
                    "g_real.imu.az_0",
                    "g_real.imu.mx_0",
                    "g_real.imu.my_0",
                    "g_real.imu.mz_0",
                    "imu_app_temp_cali.state_0",
                    "IMU_Data.gyro_tempX_0",
                    "imu_temp.real_ctl_out_per_0",
            };
        } else {
            pendingStateNames = new String[]{
                    "g_real.imu.wx_0",
                    "g_real.imu.wy_0",
                    "g_real.imu.wz_0",
                    "g_real.imu.ax_0",
                    "g_real.imu.ay_0",
                    "g_real.imu.az_0",
                    "g_real.imu.mx_0",
                    "g_real.imu.my_0",
                    "g_real.imu.mz_0",
                    "imu_app_temp_cali.state_0",
                    "IMU_Data.gyro_tempX_0",
                    "imu_temp.real_ctl_out_per_0",
                    "imu_app_temp_cali.cali_cnt_0"
            };
        }

        // The request is only queued on the main-looper handler, so the parameters are not yet
        // being pushed when onStart returns.
        PushGroupManager.getInstance().requestAddParams(pendingStateNames, 10);
    }

    @Override
    protected void onParamsByHash(DataFlycGetPushParamsByHash state) {
        // Nothing is built or emitted without a callback, or while groundOrSky reports 2.
        if ((mImuStateChangedCallback != null) && (DataOsdGetPushCommon.getInstance().groundOrSky() != 2)) {

            // Created once and then mutated on every push, so the callback receives the same
            // object each time.
            if (imuState == null) {
                imuState = new DJIIMUState();
            }

            int curValue = ParamManager.valueOf("imu_app_temp_cali.cali_cnt_0").intValue();

            // readCalibrationStatus changes the calibrating flag, so it must run exactly once per
            // push or a transition state would be consumed.
            DJIIMUCalibrationStatus calibrationStatus = readCalibrationStatus("imu_app_temp_cali.state_0");

            DJIIMUSensorState gyroscopeState = DJIIMUSensorState.BiasNormal;
            DJIIMUSensorState accelerometers = DJIIMUSensorState.BiasNormal;
            // Precedence is calibration in progress, then init error, then not preheated, then
            // normal. Initialization on the first calibrating push does not count as in progress,
            // so that push falls through to the other checks.
            if (calibrationStatus.equals(DJIIMUCalibrationStatus.InProgress)) {
                gyroscopeState = DJIIMUSensorState.Calibrating;
                accelerometers = DJIIMUSensorState.Calibrating;
            } else if (DataOsdGetPushCommon.getInstance().isImuInitError()) {
                gyroscopeState = DJIIMUSensorState.DataException;
                accelerometers = DJIIMUSensorState.DataException;
            } else if (!DataOsdGetPushCommon.getInstance().isImuPreheatd()) {
                gyroscopeState = DJIIMUSensorState.WarmingUp;
                accelerometers = DJIIMUSensorState.WarmingUp;
            } else {
                gyroscopeState = DJIIMUSensorState.BiasNormal;
                accelerometers = DJIIMUSensorState.BiasNormal;
            }

            imuState.setImuID(0);

            imuState.setGyroscopeState(gyroscopeState);
            imuState.setAcceleratorState(accelerometers);
            imuState.setCalibrationProgress(curValue);
            imuState.setCalibrationStatus(calibrationStatus);

            // For versions below 5, the progress is re-read through imuTempCaliCountParam and
            // overwrites the value set from valueOf above. That field must already be non-null
            // here.
            boolean needCalibrationStatus = (DataOsdGetPushCommon.getInstance().getFlycVersion() < 5);
            if (needCalibrationStatus) {
                imuTempCaliCountParam = ParamManager.read(imuTempCaliCountParam.name);
                imuState.setCalibrationProgress(imuTempCaliCountParam.value.intValue());
            }

            mImuStateChangedCallback.onStateChanged(imuState);
        }
    }

    /**
     * The argument is used as the parameter name to read. Example: readings 1, 2, 2, 80 give
     * Initialization, InProgress, InProgress, Succeed, and a further 80 gives None. A negative
     * reading gives Failed without clearing the calibrating flag. Every other value gives None.
     */
    protected DJIIMUCalibrationStatus readCalibrationStatus(String imuId) {
        int imuCalibrationState = ParamManager.read(imuId).value.intValue();
        if (imuCalibrationState == 1 || imuCalibrationState == 2) {
            if (!this.calibrating) {
                this.calibrating = true;
                return DJIIMUCalibrationStatus.Initialization;
            }
            return DJIIMUCalibrationStatus.InProgress;
        } else if (imuCalibrationState == 80 || imuCalibrationState == 81) {
            if (this.calibrating) {
                this.calibrating = false;
                return DJIIMUCalibrationStatus.Succeed;
            }
            return DJIIMUCalibrationStatus.None;
        } else if (imuCalibrationState < 0) {
            return DJIIMUCalibrationStatus.Failed;
        } else {
            return DJIIMUCalibrationStatus.None;
        }
    }

	@Override
	public void setOnIMUStateChangedCallback(DJIFlightControllerDelegate.FlightControllerIMUStateChangedCallback callback) {
		mImuStateChangedCallback = callback;

		// onStart runs before the immediate onParamsByHash call, so the names are requested before
		// the first state is built from the cached push singleton.
		if (mImuStateChangedCallback != null) {
			onStart();
			onParamsByHash(DataFlycGetPushParamsByHash.getInstance());
		} else {
            // Removing relies on pendingStateNames from an earlier onStart. A null callback
            // without one passes a null array to the queued removal.
            PushGroupManager.getInstance().requestRemoveParams(pendingStateNames, 10);
		}
	}
}
