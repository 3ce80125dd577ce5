/*
 * Models a mission in which the aircraft circles a centre point, and turns its public fields into
 * flight-controller requests. Start checks that the radius is within 5 to 500 and that the centre
 * is a valid coordinate, converts latitude and longitude to radians, and sends radius, velocity,
 * direction, heading and start-point codes in one request. Pause, resume and stop send switch or
 * cancel requests, while upload only enables mission execution. Download reads the stored mission
 * back under the shared DJIMissionManager.inProcess flag, which the download callback clears. Each
 * request passes its result to a dedicated callback that posts the outcome to the caller through
 * CallbackDispatcher.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataFlycCancelHotPointMission;
import dji.midware.data.model.P3.DataFlycHotPointMissionDownload;
import dji.midware.data.model.P3.DataFlycHotPointMissionSwitch;
import dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo;
import dji.sdk.sdkmanager.DJISDKManager;

public class DJIHotPointMission
  extends DJIMission
{
  /**
   * Radius bounds; startMissionExecution and maxAngularVelocityForRadius repeat the same limits as
   * literals, so a change here alone does not move them.
   */
  public static final float DJI_HOTPOINT_MAX_RADIUS = 500.0F;
  public static final float DJI_HOTPOINT_MIN_RADIUS = 5.0F;
  private static final String TAG = "DJIHotPointMission";
  /**
   * Sent unchanged as the start request's velocity; maxAngularVelocityForRadius gives the largest
   * value in degrees for a given radius.
   */
  public float angularVelocity;
  public double altitude;
  public boolean isClockwise = false;
  public double latitude;
  public double longitude;
  public double radius;
  public DJIHotPointHeading heading;
  public DJIHotPointStartPoint startPoint;
  
  public DJIHotPointMission()
  {
    super(DJIMission.DJIMissionType.Hotpoint);
    this.radius = 5.0D;
    this.isClockwise = false;
    this.startPoint = DJIHotPointMission.DJIHotPointStartPoint.Nearest;
    this.heading = DJIHotPointMission.DJIHotPointHeading.TowardsHotPoint;
    this.angularVelocity = 10.0F;
    this.altitude = 20.0D;
    // 181 lies outside the ±180 degrees of any real coordinate, which marks the centre as unset
    // until a caller assigns it.
    this.latitude = 181.0D;
    this.longitude = 181.0D;
  }
  
  public DJIHotPointMission(double latitude, double longitude)
  {
    // The no-argument constructor runs first, so every other default still applies and only the
    // centre is replaced.
    this();
    this.latitude = latitude;
    this.longitude = longitude;
  }
  
  private static double Degree(double radians)
  {
    return 180.0D * radians / 3.141592653589793D;
  }
  
  public static double maxAngularVelocityForRadius(double radius)
  {
    // A radius outside 5 to 500 gives 0, which is the same result as an invalid radius.
    if ((radius < 5.0D) || (radius > 500.0D)) {
      return 0.0D;
    }
    float factor = 3.5F;
    // Needs a product registered with the SDK manager, because its model is read directly here.
    Model model = DJISDKManager.getInstance().getDJIProduct().getModel();
    // M600 and A3 use a factor of 2.5 in place of 3.5.
    if ((model == Model.M600) || (model == Model.A3)) {
      factor = 2.5F;
    }
    // below a radius of 30 the factor is scaled linearly from 2.0 (at radius 5) up to its full value
    float scaledFactor = factor;
    if (radius < 30.0D) {
      scaledFactor = (float)((factor - 2.0F) * ((radius - 5.0D) / 25.0D) + 2.0D);
    }
    // For radius 5 and factor 3.5, the scaled factor is 2.0 and the speed is sqrt(10), about 3.16.
    double speed = Math.sqrt(scaledFactor * radius);
    // Speed is capped at 10. For radius 30, sqrt(3.5 * 30) is about 10.25, so it is cut to 10.
    if (speed > 10.0D) {
      speed = 10.0D;
    }
    // Speed over radius is radians per unit time, converted to degrees and floored to one decimal.
    // For radius 30, 10 / 30 gives 0.333, which is 19.098 degrees and rounds down to 19.0. For
    // radius 5, 3.162 / 5 gives about 36.2.
    return Math.floor(Math.toDegrees(speed / radius) * 10.0D) / 10.0D;
  }
  
  @Override
  void downloadMission(DJIMission.DJIMissionProgressHandler handler, DJICommonCallbacks.DJICompletionCallbackWith<DJIMission> callback)
  {
    // Only one download may run at a time. The flag is set here and cleared by
    // HotPointDownloadCallback on both success and failure. A call made while it is set fails at
    // once with MISSION_RESULT_FAILED.
    if (!DJIMissionManager.inProcess)
    {
      DJIMissionManager.inProcess = true;
      DataFlycHotPointMissionDownload download = DataFlycHotPointMissionDownload.getInstance();
      // The callback reads the mission fields from this same download instance once the reply
      // arrives.
      download.start(new HotPointDownloadCallback(this, download, handler, callback));
      return;
    }
    CallbackDispatcher.postWithFailure(callback, DJIMissionManagerError.MISSION_RESULT_FAILED);
  }
  
  @Override
  void pauseMissionExecution(DJICommonCallbacks.DJICompletionCallback callback)
  {
    // Sets the shared switch singleton to PAUSE and sends it. HotPointPauseCallback then reads the
    // reply code back from that singleton.
    DataFlycHotPointMissionSwitch.getInstance().setSwitch(DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH.PAUSE).start(new HotPointPauseCallback(this, callback));
  }
  
  @Override
  void resumeMissionExecution(DJICommonCallbacks.DJICompletionCallback callback)
  {
    DataFlycHotPointMissionSwitch.getInstance().setSwitch(DataFlycHotPointMissionSwitch.HOTPOINTMISSIONSWITCH.RESUME).start(new HotPointResumeCallback(this, callback));
  }
  
  @Override
  void startMissionExecution(DJICommonCallbacks.DJICompletionCallback callback)
  {
    // An out-of-range radius is rejected before anything is sent. A null callback means the
    // rejection is silent.
    if ((this.radius > 500.0D) || (this.radius < 5.0D))
    {
      if (callback != null) {
        CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_MISSION_PARAM_INVALID);
      }
      return;
    }
    if (!DJIMissionManager.checkValidGPSCoordinate(this.latitude, this.longitude))
    {
      CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_MISSION_PARAM_INVALID);
      return;
    }
    DataFlycStartHotPointMissionWithInfo startRequest = DataFlycStartHotPointMissionWithInfo.getInstance();
    // The flight controller takes latitude and longitude in radians, while altitude passes
    // unchanged.
    startRequest = startRequest.setLatitude(DJIMissionManager.Radian(this.latitude)).setLongitude(DJIMissionManager.Radian(this.longitude)).setAltitude(this.altitude);
    startRequest = startRequest.setRadious(this.radius);
    startRequest = startRequest.setVelocity(this.angularVelocity);
    // Clockwise is sent as 1 and counter-clockwise as 0.
    int rotationDir = this.isClockwise ? 1 : 0;
    startRequest = startRequest.setRotationDir(DataFlycStartHotPointMissionWithInfo.ROTATION_DIR.find(rotationDir));
    // Heading and start point travel as their enum codes; for example, the defaults
    // TowardsHotPoint and Nearest send 1 and 4.
    startRequest = startRequest.setCameraDir(DataFlycStartHotPointMissionWithInfo.CAMERA_DIR.find(this.heading.value()));
    startRequest.setToStartPointMode(DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE.find(this.startPoint.value())).start(new HotPointStartCallback(this, callback));
  }
  
  @Override
  void stopMissionExecution(DJICommonCallbacks.DJICompletionCallback callback)
  {
    DataFlycCancelHotPointMission.getInstance().start(new HotPointStopCallback(this, callback));
  }
  
  @Override
  void uploadMission(DJIMission.DJIMissionProgressHandler handler, DJICommonCallbacks.DJICompletionCallback callback)
  {
    // No mission parameters are transferred here, since they all go in the start request. Upload
    // only switches mission execution on and marks the manager ready through
    // HotPointUploadCallback.
    DJIMissionManager.setMissionExecutionEnable(true, new HotPointUploadCallback(this, handler, callback));
  }
  
  /**
   * Pairs an execution state with the current distance to the centre. The package-private setters
   * let only code in this package update an existing status.
   */
  public static class DJIHotPointMissionStatus
    extends DJIMission.DJIMissionProgressStatus
  {
    private float mCurrentRadius;
    private DJIMissionManagerError mError;
    private DJIHotPointMission.DJIHotpointMissionExecutionState mExeccutionState;
    
    public DJIHotPointMissionStatus(DJIHotPointMission.DJIHotpointMissionExecutionState executionState, float currentRadius, DJIError error)
    {
      super(error);
      this.mExeccutionState = executionState;
      this.mCurrentRadius = currentRadius;
    }
    
    public float getCurrentDistanceToHotpoint()
    {
      return this.mCurrentRadius;
    }
    
    public DJIHotPointMission.DJIHotpointMissionExecutionState getExecutionState()
    {
      return this.mExeccutionState;
    }
    
    void setCurrentRadius(float currentRadius)
    {
      this.mCurrentRadius = currentRadius;
    }
    
    void setExecState(DJIHotPointMission.DJIHotpointMissionExecutionState executionState)
    {
      this.mExeccutionState = executionState;
    }
  }
  
  public static enum DJIHotpointMissionExecutionState
  {
    Initializing(0),  Moving(1),  Paused(2);
    
    private int value = 0;
    
    private DJIHotpointMissionExecutionState(int value)
    {
      this.value = value;
    }
    
    /**
     * Scans values linearly; a code matching no constant falls back to Initializing.
     */
    public static DJIHotpointMissionExecutionState find(int value)
    {
      DJIHotpointMissionExecutionState state = Initializing;
      int index = 0;
      while (index < values().length)
      {
        if (values()[index]._equals(value)) {
          state = values()[index];
          break;
        }
        index += 1;
      }
      return state;
    }
    
    public boolean _equals(int value)
    {
      return this.value == value;
    }
    
    public int value()
    {
      return this.value;
    }
  }
  
  public static enum DJIHotPointHeading
  {
    /**
     * Codes do not follow declaration order (AlongCircleLookingBackwards is 5). find maps an
     * unknown code to AlongCircleLookingForwards.
     */
    AlongCircleLookingForwards(0),  AlongCircleLookingBackwards(5),  TowardsHotPoint(1),  AwayFromHotPoint(2),  ControlledByRemoteController(3),  UsingInitialHeading(4);
    
    private int value = 0;
    
    private DJIHotPointHeading(int value)
    {
      this.value = value;
    }
    
    public static DJIHotPointHeading find(int value)
    {
      DJIHotPointHeading heading = AlongCircleLookingForwards;
      int index = 0;
      while (index < values().length)
      {
        if (values()[index]._equals(value)) {
          heading = values()[index];
          break;
        }
        index += 1;
      }
      return heading;
    }
    
    public boolean _equals(int value)
    {
      return this.value == value;
    }
    
    public int value()
    {
      return this.value;
    }
  }
  
  public static enum DJIHotPointStartPoint
  {
    North(0),  South(1),  West(2),  East(3),  Nearest(4);
    
    private int value = 0;
    
    private DJIHotPointStartPoint(int value)
    {
      this.value = value;
    }
    
    /**
     * A code outside 0 to 4 falls back to North.
     */
    public static DJIHotPointStartPoint find(int value)
    {
      DJIHotPointStartPoint point = North;
      int index = 0;
      while (index < values().length)
      {
        if (values()[index]._equals(value)) {
          point = values()[index];
          break;
        }
        index += 1;
      }
      return point;
    }
    
    public boolean _equals(int value)
    {
      return this.value == value;
    }
    
    public int value()
    {
      return this.value;
    }
  }
}
