/*
 * Reads two IMU calibration parameters through ParamManager when constructed and stores them in
 * inherited fields.
 */
package dji.sdk.flightcontroller;

import dji.midware.data.manager.P3.ParamManager;

public class ImuCalibrationFlightController extends FlightControllerBase {
    public ImuCalibrationFlightController() {
        this.imuTempStartFlagParam = ParamManager.read("g_cfg_debug.imu_cali_state[0][1]_0");
        this.imuTempCaliCountParam = ParamManager.read("imu_app_temp_cali.cali_cnt_0");
    }
}
