/*
 * Exposes one smart battery's values as named parameters, each answered through a Callback2.
 * Static and dynamic values come from registering a listener on the matching requester, which
 * hands it the data later. Battery counts and overviews use the multi-battery requester, and the
 * remaining values start a direct request whose callback reads the reply from the request object.
 * Battery-addressed requests use index + 1, so the default index 0 targets battery 1. The two
 * per-battery requesters are built in initialize, so getters that use them need initialize to have
 * run first.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.error.DJIBatteryError;
import dji.midware.data.config.P3.DeviceType;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.midware.data.model.P3.DataSmartBatteryGetBarCode;
import dji.midware.data.model.P3.DataSmartBatteryGetHistory;
import dji.midware.data.model.P3.DataSmartBatteryGetPushCellVoltage;
import dji.midware.data.model.P3.DataSmartBatteryGetSetSelfDischargeDays;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.hardware.abstractions.battery.request.DynamicDataRequest;
import dji.sdksharedlib.hardware.abstractions.battery.request.MultBatteryInfoRequest;
import dji.sdksharedlib.hardware.abstractions.battery.request.StaticDataRequest;

public class SmartBatteryAbstraction
  extends BatteryCache
{
  /**
   * Created in initialize from the index passed there, and null before that, as is
   * staticDataRequester.
   */
  protected DynamicDataRequest dynamicDataRequester;
  /**
   * Zero-based battery number; requests send index + 1. initialize here does not assign it, so it
   * stays 0 unless a subclass sets it, as M600BatteryAbstraction does.
   */
  protected int index = 0;
  public final String logTag = "DJISDKCacheSmartBatteryAbstraction";
  protected StaticDataRequest staticDataRequester;
  /**
   * Built at construction rather than in initialize, and not tied to any battery index.
   */
  protected MultBatteryInfoRequest multBatteryRequester = new MultBatteryInfoRequest();
  
  @Override
  public void requestSerialNumber(HardwareAbstraction.Callback2 callback, int index)
  {
    if (callback != null) {
      // The bar-code request is addressed with this.index + 1, while the index argument only
      // steers formatting in BarCodeCallback, where 3 skips it. Nothing is sent when callback is
      // null.
      DataSmartBatteryGetBarCode.getInstance().setIndex(this.index + 1).start(new BarCodeCallback(this, index, callback));
    }
  }
  
  @Override
  @ParamName(value="SelfDischargeDay")
  public void setSelfDischargeDays(Integer days, HardwareAbstraction.Callback2 callback)
  {
    // Valid days are 1 to 10; for example 0 or 11 fails with INVALID_PARAM and nothing is sent.
    if ((days.intValue() < 1) || (days.intValue() > 10))
    {
      if (callback != null) {
        callback.onFails(DJIBatteryError.getDJIError(ErrorCode.INVALID_PARAM));
      }
      return;
    }
    // setType(true) marks this as a write; getSelfDischargeDays uses the same request type with
    // setType(false).
    DataSmartBatteryGetSetSelfDischargeDays.getInstance().setIndex(1 + this.index).setType(true).setDays(days).start(new SetSelfDischargeDaysCallback(this, callback));
  }
  
  @Override
  public void initialize(String name, int index, ConnectionParams connectionParams, HardwareAbstraction.AbstractionListener listener)
  {
    super.initialize(name, index, connectionParams, listener);
    // Both requesters take the index argument, not this.index.
    this.dynamicDataRequester = new DynamicDataRequest(index);
    this.staticDataRequester = new StaticDataRequest(index);
  }
  
  @ControllerParamName(value="LifeTimeRemainingPercentage")
  public void getLifeTimeRemainingPercentage(HardwareAbstraction.Callback2 callback)
  {
    // Registration only: the value arrives when the static requester delivers its data to
    // LifePercentCallback.
    this.staticDataRequester.addCallback(new LifePercentCallback(this, callback));
  }
  
  @ControllerParamName(value="NumberOfDischarge")
  public void getCycleTimes(HardwareAbstraction.Callback2 callback)
  {
    this.staticDataRequester.addCallback(new CycleTimesCallback(this, callback));
  }
  
  @ControllerParamName(value="FullChargeEnergy")
  public void getFullChargeEnergy(HardwareAbstraction.Callback2 callback)
  {
    // Dynamic-data listeners like this one get their value when the dynamic requester delivers
    // data. Unlike the direct requests below, they are registered even when the callback is null.
    this.dynamicDataRequester.addCallback(new FullCapacityCallback(this, callback));
  }
  
  @Override
  protected boolean shouldSkipPush()
  {
    // M600BatteryAbstraction overrides it.
    return true;
  }
  
  @ControllerParamName(value="CurrentCurrent")
  public void getCurrentCurrent(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new CurrentCallback(this, callback));
  }
  
  @ControllerParamName(value="CurrentEnergy")
  public void getCurrentEnergy(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new RemainCapacityCallback(this, callback));
  }
  
  @Override
  public void destroy()
  {
    super.destroy();
  }
  
  @ControllerParamName(value="CurrentVoltage")
  public void getCurrentVoltage(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new CurrentVoltageCallback(this, callback));
  }
  
  @Override
  @ControllerParamName(value="FirmwareVersion")
  public void getFirmwareVersion(HardwareAbstraction.Callback2 callback)
  {
    DataCommonGetVersion version = new DataCommonGetVersion();
    version.setDeviceType(DeviceType.BATTERY);
    // A new request for each call, addressed by device type only, so no battery index is sent.
    version.start(new FirmwareVersionCallback(this, version, callback));
  }
  
  @Override
  @ControllerParamName(value="SelfDischargeDay")
  public void getSelfDischargeDays(HardwareAbstraction.Callback2 callback)
  {
    if (callback != null)
    {
      DataSmartBatteryGetSetSelfDischargeDays request = DataSmartBatteryGetSetSelfDischargeDays.getInstance();
      // The request object is passed to the callback so it can read getDays from the reply.
      request.setIndex(1 + this.index).setType(false).start(new GetSelfDischargeDaysCallback(this, callback, request));
    }
  }
  
  @Override
  @ControllerParamName(value="CurrentWarningInformation")
  public void getCurrentWarningInfo(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new WarningInformationCallback(this, callback));
  }
  
  @Override
  @ControllerParamName(value="WarningInformationRecords")
  public void getWarningRecords(HardwareAbstraction.Callback2 callback)
  {
    if (callback != null)
    {
      DataSmartBatteryGetHistory history = DataSmartBatteryGetHistory.getInstance();
      // Like the other direct requests, it sends no history request when the callback is null.
      history.setIndex(1 + this.index).start(new WarningRecordsCallback(this, history, callback));
    }
  }
  
  @Override
  @ControllerParamName(value="CellVoltages")
  public void getCellVoltages(HardwareAbstraction.Callback2 callback)
  {
    if (callback != null)
    {
      DataSmartBatteryGetPushCellVoltage cellVoltage = DataSmartBatteryGetPushCellVoltage.getInstance();
      // The push flag is cleared before start, and the callback reads the voltages from this same
      // object.
      cellVoltage.setIndex(1 + this.index).setRequestPush(false);
      cellVoltage.start(new CellVoltagesCallback(this, cellVoltage, callback));
    }
  }
  
  @ControllerParamName(value="EnergyRemainingPercentage")
  public void getEnergyRemainingPercentage(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new RelativeCapacityCallback(this, callback));
  }
  
  @ControllerParamName(value="Temperature")
  public void getTemperature(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new TemperatureFloatCallback(this, callback));
  }

  @ControllerParamName(value="IsBatteryOnCharge")
  public void getChargingStatus(HardwareAbstraction.Callback2 callback)
  {
    this.dynamicDataRequester.addCallback(new ChargingStatusCallback(this, callback));
  }

  @ControllerParamName(value="NumberOfConnectedBatteries")
  public void getNumberOfConnectedBatteries(HardwareAbstraction.Callback2 callback)
  {
    this.multBatteryRequester.addCallback(new ConnectedBatteryCountCallback(this, callback));
  }

  @ControllerParamName(value="Overviews")
  public void getOverviews(HardwareAbstraction.Callback2 callback)
  {
    this.multBatteryRequester.addCallback(new BatteryOverviewCallback(this, callback));
  }

  // True when the given bit (0 = lowest) of the dynamic-data status word is set.
  static boolean isStatusBitSet(long status, int bit)
  {
    // Uses 1L so bits up to 63 work; for status 5 (binary 101), bits 0 and 2 are set and bit 1 is
    // not.
    return (status & (1L << bit)) != 0;
  }
}
