/*
 * Holds the gimbal's pushed state in private fields. The constructor sets the attitude, fine tune,
 * work mode, reset, calibration, axis-stop and balance-result values, and each setter afterwards
 * changes one field. Calibration progress, the testing-balance flag, the mounted phone, the load
 * balance and motor overload are not constructor arguments, so they keep 0, false or null until
 * their setters run. Several setters are named differently from the fields and getters they pair
 * with.
 */
package dji.common.gimbal;

/**
 * State of the gimbal as last pushed: attitude, roll fine tune, work mode, calibration, whether
 * each axis is at its stop, the balance tests and, on handheld gimbals, the mounted phone, the
 * balance of the load and motor overload.
 */
public class DJIGimbalState {
    private DJIGimbalAttitude attitudeInDegrees;
    private int rollFineTune;
    private DJIGimbalWorkMode workMode;
    private boolean attitudeReset;
    private boolean calibrating;
    private boolean calibrationSuccess;
    /**
     * Not set by the constructor, so it reads 0 until setCalibrationProgress is called.
     */
    private int calibrationProgress;
    private boolean pitchAtStop;
    private boolean rollAtStop;
    private boolean yawAtStop;
    private boolean testingBalance;
    private DJIGimbalBalanceTestResult pitchTestResult;
    private DJIGimbalBalanceTestResult rollTestResult;
    /**
     * These three handheld-only values start as false, null and false and change only through
     * their setters.
     */
    private boolean mobileDeviceMounted;
    private DJIGimbalLoadingBalanceStatus balanceState;
    private boolean motorOverloaded;

    /**
     * The attitude argument is stored as passed, not copied, so a caller that keeps it and later
     * changes its public fields changes this state too.
     */
    public DJIGimbalState(DJIGimbalAttitude attitudeInDegrees, int rollFineTune, DJIGimbalWorkMode workMode,
                          boolean attitudeReset, boolean calibrating, boolean calibrationSuccess,
                          boolean pitchAtStop, boolean rollAtStop, boolean yawAtStop,
                          DJIGimbalBalanceTestResult pitchTestResult, DJIGimbalBalanceTestResult rollTestResult) {
        this.attitudeInDegrees = attitudeInDegrees;
        this.rollFineTune = rollFineTune;
        this.workMode = workMode;
        this.attitudeReset = attitudeReset;
        this.calibrating = calibrating;
        this.calibrationSuccess = calibrationSuccess;
        this.pitchAtStop = pitchAtStop;
        this.rollAtStop = rollAtStop;
        this.yawAtStop = yawAtStop;
        this.pitchTestResult = pitchTestResult;
        this.rollTestResult = rollTestResult;
    }

    /**
     * Returns the stored DJIGimbalAttitude itself; its pitch, roll and yaw are public fields, so
     * writing to them alters this state without a call to setAttitude.
     */
    public DJIGimbalAttitude getAttitudeInDegrees() {
        return this.attitudeInDegrees;
    }

    public void setAttitude(DJIGimbalAttitude attitude) {
        this.attitudeInDegrees = attitude;
    }

    public void setRollFineTune(int rollFineTune) {
        this.rollFineTune = rollFineTune;
    }

    public DJIGimbalWorkMode getWorkMode() {
        return this.workMode;
    }

    /**
     * workMode may hold Unknown, whose protocol value 255 matches none of the named modes.
     */
    public void setWorkMode(DJIGimbalWorkMode workMode) {
        this.workMode = workMode;
    }

    public void setAttitudeReset(boolean attitudeReset) {
        this.attitudeReset = attitudeReset;
    }

    public boolean isCalibrating() {
        return this.calibrating;
    }

    public void setCalibrating(boolean calibrating) {
        this.calibrating = calibrating;
    }

    public boolean isCalibrationSuccess() {
        return this.calibrationSuccess;
    }

    public void setIsCalibrationSuccess(boolean calibrationSuccess) {
        this.calibrationSuccess = calibrationSuccess;
    }

    public void setCalibrationProgress(int calibrationProgress) {
        this.calibrationProgress = calibrationProgress;
    }

    public boolean isPitchAtStop() {
        return this.pitchAtStop;
    }

    /**
     * Writes pitchAtStop, which isPitchAtStop reads; the roll and yaw setters below pair with
     * isRollAtStop and isYawAtStop the same way despite their ReachMax names.
     */
    public void setPitchReachMax(boolean pitchAtStop) {
        this.pitchAtStop = pitchAtStop;
    }

    public boolean isRollAtStop() {
        return this.rollAtStop;
    }

    public void setRollReachMax(boolean rollAtStop) {
        this.rollAtStop = rollAtStop;
    }

    public boolean isYawAtStop() {
        return this.yawAtStop;
    }

    public void setYawReachMax(boolean yawAtStop) {
        this.yawAtStop = yawAtStop;
    }

    public void setIsTestingBalance(boolean testingBalance) {
        this.testingBalance = testingBalance;
    }

    public void setPitchTestResult(DJIGimbalBalanceTestResult pitchTestResult) {
        this.pitchTestResult = pitchTestResult;
    }

    public void setRollTestResult(DJIGimbalBalanceTestResult rollTestResult) {
        this.rollTestResult = rollTestResult;
    }

    public void setMobileDeviceMounted(boolean mobileDeviceMounted) {
        this.mobileDeviceMounted = mobileDeviceMounted;
    }

    public void setBalanceState(DJIGimbalLoadingBalanceStatus balanceState) {
        this.balanceState = balanceState;
    }

    public void setMotorOverloaded(boolean motorOverloaded) {
        this.motorOverloaded = motorOverloaded;
    }
}
