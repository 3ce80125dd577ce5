/*
 * Reports abnormal-status pushes from the gimbal as three values: mobile device mounted, loading
 * balance and motor protection. It subscribes to the default EventBus in init and unsubscribes in
 * destroy. It also reports the latest status once at init, so listeners get values without waiting
 * for the next push.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.gimbal.DJIGimbalCapabilityKey;
import dji.common.gimbal.DJIGimbalLoadingBalanceStatus;
import dji.midware.data.model.P3.DataGimbalGetPushAbnormalStatus;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import de.greenrobot.event.EventBus;

public class GimbalStatusReporter
  extends GimbalAbstraction
{
  @Override
  public void initCapabilities()
  {
    super.initCapabilities();
    // Allows yaw adjustment from -140 to 140, on top of the base capabilities.
    setRange(DJIGimbalCapabilityKey.AdjustYaw, Integer.valueOf(-140), Integer.valueOf(140));
  }
  
  @Override
  public void init(String componentName, int index, ConnectionParams params, HardwareAbstraction.AbstractionListener listener)
  {
    super.init(componentName, index, params, listener);
    // The isRegistered check keeps a repeated init from registering this object twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    requestAbnormalStatus();
  }
  
  @Override
  protected void prepare()
  {
    super.prepare();
  }
  
  @Override
  public void destroy()
  {
    super.destroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
  
  public void onEventBackgroundThread(DataGimbalGetPushAbnormalStatus status)
  {
    // The value is negated: a phone reported out of the gimbal means not mounted.
    reportValue(Boolean.valueOf(!status.isPhoneOutGimbal()), "isMobileDeviceMounted");
    // The gravity field is used as an ordinal into DJIGimbalLoadingBalanceStatus, and a value
    // outside the enum's range throws ArrayIndexOutOfBoundsException.
    reportValue(DJIGimbalLoadingBalanceStatus.values()[status.getGimbalGravity()], "GimbalLoadingBalanceStatus");
    reportValue(Boolean.valueOf(status.isMotorProtected()), "GimbalMotorStatus");
  }
  
  protected void requestAbnormalStatus()
  {
    // Feeds the shared status instance through the push handler, so the first report uses whatever
    // that instance holds at init.
    onEventBackgroundThread(DataGimbalGetPushAbnormalStatus.getInstance());
  }
}
