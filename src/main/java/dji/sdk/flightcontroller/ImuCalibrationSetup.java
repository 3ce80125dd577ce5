/*
 * Constructing an instance reads two IMU temperature-calibration parameters from ParamManager into
 * inherited fields.
 */
package dji.sdk.flightcontroller;

import dji.midware.data.manager.P3.ParamManager;

public class ImuCalibrationSetup extends FlightControllerBase{
    public ImuCalibrationSetup() {
        imuTempStartFlagParam = ParamManager.read("g_cfg_debug.imu_cali_state[0][1]_0");
        imuTempCaliCountParam = ParamManager.read("imu_app_temp_cali.cali_cnt_0");
    }
}
