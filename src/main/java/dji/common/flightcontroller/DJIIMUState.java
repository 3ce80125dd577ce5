package dji.common.flightcontroller;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the aircraft's IMUs: sensor states, calibration status and progress, and for a
 * multi-side calibration which sides are needed and done. An aircraft with several IMUs holds
 * one sub-state per IMU; with one IMU there are none.
 */
public class DJIIMUState {
    /** The sides of the aircraft a multi-side calibration can ask for. */
    private static final int SIDE_COUNT = 6;

    private final DJIIMUState[] subIMUState;
    private final boolean[] needCalibrationSide = new boolean[SIDE_COUNT];
    private final boolean[] finishCalibrationSide = new boolean[SIDE_COUNT];
    private final MultiOrientationCalibrationHint multiOrientationCalibrationHint = new MultiOrientationCalibrationHint();
    private boolean multiSideCalibrationType;
    private int imuID;
    private DJIIMUSensorState gyroscopeState;
    private DJIIMUSensorState acceleratorState;
    private boolean isConnected;
    private int calibrationProgress;
    private DJIIMUCalibrationStatus calibrationStatus;

    /** The state of an aircraft with one IMU. */
    public DJIIMUState() {
        this(1);
    }

    public DJIIMUState(int imuCount) {
        if (imuCount > 1) {
            subIMUState = new DJIIMUState[imuCount];
            for (int i = 0; i < imuCount; i++) {
                subIMUState[i] = new DJIIMUState(0);
            }
        } else {
            subIMUState = null;
        }
    }

    public DJIIMUState[] getSubIMUState() {
        return subIMUState;
    }

    public boolean[] getNeedCalibrationSide() {
        return needCalibrationSide;
    }

    public boolean[] getFinishCalibrationSide() {
        return finishCalibrationSide;
    }

    public MultiOrientationCalibrationHint getMultiOrientationCalibrationHint() {
        return multiOrientationCalibrationHint;
    }

    public void setMultiSideCalibrationType(boolean multiSideCalibrationType) {
        this.multiSideCalibrationType = multiSideCalibrationType;
    }

    public void setImuID(int imuID) {
        this.imuID = imuID;
    }

    public void setGyroscopeState(DJIIMUSensorState gyroscopeState) {
        this.gyroscopeState = gyroscopeState;
    }

    public void setAcceleratorState(DJIIMUSensorState acceleratorState) {
        this.acceleratorState = acceleratorState;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setCalibrationProgress(int calibrationProgress) {
        this.calibrationProgress = calibrationProgress;
    }

    public void setCalibrationStatus(DJIIMUCalibrationStatus calibrationStatus) {
        this.calibrationStatus = calibrationStatus;
    }

    /** The sides still to be calibrated and those done. */
    public static class MultiOrientationCalibrationHint {
        private final List<DJIIMUCalibrationOrientation> orientationsToCalibrate = new ArrayList<DJIIMUCalibrationOrientation>();
        private final List<DJIIMUCalibrationOrientation> orientationsCalibrated = new ArrayList<DJIIMUCalibrationOrientation>();

        public List<DJIIMUCalibrationOrientation> getOrientationsToCalibrate() {
            return orientationsToCalibrate;
        }

        public List<DJIIMUCalibrationOrientation> getOrientationsCalibrated() {
            return orientationsCalibrated;
        }
    }
}
