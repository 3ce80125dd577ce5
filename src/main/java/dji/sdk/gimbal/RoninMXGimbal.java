/*
 * Ronin-MX handheld gimbal driver that maps most settings onto shared-library cache keys under
 * component "Gimbal", index 0, and routes each reply to a callback adapter. Per-axis integer
 * settings are addressed by a numeric code, a setting base plus an axis or endpoint ordinal, which
 * axisCacheKey turns into a key. Auto-calibration and balance-test runs are blocking loops that
 * keep posting notifiers and requests through CallbackDispatcher, then wait on a shared latch and
 * check a result flag. Battery energy pushes are kept in static fields and forwarded to a static
 * callback.
 */
package dji.sdk.gimbal;

import dji.common.gimbal.DJIGimbalAxis;
import dji.common.gimbal.DJIGimbalBalanceTestResult;
import dji.common.gimbal.DJIGimbalEndpointDirection;
import dji.common.gimbal.DJIGimbalMotorControlPreset;
import dji.common.gimbal.DJIGimbalState;
import dji.common.gimbal.DJIGimbalWorkMode;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.data.model.P3.DataGimbalBatteryEnergy;
import dji.midware.data.model.P3.DataGimbalSetUserParams;
import dji.common.util.LatchHelper;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

public class RoninMXGimbal extends HandheldGimbal {
    public static final String MODEL_NAME = "DJIRoninMXGimbal";
    /**
     * Static so that BatteryEnergyNotifier can read it, which also means every instance shares one
     * value.
     */
    static int batteryRemainingEnergy;
    /**
     * Static, so registering a callback on any instance replaces it for all instances.
     */
    protected static GimbalBatteryRemainingEnergyUpdateCallback gimbalBatteryRemainingEnergyUpdateCallback = null;
    private ValueChangeListener valueListener = null;
    private final String systemCalcKey = "system_calc";
    private String pendingKey = null;
    /**
     * Cleared at the start of each calibration or balance run. If it is still false after the
     * latch wait, the run's state is reset.
     */
    boolean resultReceived = false;
    /**
     * Shared latch for both runs. Each run arms it with a count of 1 before posting anything and
     * waits on it only after its loop ends.
     */
    LatchHelper latchHelper = LatchHelper.getInstance();

    /**
     * This inner class has the same simple name as the imported interface, so inside RoninMXGimbal
     * the name ValueChangeListener, including the valueListener field's type, means this class.
     */
    private class ValueChangeListener implements dji.sdksharedlib.listener.ValueChangeListener {
        private ValueChangeListener() {
        }

