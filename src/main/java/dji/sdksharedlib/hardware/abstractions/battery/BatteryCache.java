/*
 * Publishes battery readings as cached key values and answers on-demand battery queries for the
 * controller. initialize stores the smart-battery flag, subscribes to EventBus, and then runs the
 * common-push handler once on the current shared DataCenterGetPushBatteryCommon instance, so
 * values are published before the next push arrives. Each later push of that type reaches
 * onEventBackgroundThread, which converts raw fields and hands them to notifyValueChange under
 * fixed key names. The annotated getters and setters start device requests and report through
 * Callback2 objects. Subclasses change behaviour by overriding the protected hooks
 * (shouldSkipPush, supportsChargeState, requestSerialNumber, isCacheEnabled) and individual
 * getters.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryStatus;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIBatteryError;
import dji.common.product.Model;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ProductManager;
import dji.midware.data.model.P3.DataBatteryActiveStatus;
import dji.midware.data.model.P3.DataBatteryGetPushCheckStatus;
import dji.midware.data.model.P3.DataCenterGetBatteryHistory;
import dji.midware.data.model.P3.DataCenterGetBoardNumber;
import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.midware.data.model.P3.DataCenterGetSelfDischarge;
import dji.midware.data.model.P3.DataCenterSelfDischarge;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.DataSelfDischargeSet;
import dji.midware.data.model.P3.DataSmartBatteryGetPushCellVoltage;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;
import dji.midware.data.model.P3.DataSmartBatteryGetStaticData;
import dji.midware.data.model.base.DataBase;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.controller.BaseController;
import dji.sdksharedlib.controller.BatteryController;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BatteryCache extends HardwareAbstraction {
    private static final String tag = "DJISDKCacheBatteryAbstraction";
    protected static final float kelvinOffset = 273.15F;
    DJIBatteryCell[] cells;
    /**
     * registerSmartBatteryFlag copies this into the cache during initialize, while getSmartBattery
     * reads the field directly. A subclass that needs a different cached value must set it before
     * initialize runs, as RestrictedBatteryCache does in its constructor.
     */
    protected boolean smartBattery = true;
    /**
     * -1 in the base class; FoldingDroneBatteryCache sets it to 3 during initialize.
     */
    protected int voltageIndex = -1;
    protected DataSmartBatteryGetPushDynamicData dynamicData = null;
    protected DataSmartBatteryGetStaticData staticData = null;

    public BatteryCache() {
    }

    @Override
    public void initialize(String uid, int hardwareAddress, ConnectionParams connectionParams, AbstractionListener listener) {
        super.initialize(uid, hardwareAddress, connectionParams, listener);
        // Runs after the base initialize, so the key is created with the uid and address that call
        // received.
        this.registerSmartBatteryFlag();
        // Subscribing before the manual requestCommonPush call means every later common push is
        // delivered to the handler too. The manual call only republishes whatever the shared
        // instance already holds.
        EventBus.getDefault().register(this);
        this.requestCommonPush();
    }

    @Override
    protected void registerCacheClass() {
        registerKeyClass(BatteryController.class, this.getClass());
    }

    /**
     * Feeds the shared push instance through the push handler directly, so no device request is
     * sent here.
     */
    protected void requestCommonPush() {
        this.onEventBackgroundThread(DataCenterGetPushBatteryCommon.getInstance());
    }

    protected Class<? extends BaseController> getCacheClass() {
        return BatteryController.class;
    }

    /**
     * When a subclass returns true, the common-push handler skips every conversion except the cell
     * voltages and the charge state.
     */
    protected boolean shouldSkipPush() {
        return false;
    }

    /**
     * Subclasses return true to also publish IsBatteryOnCharge from each common push.
     */
    protected boolean supportsChargeState() {
        return false;
    }

    protected boolean isSmartBattery() {
        return this.smartBattery;
    }

    @Override
    public void release() {
        // Unsubscribes before the base release so that no further pushes reach this object while
        // it is being torn down.
        EventBus.getDefault().unregister(this);
        super.release();
    }

    @ControllerParamName(
            name = "FirmwareVersion"
    )
    public void getFirmwareVersion(Callback2 callback) {
        // A new request object is built on each call, and VersionQueryCallback receives both it
        // and the caller's callback to report the result.
        DataCommonGetVersion version = new DataCommonGetVersion();
        version.setDeviceType(DeviceType.BATTERY);
        version.start(new VersionQueryCallback(this, version, callback));
    }

    @ParamName(
            name = "SelfDischargeDay"
    )
    public void setSelfDischargeDays(Integer selfDischargDays, final Callback2 callback) {
        short days = selfDischargDays.shortValue();
        // The range check runs on the narrowed short value. For example, 11 fails with
        // INVALID_PARAM, and 65537 narrows to 1 and is accepted.
        if (days < 1 || days > 10) {
            if (callback != null) {
                callback.onFails(DJIBatteryError.getDJIError(ErrorCode.INVALID_PARAM));
            }
            return;
        }

        ProductType type = ProductManager.getInstance().getProductType();
        // Five product types use a dedicated set command. Every other product type goes through
        // the shared DataCenterSelfDischarge instance.
        if (type != ProductType.litchiC && type != ProductType.litchiS && type != ProductType.litchiX && type != ProductType.Pomato && type != ProductType.Tomato) {
            // A set is sent with flag false plus the day count.
            DataCenterSelfDischarge.getInstance().setDays(days).setFlag(false).start(new SelfDischargeSetDaysCallback(this, callback));
        } else {
            DataSelfDischargeSet dataSelfDischargeSet = new DataSelfDischargeSet();
            // The dedicated command is sent with encryption 0.
            dataSelfDischargeSet.setEncrypt(0);
            dataSelfDischargeSet.setDays(days).start(new LitchiSelfDischargeSetCallback(this, callback));
        }
    }

    @ControllerParamName(
            name = "SelfDischargeDay"
    )
    public void getSelfDischargeDays(final Callback2 callback) {
        ProductType type = ProductManager.getInstance().getProductType();
        if (type != ProductType.litchiC && type != ProductType.litchiS && type != ProductType.litchiX && type != ProductType.Pomato && type != ProductType.Tomato) {
            DataCenterSelfDischarge dataCenterSelfDischarge = DataCenterSelfDischarge.getInstance();
            // A read reuses the same command as the set, with flag true and days 0. The instance
            // is handed to the callback so it can read the day from the reply.
            dataCenterSelfDischarge.setFlag(true).setDays(0).start(new SelfDischargeFlagCallback(this, dataCenterSelfDischarge, callback));
        } else {
            DataCenterGetSelfDischarge dataSelfDischargeGet = new DataCenterGetSelfDischarge();
            dataSelfDischargeGet.setEncrypt(0);
            dataSelfDischargeGet.start(new LitchiSelfDischargeGetCallback(this, dataSelfDischargeGet, callback));
        }
    }

    @ControllerParamName(
            name = "CurrentWarningInformation"
    )
    public void getCurrentWarningInfo(Callback2 callback) {
        boolean lowTemperature = false;
        // Reads the latest stored check status from the shared instance; no request is sent.
        DataBatteryGetPushCheckStatus checkStatus = DataBatteryGetPushCheckStatus.getInstance();
        if (checkStatus == null && callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.GET_PARAM_FAILED));
        }

        if (callback != null) {
            // Each warning combines the first and second status with OR. For example, only the
            // second overheat status being true still gives overTemperature true.
            boolean markedForDischarge = checkStatus.getFirstDischargeStatus() || checkStatus.getSecondDischargeStatus();
            boolean overTemperature = checkStatus.getFirstOverheatStatus() || checkStatus.getSecondOverheatStatus();
            if (checkStatus.getFirstLowheatStatus() || checkStatus.getSecondLowheatStatus()) {
                lowTemperature = true;
            }

            DJIBatteryWarningInformation information = new DJIBatteryWarningInformation(markedForDischarge, overTemperature, lowTemperature, checkStatus.getDischargeShortCircuit(), checkStatus.getCustomDischarge(), checkStatus.getUnderVoltageBatteryCellIndex(), checkStatus.getDamagedBatteryCellIndex());
            callback.onSuccess(information);
        }
    }

    @ControllerParamName(
            name = "WarningInformationRecords"
    )
    public void getWarningRecords(Callback2 callback) {
        DataCenterGetBatteryHistory.getInstance().start(new BatteryHistoryCallback(this, callback));
    }

    /**
     * Every index shares the same board-number instance; SerialNumberCallback receives the index
     * to pick the result. getSerialNumber passes 0 and getInternalSerialNumber passes 3.
     */
    protected void requestSerialNumber(Callback2 callback, int index) {
        DataCenterGetBoardNumber boardNumber = DataCenterGetBoardNumber.getInstance();
        boardNumber.start(new SerialNumberCallback(this, index, callback));
    }

    @ControllerParamName(
            name = "SerialNumber"
    )
    public void getSerialNumber(Callback2 callback) {
        this.requestSerialNumber(callback, 0);
    }

    @ControllerParamName(
            name = "LegacySerialNumber"
    )
    public void getLegacySerialNumber(Callback2 callback) {
        // Sends a GET on the shared active-status instance rather than the board-number request.
        DataBatteryActiveStatus.getInstance().setType(DataBase.ActionType.GET).start(new LegacySerialNumberCallback(this, callback));
    }

    @ControllerParamName(
            name = "InternalSerialNumber"
    )
    public void getInternalSerialNumber(Callback2 callback) {
        this.requestSerialNumber(callback, 3);
    }

    @ControllerParamName(
            name = "CellVoltages"
    )
    public void getCellVoltages(Callback2 callback) {
        boolean enoughVoltageRead = false;
        // Uses the voltages from the last common push; nothing is requested from the device.
        int[] voltages = DataCenterGetPushBatteryCommon.getInstance().getPartVoltages();
        int[] arr = voltages;
        int len = voltages.length;
        // The read counts as valid as soon as any entry is nonzero. An empty or all-zero array
        // fails with GET_PARAM_FAILED.
        for (int i = 0; i < len; ++i) {
            int voltage = arr[i];
            if (voltage != 0) {
                enoughVoltageRead = true;
                break;
            }
        }

        if (enoughVoltageRead) {
            List<DJIBatteryCell> cellVoltages = new ArrayList<DJIBatteryCell>();
            arr = voltages;
            len = voltages.length;

            // Cells are taken in order up to the first zero. For example, [3800, 3810, 0, 3790]
            // gives two cells and drops 3790.
            for (int i = 0; i < len; ++i) {
                int voltage = arr[i];
                if (voltage == 0) {
                    break;
                }

                cellVoltages.add(new DJIBatteryCell(voltage));
            }

            if (callback != null) {
                DJIBatteryCell[] voltagesOfCells = (DJIBatteryCell[])cellVoltages.toArray(new DJIBatteryCell[cellVoltages.size()]);
                callback.onSuccess(voltagesOfCells);
            }
        } else if (callback != null) {
            callback.onFails(DJIBatteryError.getDJIError(ErrorCode.GET_PARAM_FAILED));
        }

    }

    /**
     * EventBus calls methods with this name on a background thread, once for each posted
     * DataCenterGetPushBatteryCommon. requestCommonPush also calls it once directly.
     */
    public void onEventBackgroundThread(DataCenterGetPushBatteryCommon dataCenterGetPushBatteryCommon) {
        if (!this.shouldSkipPush() && dataCenterGetPushBatteryCommon != null) {
            this.notifyValueChange(dataCenterGetPushBatteryCommon.getFullCapacity(), "FullChargeEnergy");
            this.notifyValueChange(DJIBatteryStatus.find(dataCenterGetPushBatteryCommon.getConnStatus()), "Status");
            this.notifyValueChange(dataCenterGetPushBatteryCommon.getCurrentCapacity(), "CurrentEnergy");
            this.notifyValueChange(dataCenterGetPushBatteryCommon.getCurrentPV(), "CurrentVoltage");
            // The short cast keeps only the low 16 bits as a signed value, so a raw 65535 is
            // reported as -1.
            this.notifyValueChange((int)((short)dataCenterGetPushBatteryCommon.getCurrent()), "CurrentCurrent");
            // Phantom4_Pro and Inspire_2 always report 0 for the lifetime percentage instead of
            // the pushed value.
            if (SdkConfigUtil.get("ModelName") != Model.Phantom4_Pro && SdkConfigUtil.get("ModelName") != Model.Inspire_2) {
                this.notifyValueChange(dataCenterGetPushBatteryCommon.getLife(), "LifeTimeRemainingPercentage");
            } else {
                this.notifyValueChange(0, "LifeTimeRemainingPercentage");
            }

            int batteryValue = 0;
            // Flight controller version 1 or higher takes the percentage from the smart-battery
            // push, and only once that push has been received. Otherwise the value stays 0.
            // Non-smart batteries use the voltage percent. Older versions read the OSD push.
            if (DataOsdGetPushCommon.getInstance().getFlycVersion() >= 1) {
                if (DataFlycGetPushSmartBattery.getInstance().isGetted()) {
                    if (DataOsdGetPushCommon.getInstance().getBatteryType() == DataOsdGetPushCommon.BatteryType.NonSmart) {
                        batteryValue = DataFlycGetPushSmartBattery.getInstance().getVoltagePercent();
                    } else {
                        batteryValue = DataFlycGetPushSmartBattery.getInstance().getBattery();
                    }
                }
            } else {
                batteryValue = DataOsdGetPushCommon.getInstance().getBattery();
            }

            // Clamps to 0..100. For example, 104 becomes 100 and -2 becomes 0.
            if (batteryValue > 100) {
                batteryValue = 100;
            } else if (batteryValue < 0) {
                batteryValue = 0;
            }

            // OSMO and OSMO Mobile connections replace the value above. For example, a relative
            // capacity of 50 gives (47*100)/97 + 0.5 = 48.95, which truncates to 48, and a
            // capacity of 100 gives 100.
            if (DeviceConnection.getInstance().getConnectionEvent() == DeviceConnection.ConnectionEvent.OSMO || DeviceConnection.getInstance().getConnectionEvent() == DeviceConnection.ConnectionEvent.OSMOMobile) {
                // Rescale the relative capacity from the 3..100 range to 0..100
                batteryValue = (int)((dataCenterGetPushBatteryCommon.getRelativeCapacity() - 3) * 100 / 97.0F + 0.5);
                // Clamped again after rescaling. For example, a capacity of 0 gives -3.09 + 0.5 =
                // -2.59, which truncates to -2 and becomes 0.
                if (batteryValue > 100) {
                    batteryValue = 100;
                }

                if (batteryValue < 0) {
                    batteryValue = 0;
                }
            }

            this.notifyValueChange(batteryValue, "EnergyRemainingPercentage");
            // Converts tenths of a kelvin to Celsius. For example, a raw 2981 gives 298.1 - 273.15
            // = 24.95.
            this.notifyValueChange(dataCenterGetPushBatteryCommon.getTemperature() / 10.0F - 273.15F, "Temperature");
            this.notifyValueChange(dataCenterGetPushBatteryCommon.getLoopNum(), "NumberOfDischarge");
        }

        // Published even when shouldSkipPush returns true, because it sits outside that branch.
        this.notifyValueChange(dataCenterGetPushBatteryCommon.getPartVoltages(), "CellVoltage");
        if (this.supportsChargeState()) {
            this.notifyValueChange(dataCenterGetPushBatteryCommon.isBatteryOnCharge(), "IsBatteryOnCharge");
        }
    }

    /**
     * Subscribes to cell-voltage pushes, but this class publishes nothing from them.
     */
    public void onEventBackgroundThread(DataSmartBatteryGetPushCellVoltage dataSmartBatteryGetPushCellVoltage) {
    }

    @ControllerParamName(
            name = "NumberOfCells"
    )
    public void getNumberOfCells(Callback2 callback) {
        // Each call starts a separate thread running CellCountRunnable, which reports through the
        // callback.
        Thread thread = new Thread(new CellCountRunnable(this, callback));
        thread.start();
    }

    @ControllerParamName(
            name = "isSmartBattery"
    )
    public void getSmartBattery(Callback2 callback) {
        // Returns the current field value, which may differ from the value stored by
        // registerSmartBatteryFlag if the field changed after initialize.
        if (callback != null) {
            callback.onSuccess(this.smartBattery);
        }

    }

    protected void registerSmartBatteryFlag() {
        // Stored under the isSmartBattery key so that cache reads work without calling
        // getSmartBattery.
        this.storeValue(this.isSmartBattery(), this.createKey("isSmartBattery"));
    }

    /**
     * RestrictedBatteryCache overrides this to return false.
     */
    protected boolean isCacheEnabled() {
        return true;
    }
}
