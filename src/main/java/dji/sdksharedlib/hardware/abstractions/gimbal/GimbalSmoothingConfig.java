/*
 * Exposes the gimbal's smooth-track and controller tuning values, for pitch and yaw, as named
 * parameters. Each setter and getter first asks canSetParameters(). On refusal it reports
 * GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE and stops there. Otherwise it hands the matching
 * GimbalAttribute to the inherited setAttribute or getAttribute, which completes the callback.
 * Setters are registered through ParamName and getters through ControllerParamName, both under the
 * same key string. To add a value, use a new attribute and both annotations.
 */
package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class GimbalSmoothingConfig
  extends UserParamsGimbalAbstraction
{
  @Override
  @ParamName(value="SmoothTrackSpeedPitch")
  public void setSmoothTrackSpeedPitch(int value, HardwareAbstraction.Callback2 callback)
  {
    // Writes smooth-track pitch speed. value goes to setAttribute unchanged, and the result
    // arrives through callback.
    if ((!canSetParameters()) && (callback != null)) {
      // On refusal the callback gets a gimbal-specific error, not one from the device.
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      // The return keeps a refused call from sending anything to the gimbal.
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_SPEED, callback);
  }
  
  /**
   * Writes the smooth-track yaw speed. The refusal path and the hand-off to setAttribute are the
   * same as for pitch.
   */
  @Override
  @ParamName(value="SmoothTrackSpeedYaw")
  public void setSmoothTrackSpeedYaw(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_SPEED, callback);
  }
  
  /**
   * Writes the smooth-track pitch deadband through SMOOTH_TRACK_PITCH_DEADBAND, after the same
   * state check.
   */
  @Override
  @ParamName(value="SmoothTrackDeadbandPitch")
  public void setSmoothTrackDeadbandPitch(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_DEADBAND, callback);
  }
  
  /**
   * Writes the smooth-track yaw deadband through SMOOTH_TRACK_YAW_DEADBAND, after the same state
   * check.
   */
  @Override
  @ParamName(value="SmoothTrackDeadbandYaw")
  public void setSmoothTrackDeadbandYaw(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_DEADBAND, callback);
  }
  
  /**
   * Writes the smooth-track pitch acceleration through SMOOTH_TRACK_PITCH_ACCEL. The int is passed
   * on unscaled.
   */
  @Override
  @ParamName(value="SmoothTrackAccelerationPitch")
  public void setSmoothTrackAccelerationPitch(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_PITCH_ACCEL, callback);
  }
  
  /**
   * Writes the smooth-track yaw acceleration through SMOOTH_TRACK_YAW_ACCEL. The int is passed on
   * unscaled.
   */
  @Override
  @ParamName(value="SmoothTrackAccelerationYaw")
  public void setSmoothTrackAccelerationYaw(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.SMOOTH_TRACK_YAW_ACCEL, callback);
  }
  
  /**
   * Writes controller smoothing for pitch through CONTROLLER_PITCH_SMOOTH, after the state check.
   */
  @Override
  @ParamName(value="ControllerSmoothingPitch")
  public void setControllerSmoothingPitch(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.CONTROLLER_PITCH_SMOOTH, callback);
  }
  
  /**
   * Writes controller smoothing for yaw through CONTROLLER_YAW_SMOOTH, after the state check.
   */
  @Override
  @ParamName(value="ControllerSmoothingYaw")
  public void setControllerSmoothingYaw(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.CONTROLLER_YAW_SMOOTH, callback);
  }
  
  /**
   * Writes controller speed for pitch through CONTROLLER_PITCH_SPEED, after the state check.
   */
  @Override
  @ParamName(value="ControllerSpeedPitch")
  public void setControllerSpeedPitch(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.CONTROLLER_PITCH_SPEED, callback);
  }
  
  /**
   * Writes controller speed for yaw through CONTROLLER_YAW_SPEED, after the state check.
   */
  @Override
  @ParamName(value="ControllerSpeedYaw")
  public void setControllerSpeedYaw(int value, HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    setAttribute(value, GimbalAttribute.CONTROLLER_YAW_SPEED, callback);
  }
  
  /**
   * Reads the smooth-track pitch speed. Reads are guarded by the same canSetParameters() check as
   * writes, so a refused state also blocks reading.
   */
  @Override
  @ControllerParamName(value="SmoothTrackSpeedPitch")
  public void getSmoothTrackSpeedPitch(HardwareAbstraction.Callback2 callback)
  {
    // The state check comes before getAttribute, so a refused read never reaches the device.
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_SPEED, callback);
  }
  
  /**
   * Reads the smooth-track yaw speed through SMOOTH_TRACK_YAW_SPEED.
   */
  @Override
  @ControllerParamName(value="SmoothTrackSpeedYaw")
  public void getSmoothTrackSpeedYaw(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_SPEED, callback);
  }
  
  /**
   * Reads the smooth-track pitch deadband through SMOOTH_TRACK_PITCH_DEADBAND.
   */
  @Override
  @ControllerParamName(value="SmoothTrackDeadbandPitch")
  public void getSmoothTrackDeadbandPitch(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_DEADBAND, callback);
  }
  
  /**
   * Reads the smooth-track yaw deadband through SMOOTH_TRACK_YAW_DEADBAND.
   */
  @Override
  @ControllerParamName(value="SmoothTrackDeadbandYaw")
  public void getSmoothTrackDeadbandYaw(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_DEADBAND, callback);
  }
  
  /**
   * Reads the smooth-track pitch acceleration through SMOOTH_TRACK_PITCH_ACCEL.
   */
  @Override
  @ControllerParamName(value="SmoothTrackAccelerationPitch")
  public void getSmoothTrackAccelerationPitch(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_PITCH_ACCEL, callback);
  }
  
  /**
   * Reads the smooth-track yaw acceleration through SMOOTH_TRACK_YAW_ACCEL.
   */
  @Override
  @ControllerParamName(value="SmoothTrackAccelerationYaw")
  public void getSmoothTrackAccelerationYaw(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.SMOOTH_TRACK_YAW_ACCEL, callback);
  }
  
  /**
   * Reads controller smoothing for pitch through CONTROLLER_PITCH_SMOOTH.
   */
  @Override
  @ControllerParamName(value="ControllerSmoothingPitch")
  public void getControllerSmoothingPitch(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.CONTROLLER_PITCH_SMOOTH, callback);
  }
  
  /**
   * Reads controller smoothing for yaw through CONTROLLER_YAW_SMOOTH.
   */
  @Override
  @ControllerParamName(value="ControllerSmoothingYaw")
  public void getControllerSmoothingYaw(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.CONTROLLER_YAW_SMOOTH, callback);
  }
  
  /**
   * Reads controller speed for pitch through CONTROLLER_PITCH_SPEED.
   */
  @Override
  @ControllerParamName(value="ControllerSpeedPitch")
  public void getControllerSpeedPitch(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.CONTROLLER_PITCH_SPEED, callback);
  }
  
  /**
   * Reads controller speed for yaw through CONTROLLER_YAW_SPEED.
   */
  @Override
  @ControllerParamName(value="ControllerSpeedYaw")
  public void getControllerSpeedYaw(HardwareAbstraction.Callback2 callback)
  {
    if ((!canSetParameters()) && (callback != null)) {
      callback.onFails(DJIGimbalError.GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE);
      return;
    }
    getAttribute(GimbalAttribute.CONTROLLER_YAW_SPEED, callback);
  }
}