        @Override
        public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        }
    }

    /**
     * Seeds gimbalState with YawFollowMode, the current attitude and calibration fields, and Great
     * balance results. It mirrors those results in the pitch and roll fields, so both views agree
     * before any test runs.
     */
    public RoninMXGimbal() {
        this.gimbalState = new DJIGimbalState(this.gimbalAttitude, 0, DJIGimbalWorkMode.YawFollowMode, false, this.calibrating, this.calibrationSuccess, false, false, false, DJIGimbalBalanceTestResult.Great, DJIGimbalBalanceTestResult.Great);
        this.pitchBalanceResult = DJIGimbalBalanceTestResult.Great;
        this.rollBalanceResult = DJIGimbalBalanceTestResult.Great;
    }

    // A setting code is the axis (or endpoint direction) ordinal plus the setting's base offset
    private DJISDKCacheKey axisCacheKey(int bitCode) {
        // Bases are 0 stiffness, 3 strength, 6 gyro filtering, 9 precontrol, 12 endpoints, 16
        // deadband, 18 speed and 20 smoothing. Every row is checked, so if two rows yield the same
        // code the later one wins, and a code matching no row returns null. For example, the Yaw
        // speed setter passes Yaw.ordinal() + 18 and gets ControllerSpeedYaw. Deadband, speed and
        // smoothing have rows only for Pitch and Yaw.
        DJISDKCacheKey theKey = null;
        if (bitCode == DJIGimbalAxis.Pitch.ordinal()) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStiffnessPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Roll.ordinal()) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStiffnessRoll").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal()) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStiffnessYaw").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 3) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStrengthPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Roll.ordinal() + 3) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStrengthRoll").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 3) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlStrengthYaw").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 6) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlGyroFilteringPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Roll.ordinal() + 6) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlGyroFilteringRoll").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 6) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlGyroFilteringYaw").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 9) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlPrecontrolPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Roll.ordinal() + 9) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlPrecontrolRoll").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 9) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("MotorControlPrecontrolYaw").build();
        }
        if (bitCode == DJIGimbalEndpointDirection.PitchUp.ordinal() + 12) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("EndpointPitchUp").build();
        }
        if (bitCode == DJIGimbalEndpointDirection.PitchDown.ordinal() + 12) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("EndpointPitchDown").build();
        }
        if (bitCode == DJIGimbalEndpointDirection.YawLeft.ordinal() + 12) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("EndpointYawLeft").build();
        }
        if (bitCode == DJIGimbalEndpointDirection.YawRight.ordinal() + 12) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("EndpointYawRight").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 16) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerDeadbandPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 16) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerDeadbandYaw").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 18) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerSpeedPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 18) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerSpeedYaw").build();
        }
        if (bitCode == DJIGimbalAxis.Pitch.ordinal() + 20) {
            theKey = new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerSmoothingPitch").build();
        }
        if (bitCode == DJIGimbalAxis.Yaw.ordinal() + 20) {
            return new DJISDKCacheKey.StatusBuilder().component("Gimbal").index(Integer.valueOf(0)).param("ControllerSmoothingYaw").build();
        }
        return theKey;
    }

    /**
     * If the code has no key, nothing is sent and the callback is never invoked, so callers get no
     * reply for an unsupported axis.
     */
    private void setAxisProperty(int bitCode, int newValue, DJICompletionCallback callback) {
        DJISDKCacheKey key = axisCacheKey(bitCode);
        if (key != null) {
            DJISDKCache.getInstance().setValue(key, newValue, new GimbalCompletionCallback(this, callback));
        }
    }

    /**
     * Same rule as setAxisProperty: with no matching key the callback is never invoked. Otherwise
     * the value comes back through AxisPropertyGetCallback.
     */
    private void getAxisProperty(int bitCode, DJICompletionCallbackWith<Integer> callback) {
        DJISDKCacheKey key = axisCacheKey(bitCode);
        if (key != null) {
            DJISDKCache.getInstance().getValue(key, new AxisPropertyGetCallback(this, callback));
        }
    }

    /**
     * Blocks the calling thread for the full 30000 ms, whatever the result, then waits on the
     * latch with a limit of 31 and publishes the final state.
     */
    final void runAutoCalibration() {
        this.resultReceived = false;
        this.latchHelper.setUpLatch(1);
        long start = System.currentTimeMillis();
        CalibrationStatusPoller handler = new CalibrationStatusPoller(this);
        // The loop is bounded by elapsed time only. With a notify, a 2000 ms sleep and a post per
        // round, it makes about 15 rounds, and the same poller instance is posted each time.
        while (System.currentTimeMillis() - start < 30000) {
            try {
                notifyCalibrationState();
                Thread.sleep(2000);
                CallbackDispatcher.post(handler);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.latchHelper.waitForLatch(31);
        // No result arrived, so calibrating and success are both cleared, and listeners are not
        // left seeing a run in progress.
        if (!this.resultReceived) {
            setCalibrating(false);
            setCalibrationSuccess(false);
        }
        // Publishes either the received outcome or the reset from above.
        notifyCalibrationState();
    }

    /**
     * Copies the calibration flags into gimbalState on the calling thread. The listener is called
     * when the dispatcher runs the posted CalibrationStateNotifier. Each update is logged at error
     * level.
     */
    private void notifyCalibrationState() {
        DJILog.e("CalSystem", "update calibration: " + this.calibrating);
        this.gimbalState.setCalibrating(this.calibrating);
        this.gimbalState.setIsCalibrationSuccess(this.calibrationSuccess);
        CallbackDispatcher.post(new CalibrationStateNotifier(this));
    }

    /**
     * Same pattern as runAutoCalibration, but with a 60000 ms window, about 30 rounds, and a latch
     * limit of 61. Each round sleeps before notifying and then posts a BalanceTestStarter to
     * request the balance_test parameter.
     */
    private void runBalanceTest() {
        this.resultReceived = false;
        this.latchHelper.setUpLatch(1);
        long start = System.currentTimeMillis();
        BalanceTestStarter phandler = new BalanceTestStarter(this);
        while (System.currentTimeMillis() - start < 60000) {
            try {
                Thread.sleep(2000);
                notifyBalanceTestState();
                CallbackDispatcher.post(phandler);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.latchHelper.waitForLatch(61);
        // Without a result, testing is cleared and both axis results become Unknown rather than
        // keeping their old values.
        if (!this.resultReceived) {
            setTestingBalance(false);
            setPitchBalanceTestResult(DJIGimbalBalanceTestResult.Unknown);
            setRollBalanceTestResult(DJIGimbalBalanceTestResult.Unknown);
        }
        notifyBalanceTestState();
    }

    /**
     * Balance progress goes through the same CalibrationStateNotifier as calibration, so it
     * reaches listeners through stateUpdateCallback.
     */
    private void notifyBalanceTestState() {
        DJILog.e("BalanceTest", "update balance test: " + this.isTestingBalance);
        this.gimbalState.setIsTestingBalance(this.isTestingBalance);
        this.gimbalState.setPitchTestResult(this.pitchBalanceResult);
        this.gimbalState.setRollTestResult(this.rollBalanceResult);
        CallbackDispatcher.post(new CalibrationStateNotifier(this));
    }

    /**
     * Reads the key by its SDK key name. Every boolean read here, both MotorEnabled and
     * CameraUprightEnabled, is answered through InverseControlPitchGetCallback.
     */
    protected void getBooleanProperty(String key, DJICompletionCallbackWith<Boolean> callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey(key), new InverseControlPitchGetCallback(this, callback));
    }

    /**
     * Boolean writes report through GimbalSimpleCompletionCallback, while axis and motor-control
     * writes use GimbalCompletionCallback.
     */
    protected void setBooleanProperty(String key, boolean newValue, DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(SdkKeys.createKey(key), newValue, new GimbalSimpleCompletionCallback(this, callback));
    }

    @Override
    public void setGimbalBatteryRemainingEnergyUpdateCallback(GimbalBatteryRemainingEnergyUpdateCallback callback) {
        gimbalBatteryRemainingEnergyUpdateCallback = callback;
        if (callback != null) {
            onEventBackgroundThread(DataGimbalBatteryEnergy.getInstance());
        }
    }

    /**
     * Pushes that arrive while no callback is set are dropped, not stored.
     */
    public void onEventBackgroundThread(DataGimbalBatteryEnergy obj) {
        if (gimbalBatteryRemainingEnergyUpdateCallback != null) {
            batteryRemainingEnergy = obj.getRemainingEnergy();
            CallbackDispatcher.post(new BatteryEnergyNotifier(this));
        }
    }

    @Override
    public void startGimbalAutoCalibration(DJICompletionCallback callback) {
        // Calibration starts by writing 1 to the system_calc user parameter. The outcome of that
        // write goes to AutoCalibrationStartCallback.
        DataGimbalSetUserParams.getInstance().setUserParam("system_calc", Integer.valueOf(1)).start(new AutoCalibrationStartCallback(this, callback));
    }

    @Override
    public void startGimbalBalanceTest(DJICompletionCallback callback) {
        // The balance test is started as a cache action, and its outcome goes to
        // BalanceTestCallback.
        DJISDKCache.getInstance().performAction(SdkKeys.createKey("StartGimbalBalanceTest"), new BalanceTestCallback(this, callback));
    }

    @Override
    public void configureMotorControl(DJIGimbalMotorControlPreset preset, DJICompletionCallback callback) {
        // The whole preset is written under the single MotorControl key.
        DJISDKCache.getInstance().setValue(SdkKeys.createKey("MotorControl"), preset, new GimbalCompletionCallback(this, callback));
    }

    @Override
    public void getMotorEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getBooleanProperty("MotorEnabled", callback);
    }

    @Override
    public void setMotorEnabled(boolean enable, DJICompletionCallback callback) {
        setBooleanProperty("MotorEnabled", enable, callback);
    }

    @Override
    public void getCameraUprightEnabled(DJICompletionCallbackWith<Boolean> callback) {
        getBooleanProperty("CameraUprightEnabled", callback);
    }

    @Override
    public void setCameraUprightEnabled(boolean enable, DJICompletionCallback callback) {
        setBooleanProperty("CameraUprightEnabled", enable, callback);
    }

    @Override
    public void getEndpointInDirection(DJIGimbalEndpointDirection direction, DJICompletionCallbackWith<Integer> callback) {
        // Endpoints use base 12 with the direction ordinal, not an axis ordinal.
        getAxisProperty(direction.ordinal() + 12, callback);
    }

    @Override
    public void setEndpointInDirection(DJIGimbalEndpointDirection direction, int value, DJICompletionCallback callback) {
        setAxisProperty(direction.ordinal() + 12, value, callback);
    }

    @Override
    public void getControllerDeadbandOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        // Deadband uses base 16, and axisCacheKey maps it only for Pitch and Yaw.
        getAxisProperty(axis.ordinal() + 16, callback);
    }

    @Override
    public void setControllerDeadbandOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 16, value, callback);
    }

    @Override
    public void getControllerSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        // Speed uses base 18, mapped only for Pitch and Yaw.
        getAxisProperty(axis.ordinal() + 18, callback);
    }

    @Override
    public void setControllerSpeedOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 18, value, callback);
    }

    @Override
    public void getControllerSmoothingOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        // Smoothing uses base 20, mapped only for Pitch and Yaw.
        getAxisProperty(axis.ordinal() + 20, callback);
    }

    @Override
    public void setControllerSmoothingOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 20, value, callback);
    }

    @Override
    public void setMotorControlStiffnessOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        // Stiffness has base 0, so the code is just the axis ordinal.
        setAxisProperty(axis.ordinal(), value, callback);
    }

    @Override
    public void getMotorControlStiffnessOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        getAxisProperty(axis.ordinal(), callback);
    }

    @Override
    public void setMotorControlStrengthOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 3, value, callback);
    }

    @Override
    public void getMotorControlStrengthOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        getAxisProperty(axis.ordinal() + 3, callback);
    }

    @Override
    public void setMotorControlGyroFilteringOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 6, value, callback);
    }

    @Override
    public void getMotorControlGyroFilteringOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        getAxisProperty(axis.ordinal() + 6, callback);
    }

    @Override
    public void setMotorControlPreControlOnAxis(DJIGimbalAxis axis, int value, DJICompletionCallback callback) {
        setAxisProperty(axis.ordinal() + 9, value, callback);
    }

    @Override
    public void getMotorControlPreControlOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        getAxisProperty(axis.ordinal() + 9, callback);
    }

    @Override
    public void setSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, int speed, DJICompletionCallback callback) {
        // The smooth-track overrides only delegate to HandheldGimbal, so their behaviour is
        // inherited unchanged.
        super.setSmoothTrackSpeedOnAxis(axis, speed, callback);
    }

    @Override
    public void getSmoothTrackSpeedOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        super.getSmoothTrackSpeedOnAxis(axis, callback);
    }

    @Override
    public void setSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, int deadband, DJICompletionCallback callback) {
        super.setSmoothTrackDeadbandOnAxis(axis, deadband, callback);
    }

    @Override
    public void getSmoothTrackDeadbandOnAxis(DJIGimbalAxis axis, DJICompletionCallbackWith<Integer> callback) {
        super.getSmoothTrackDeadbandOnAxis(axis, callback);
    }
}
