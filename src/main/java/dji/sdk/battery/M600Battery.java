/*
 * Six-cell battery whose values come from the shared SDK cache, each keyed by component "Battery",
 * this battery's index and a parameter name. One-shot getters and setSelfDischargeDay go to the
 * cache with a callback adapter that later answers the caller. Pair status, cell-voltage levels
 * and cell count are not offered and post COMMON_UNSUPPORTED. A non-null state-update callback
 * starts cache listeners, which fill batteryState through BatteryValueListener, and a timer that
 * reports that object every second; a null callback or destroy stops them. Keys use the index held
 * at call time, so setIndex must come before these calls.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryLowCellVoltageOperation;
import dji.common.battery.DJIBatteryPairStatus;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.sdksharedlib.DJISDKCache;

import java.util.Timer;
import java.util.TimerTask;

public class M600Battery extends DJIBattery {
    static String modelName = "DJIM600Battery";

    /**
     * Task and timer behind the once-per-second state report; both are replaced on every non-null
     * setBatteryStateUpdateCallback and stay null until the first one.
     */
    protected TimerTask updateTask;

    protected Timer updateTimer;

    /**
     * One listener serves all eight state keys, so stopUpdates can detach them all with a single
     * stopListening call.
     */
    protected dji.sdksharedlib.listener.ValueChangeListener valueListener = new BatteryValueListener(this);

    /**
     * The cell count is fixed at six here, and setNumberOfCells cannot change it because it only
     * reports unsupported. Aggregator state comes from the shared BatteryAggregator instance.
     */
    public M600Battery() {
        this.numberOfCells = 6;
        this.batteryAggregation = BatteryAggregator.getInstance();
        this.batteryAggregationState = this.batteryAggregation.getState();
    }

    /**
     * Stops the periodic report, then detaches the cache listener so no further values reach
     * batteryState after teardown.
     */
    @Override
    protected void destroy() {
        super.destroy();
        if (updateTask != null) {
            updateTask.cancel();
        }
        if (updateTask != null) {
            updateTimer.cancel();
        }
        stopUpdates();
    }

    /**
     * Connection counts as ready once the device connection reports any event other than None.
     */
    private static boolean isConnectionReady() {
        dji.midware.connection.DeviceConnection.ConnectionEvent event = dji.midware.connection.DeviceConnection.getInstance().getConnectionEvent();
        return event != dji.midware.connection.DeviceConnection.ConnectionEvent.None;
    }

    /**
     * The index selects which battery every cache key addresses. Listeners already registered keep
     * the keys built from the old index until startListening runs again.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Nothing is asked of the cache here; the dispatcher hands the callback COMMON_UNSUPPORTED.
     */
    @Override
    public void getBatteryPairStatus(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryPairStatus> callback) {
        dji.internal.dispatch.CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setBatteryPairStatus(DJIBatteryPairStatus status, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * Each cache getter works the same way: build the key, ask the cache, and let the adapter,
     * given this battery and the caller's callback, receive the result asynchronously. The calling
     * thread does not wait.
     */
    @Override
    public void getCellVoltages(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback) {
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("CellVoltages").build(), new CellVoltagesCallback(this, callback));
    }

    @Override
    public void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback) {
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("CurrentWarningInformation").build(), new WarningInformationCallback(this, callback));
    }

    @Override
    public void getLegacySerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("LegacySerialNumber").build(), new LegacySerialNumberCallback(this, callback));
    }

    /**
     * The level-1 and level-2 cell-voltage getters and setters below make no cache call; each
     * posts COMMON_UNSUPPORTED, getters as a failure and setters as the completion error.
     */
    @Override
    public void getLevel1CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        dji.internal.dispatch.CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel1CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        dji.internal.dispatch.CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel2CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        dji.internal.dispatch.CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel2CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        dji.internal.dispatch.CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        // Uses the same SelfDischargeDay key that setSelfDischargeDay writes.
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("SelfDischargeDay").build(), new IntegerCallback(this, callback));
    }

    @Override
    public void getSerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("SerialNumber").build(), new SerialNumberCallback(this, callback));
    }

    @Override
    public void getVersion(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        // The firmware version is read under the FirmwareVersion key and delivered as a String.
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("FirmwareVersion").build(), new StringCallback(this, callback));
    }

    @Override
    public void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
        DJISDKCache.getInstance().getValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("WarningInformationRecords").build(), new WarningRecordsCallback(this, callback));
    }

    @Override
    public void setBatteryStateUpdateCallback(DJIBatteryStateUpdateCallback callback) {
        // Stored before the branch because the task reads this field on each run, so a replaced
        // callback takes effect at the next tick.
        this.batteryStateUpdateCallback = callback;
        if (batteryStateUpdateCallback != null) {
            // Earlier task and timer are cancelled first, so repeated calls leave only one timer
            // reporting rather than several.
            if (updateTask != null) {
                updateTask.cancel();
            }
            if (updateTimer != null) {
                updateTimer.cancel();
            }
            // Listening starts before the timer, so the cached values already held are being
            // copied in when the first report fires.
            startListening();
            // A fresh Timer is required: a cancelled java.util.Timer throws IllegalStateException
            // if asked to schedule again.
            updateTimer = new Timer();
            updateTask = new BatteryStateUpdateTask(this);
            // Delay 0 and period 1000 ms give a report at once, then one per second, on the
            // Timer's own background thread. Each report passes batteryState whether or not any
            // value changed.
            updateTimer.schedule(updateTask, 0, 1000);
        } else {
            // Null callback: the report is stopped and the listener detached, so batteryState
            // stops changing and keeps its last values.
            if (updateTask != null) {
                updateTask.cancel();
            }
            if (updateTask != null) {
                updateTimer.cancel();
            }
            stopUpdates();
        }
    }

    @Override
    public void setLevel1CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel1CellVoltageThreshold(int i, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel2CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel2CellVoltageThreshold(int i, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setNumberOfCells(int i, DJICommonCallbacks.DJICompletionCallback callback) {
        dji.internal.dispatch.CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * The one supported setter: the day is boxed and written to the cache with no range check
     * here, and VoidCompletionCallback reports the outcome to the caller.
     */
    @Override
    public void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback) {
        DJISDKCache.getInstance().setValue(new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("SelfDischargeDay").build(), Integer.valueOf(day), new VoidCompletionCallback(this, callback));
    }

    /**
     * One listener is registered for eight keys and picks its action by key name. A key added here
     * needs a matching branch in BatteryValueListener, or its updates are ignored. Values already
     * cached are handed over at once: the cache tells of a key again only when it changes.
     */
    public void startListening() {
        // Each key takes the index as it is at this moment, so calling setIndex later does not
        // move these registrations.
        dji.sdksharedlib.keys.DJISDKCacheKey lifetimeStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("LifeTimeRemainingPercentage").build();
        DJISDKCache.getInstance().startListeningForUpdates(lifetimeStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey dischargeStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("NumberOfDischarge").build();
        DJISDKCache.getInstance().startListeningForUpdates(dischargeStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey fullChargeStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("FullChargeEnergy").build();
        DJISDKCache.getInstance().startListeningForUpdates(fullChargeStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey currentEnergyStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("CurrentEnergy").build();
        DJISDKCache.getInstance().startListeningForUpdates(currentEnergyStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey currentVoltageStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("CurrentVoltage").build();
        DJISDKCache.getInstance().startListeningForUpdates(currentVoltageStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey currentCurrentStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("CurrentCurrent").build();
        DJISDKCache.getInstance().startListeningForUpdates(currentCurrentStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey energyRemainingStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("EnergyRemainingPercentage").build();
        DJISDKCache.getInstance().startListeningForUpdates(energyRemainingStatus, this.valueListener, true);

        dji.sdksharedlib.keys.DJISDKCacheKey currentTemperatureStatus = new dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey("Temperature").build();
        // The Temperature branch in BatteryValueListener casts to Number instead of using
        // convertValue, so this key's values must arrive as numbers.
        DJISDKCache.getInstance().startListeningForUpdates(currentTemperatureStatus, this.valueListener, true);
    }

    /**
     * Detaches the shared listener from all eight keys at once. Called on its own it leaves the
     * timer running, which then keeps reporting the last values held in batteryState.
     */
    public void stopUpdates() {
        DJISDKCache.getInstance().stopListening(this.valueListener);
    }
}
