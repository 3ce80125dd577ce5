package dji.midware.sim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dji.midware.data.model.P3.DataCameraGetPushShotInfo;
import dji.midware.data.model.P3.DataCameraGetPushShotParams;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushTauParam;
import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.midware.data.model.P3.DataFlycGetPushLimitState;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionCurrentEvent;
import dji.midware.data.model.P3.DataFlycGetPushWayPointMissionInfo;
import dji.midware.data.model.P3.DataGimbalGetPushAbnormalStatus;
import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import dji.midware.data.model.P3.DataOsdGetPushChannalStatus;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataOsdGetPushHome;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataRcGetPushBatteryInfo;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.model.P3.DataSimulatorGetPushConnectHeartPacket;

// Stand-in for the aircraft's link (simulated): the pushes the simulated aircraft sends, as the singletons
// whose getters read its state; a thermal camera's settings; a handheld's gimbal status; the mission pushes only while a waypoint mission
// runs or has just finished, or a hot-point or follow-me mission runs; the gimbal's calibration push once a
// calibration has started; the simulator's heartbeat while it runs. The home push (compass calibration) goes before the common push, after which the
// flight controller reports its state, so that report holds the calibration step of the same push.
final class Pushes {
    static List<Object> all(SimAircraft a) {
        List<Object> pushes = new ArrayList<Object>(Arrays.<Object>asList(DataOsdGetPushHome.getInstance(),
                DataOsdGetPushCommon.getInstance(), DataGimbalGetPushParams.getInstance(),
                DataCameraGetPushStateInfo.getInstance(), DataCameraGetPushShotParams.getInstance(), DataCameraGetPushShotInfo.getInstance(),
                DataFlycGetPushSmartBattery.getInstance(), DataFlycGetPushLimitState.getInstance(), DataCenterGetPushBatteryCommon.getInstance(),
                DataRcGetPushParams.getInstance(), DataRcGetPushBatteryInfo.getInstance(), DataOsdGetPushSignalQuality.getInstance(),
                DataOsdGetPushSignalQuality.ofRemoteController(), DataOsdGetPushChannalStatus.getInstance()));
        if (a.handheld != null) pushes.add(DataGimbalGetPushAbnormalStatus.getInstance());
        if (DataCameraGetPushStateInfo.getInstance().getCameraType().name().startsWith("DJICameraTypeTau")) pushes.add(DataCameraGetPushTauParam.getInstance());
        if (a.missionRunning || a.missionFinished || a.hotPointRunning || a.followMeRunning) {
            pushes.add(DataFlycGetPushWayPointMissionInfo.getInstance());
            pushes.add(DataFlycGetPushWayPointMissionCurrentEvent.getInstance());
        }
        if (a.gimbalCalibrationProgress > 0) {
            pushes.add(DataGimbalGetPushAutoCalibrationStatus.getInstance());
        }
        if (a.simulating) pushes.add(DataSimulatorGetPushConnectHeartPacket.getInstance());
        return pushes;
    }
}
