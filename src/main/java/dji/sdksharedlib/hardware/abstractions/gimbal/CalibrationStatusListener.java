/*
 * Turns pushed auto-calibration status into three reported keys: the raw progress, whether
 * calibration is running, and whether it has finished. The two flags are kept in inherited fields
 * before they are reported.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;

public class CalibrationStatusListener
  extends CalibratableGimbalAbstraction
{
  @Override
  public void initCapabilities()
  {
    super.initCapabilities();
  }
  
  @Override
  protected void prepare()
  {
    super.prepare();
  }
  
  public void onEventBackgroundThread(DataGimbalGetPushAutoCalibrationStatus status)
  {
    // Pushes that are not yet filled report nothing.
    if (status.isGetted())
    {
      int i = status.getProgress();
      // calibration runs while progress is strictly between 0 and 100
      pushedStatus = (i > 0) && (i < 100);
      // Worked example: progress 50 gives calibrating true and successful false. Progress 100
      // gives false and true. Progress 0 gives false for both.
      calibrationSuccessful = (i == 100);
      report(Integer.valueOf(i), toKey("CalibrationProgress"));
      report(Boolean.valueOf(pushedStatus), toKey("IsCalibrating"));
      report(Boolean.valueOf(calibrationSuccessful), toKey("IsCalibrationSuccessful"));
    }
  }
}
