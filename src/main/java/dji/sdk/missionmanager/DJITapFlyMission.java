/*
 * Runs a tap-fly mission by blocking the caller's thread while flight parameters and commands are
 * sent, each step waiting on a CountDownLatch for an asynchronous reply. uploadMission checks the
 * model and target point, disables mission execution, then turns on two obstacle-avoidance keys.
 * startMissionExecution sets the flight speed, then horizontal avoidance, then sends a sequenced
 * TapFlyCommand and waits for onPrepareGetResult. stopMissionExecution sends a stop command and
 * waits for onStopGetResult. The waiting methods and the result methods share mCDL, mDJIError and
 * the isInStart/isInStop flags. Static helpers turn vision push flags into error lists and
 * direction vectors into image points for the progress status.
 */
package dji.sdk.missionmanager;

import android.graphics.PointF;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.missionmanager.DJITapFlyMode;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILog;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.AvoidObstacleSetting;
import dji.midware.data.model.P3.DataEyeGetPushException;
import dji.midware.data.model.P3.DataEyeGetPushPointState;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.midware.data.model.P3.MissionStopCommand;
import dji.midware.data.model.P3.SetFlightParam;
import dji.midware.data.model.P3.TapFlyCommand;
import dji.sdk.util.DJIVector;
import dji.sdk.util.DirectionCalculate;
import dji.sdk.util.Util;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Class for DJITapFly mission.
 *
 */
public class DJITapFlyMission extends DJIMission {

    private static final String TAG = "DJITapFlyMission";
    /**
     * Models accepted by uploadMission and startMissionExecution through
     * Util.checkProductConnection.
     */
    private static final Model[] SUPPORTED_MODE   = {Model.Phantom_4, Model.MavicPro,Model.Phantom4_Pro,Model.Inspire_2};

    /**
     * Only these models are sent the chosen tapFlyMode; every other supported model is sent
     * Forward.
     */
    private static final Model[] SUPPORTED_FLY_MODE   = {Model.Phantom4_Pro,Model.Inspire_2};

    /**
     * Integer.MIN_VALUE marks that no tap-fly command has been sent yet; generateTapFlySequence
     * turns it into 1.
     */
    private int mPointSequence = Integer.MIN_VALUE;
    private DJITapFlyMode tapFlyMode = DJITapFlyMode.Forward;
    /**
     * Sent with FLY_USER_SPEED as the first step of each startMissionExecution call.
     */
    public float autoFlightSpeed = 5.0f;

    /**
     * Target point in image coordinates; uploadMission rejects null with COMMON_PARAM_ILLEGAL, and
     * startMissionExecution converts it with switchSpace.
     */
    public PointF imageLocationToCalculateDirection;

    public DJITapFlyMission() {
        super(DJIMissionType.TapFly);
    }

    public DJITapFlyMission(PointF imageLocation) {
        this();
        this.imageLocationToCalculateDirection = imageLocation;
    }

    /**
     * Keeps the sequence in 1..512 so the later short cast is exact: 511 becomes 512, 512 wraps to
     * 1, and zero, negatives and the initial MIN_VALUE all become 1.
     */
    private int generateTapFlySequence (int pointSeq) {
    	return (pointSeq < 512 && pointSeq > 0 ? pointSeq + 1 : 1 );  	
    }

    /**
     * Adds one error per set flag in a fixed order, so several flags give several errors and no
     * flags give an empty list.
     */
    static List<DJIError> getDJIError(DataEyeGetPushException djiState) {
        List<DJIError> errors = new LinkedList<DJIError>();
        if (djiState.isFusionDataAbnormal()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_DATA_ABNORMAL);
        }

        if (djiState.isInNonFlyZone()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_IN_NOFLYZONE);
        }

        if (djiState.isOutOfControl()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SYSTEM_NOT_AUTHORIZED);
        }

        if (djiState.isNonFlying()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
        }

        if (djiState.isFrontSensorDemarkAbnormal()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SYSTEM_NEED_CALIBRATION);
        }

        if (djiState.isFrontImageDiff()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_FEATURE_POINT_CANNOT_MATCH);
        }

        if (djiState.isFronImageUnderExposure()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SENSOR_UNDEREXPOSED);
        }

        if (djiState.isFronImageOverExposure()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SENSOR_OVEREXPOSED);
        }

        if (djiState.isVisualDataAbnormal()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SENSOR_LOW_QUALITY);
        }

        if (djiState.isRunningDelay()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SYSTEM_ERROR);
        }

        if (djiState.cantDetour()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_CANNOT_BYPASS_OBSTACLE);
        }

        if (djiState.isUserQuickPullPitch()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_USER_STOPPED);
        }

        if (djiState.rcNotInFMode()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_RC_MODE_ERROR);
        }

        return errors;
    }

    /**
     * Same mapping for point-state pushes, which have no fusion, no-fly-zone or out-of-control
     * checks.
     */
    static List<DJIError> getDJIError(DataEyeGetPushPointState djiState) {
        List<DJIError> errors = new LinkedList<DJIError>();

        if (djiState.isNonInFlying()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
        }

        if (djiState.isFrontDemarkError()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SYSTEM_NEED_CALIBRATION);
        }

        if (djiState.isFrontImageDiff()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_FEATURE_POINT_CANNOT_MATCH);
        }

        if (djiState.isFrontImageUnderExposure()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SENSOR_UNDEREXPOSED);
        }

        if (djiState.isFrontImageOverExposure()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SENSOR_OVEREXPOSED);
        }

        if (djiState.isRunningDelay()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_VISION_SYSTEM_ERROR);
        }

        if (djiState.cantDetour()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_CANNOT_BYPASS_OBSTACLE);
        }

        if (djiState.isUserQuickPullPitch()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_USER_STOPPED);
        }

        if (djiState.rcNotInFMode()) {
            errors.add(DJIMissionManagerError.MISSION_RESULT_RC_MODE_ERROR);
        }

        return errors;
    }

    /**
     * Only x and y of the computed direction become the point; z is used only as input to the
     * calculation.
     */
    static PointF getTapFlyPointFromTapFlyDirection(DJIVector tapFlyDirection){
        float[] direct = new float[3];
        direct[0] = (float)tapFlyDirection.x;
        direct[1] = (float)tapFlyDirection.y;
        direct[2] = (float)tapFlyDirection.z;

        float[] dir = DirectionCalculate.calculateCurrMovingDir(direct);

        PointF point = new PointF(dir[0],dir[1]);

        return point;
    }

    /**
     * Sends the speed at once and does not update autoFlightSpeed, so the next start still sends
     * the field's value.
     */
    public static void setAutoFlightSpeed(float speed,DJICompletionCallback callback) {
    	setPointSpeed(speed, callback);
    }

    /**
     * The flag goes out as 1 or 0 with save off; success posts null to the callback, failure posts
     * the error mapped from the ErrorCode.
     */
    static void setHorizontalObstacleAvoidanceEnabled(boolean enable,final DJICompletionCallback callback) {
        SetFlightParam param = new SetFlightParam();
        boolean isSave = false;
        int value = (byte) (enable ? 1 : 0);
        param.setSave(isSave).setCommand(SetFlightParam.Command.FLY_PARALLEL_GO).setParallelGo(value).start(new Callback2() {
            @Override
            public void onSuccess(Object model) {
                CallbackDispatcher.postCompletion(callback,null);
            }

            @Override
            public void onFailure(ErrorCode ccode) {
                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
            }
        });

    }

    /**
     * Same send-and-post pattern as the obstacle setting, using FLY_USER_SPEED.
     */
    static void setPointSpeed(float speed,final DJICompletionCallback callback) {
        SetFlightParam param = new SetFlightParam();
        boolean isSave = false;
        param.setSave(isSave).setCommand(SetFlightParam.Command.FLY_USER_SPEED).setUserSpeed(speed).start(new Callback2() {
            @Override
            public void onSuccess(Object model) {
                CallbackDispatcher.postCompletion(callback,null);
            }

            @Override
            public void onFailure(ErrorCode ccode) {
                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
            }
        });
    }

    /**
     * Both coordinates go through DJIMissionManager.normalize before DirectionCalculate.adjustXY
     * fills the two-element result that becomes the TapFlyCommand point.
     */
    private float[] switchSpace(float x,float y) {
    	float[] result = new float[2];

        // switch the pixel point to camera space
        float x1 = DJIMissionManager.normalize(x);
        float y1 = DJIMissionManager.normalize(y);

        DirectionCalculate.adjustXY(result, x1, y1);

    	return result;
    }

    private float[] switchSpace(PointF pixel) {
    	return switchSpace(pixel.x,pixel.y);
    }

    /**
     * Enumeration for the state of the tap fly mission execution. The current version does not support the pause and resume control, only cancel the mission is available
     */
    public enum DJITapFlyMissionExecutionState{
        /**
         * Numeric codes matched by find; any unmatched code maps to Unknown.
         */
        CannotExecute(1),
        Executing(2),
        Unknown(256);

        private int value;
        DJITapFlyMissionExecutionState(int _value){
            value = _value;
        }

        /**
         * Linear scan over the values, for example find(2) gives Executing and find(3) gives
         * Unknown.
         */
        public static DJITapFlyMissionExecutionState find(int _value){
            DJITapFlyMissionExecutionState result = DJITapFlyMissionExecutionState.Unknown;
            for (int i = 0; i < DJITapFlyMissionExecutionState.values().length; i++) {
                if(DJITapFlyMissionExecutionState.values()[i]._equals(_value)){
                    result = DJITapFlyMissionExecutionState.values()[i];
                    break;
                }
            }
            return result;
        }

        public boolean _equals(int _value){
            return value == _value;
        }

        public int value(){
            return value;
        }
    }

    public DJITapFlyMode getTapFlyMode() {
        return tapFlyMode;
    }

    /**
     * Details of the tap fly execution state.
     */
    public static class DJITapFlyMissionProgressStatus extends DJIMissionProgressStatus{

        /**
         * Stays null when the no-argument constructor is used until setFlightState is called.
         */
        private DJITapFlyMissionExecutionState flightState;
        private PointF imageLocation;
        private DJIVector direction;
        private DJIBypassDirection bypassDirection = DJIBypassDirection.Unknown;
        private float relativeHeading;

        public DJITapFlyMissionProgressStatus () {
        }

        /**
         * isTopView and tapFly_consistency are not stored, and imageLocation stays null here
         * because only setDirection derives it.
         */
        public DJITapFlyMissionProgressStatus(DJITapFlyMissionExecutionState state,DJIVector dir,boolean isTopView,boolean tapFly_consistency,DJIBypassDirection dir2,float relativeHeading) {
            this.flightState = state;
            this.direction = dir;
            this.bypassDirection = dir2;
            this.relativeHeading = relativeHeading;
        }

        /**
         * Return the tap fly execution state of the returning tap fly event
         * @return the {@link DJITapFlyMission.DJITapFlyMissionExecutionState}
         */
        public DJITapFlyMissionExecutionState getExecutionState() {
            return flightState;
        }

        /**
         * Return the image location computed from the tap fly moving direction of the returning tap fly event.
         * @return the PointF
         */
        public PointF getImageLocation() {
            return imageLocation;
        }

        /**
         * Return the tap fly moving direction of the returning tap fly event
         * @return the DJIVector
         */
        public DJIVector getDirection() {
            return direction;
        }

        /**
         * Return the bypass direction of the returning tap fly event
         * @return the DJIBypassDirection
         */
        public DJIBypassDirection getBypassDirection() {
            return bypassDirection;
        }

        /**
         * Return the relative yaw angle in the 3D space of the returning tap fly event
         * @return the float value
         */
        public float getRelativeHeading() {
            return relativeHeading;
        }

        void setFlightState(DJITapFlyMissionExecutionState flightState) {
            this.flightState = flightState;
        }

        void setDirection(DJIVector direction) {
            this.direction = direction;
            // imageLocation is recomputed whenever the direction changes, so the two stay
            // consistent; direction must be non-null because its fields are read.
            this.imageLocation = getTapFlyPointFromTapFlyDirection(direction);
        }

        void setBypassDirection(DJIBypassDirection bypassDirection) {
            this.bypassDirection = bypassDirection;
        }

        void setRelativeHeading(float relativeHeading) {
            this.relativeHeading = relativeHeading;
        }
    }

    /**
     * Enumeration for the detail of the bypass direction
     */
    public enum DJIBypassDirection{
        None(0),
        Right(1),
        Left(2),
        Over(3),
        Unknown(255);

        private int value;
        DJIBypassDirection(int _value){
            value = _value;
        }
        /**
         * Same lookup as the execution state, for example find(3) gives Over and find(4) gives
         * Unknown.
         */
        public static DJIBypassDirection find(int _value){
            DJIBypassDirection result = DJIBypassDirection.Unknown;
            for (int i = 0; i < DJIBypassDirection.values().length; i++) {
                if(DJIBypassDirection.values()[i]._equals(_value)){
                    result = DJIBypassDirection.values()[i];
                    break;
                }
            }

            return result;
        }

        public boolean _equals(int _value){
            return value == _value;
        }

        public int value(){
            return value;
        }
    }

    /**
     * Sets the tap fly mode
     * @param mode
     */
    public void setTapFlyMode(DJITapFlyMode mode) {
        // Read at the next startMissionExecution and used only on the models in
        // SUPPORTED_FLY_MODE.
        tapFlyMode = mode;
    }

    /**
     * Same send-and-post pattern with the yaw response flag as 1 or 0.
     */
    void setYawResponse(boolean Response, final DJICompletionCallback callback) {
        SetFlightParam param = new SetFlightParam();
        boolean isSave = false;
        param.setSave(isSave).setCommand(SetFlightParam.Command.FLY_YAW_RESPONE).setYawResponse(Response ? 1 : 0).start(new Callback2() {
            @Override
            public void onSuccess(Object model) {
                CallbackDispatcher.postCompletion(callback, null);
            }

            @Override
            public void onFailure(ErrorCode ccode) {
                CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
            }
        });

    }

    @Override
    void downloadMission(DJIMission.DJIMissionProgressHandler progressHandler,
            DJICompletionCallbackWith<DJIMission> callback) {
        return;
    }

    @Override
    void uploadMission(DJIMissionProgressHandler progressHandler, final DJICompletionCallback callback) {

        // When the product check fails, the current executing mission is cleared and this method
        // posts nothing itself.
        if (Util.checkProductConnection(callback,SUPPORTED_MODE)){
            if(imageLocationToCalculateDirection == null){
                CallbackDispatcher.postCompletion(callback, DJIError.COMMON_PARAM_ILLEGAL);
                return;
            }
        }else{
            DJIMissionManager.getInstance().setCurrentExecutingMission(null);
            return;
        }

        // Avoidance keys are written only after mission execution is disabled without error; a
        // disable error is passed straight to the callback.
        DJIMissionManager.setMissionExecutionEnable(false, new DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {

                if (djiError == null) {
                	
                	AvoidObstacleSetting setting = new AvoidObstacleSetting();
                    // Keys and values pair up by index, so both settings are set to 1.
                    setting.setKeys("g_config.avoid_obstacle_limit_cfg.avoid_obstacle_enable_0","g_config.avoid_obstacle_limit_cfg.user_avoid_enable_0");
                    setting.setValues(new Integer[]{1,1});
                    setting.start(new Callback2() {
                        @Override
                        public void onSuccess(Object model) {
                            CallbackDispatcher.postCompletion(callback,null);
                        }

                        @Override
                        public void onFailure(ErrorCode ccode) {
                        	DJILog.d("Taylor", "Comes into the SDK failure process and ccode is : " + ccode);
                            CallbackDispatcher.postCompletion(callback, DJIError.getDJIError(ccode));
                        }
                    });
                }else{
                    CallbackDispatcher.postCompletion(callback,djiError);
                }
            }
        });
    }

    @Override
    void pauseMissionExecution(DJICompletionCallback callback) {
        // Pause and resume always report COMMON_UNSUPPORTED.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }
    @Override
    void resumeMissionExecution(DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * These flags are true only while a start or stop call is waiting, so the result methods
     * ignore replies that arrive at any other time.
     */
    boolean isInStart = false;
    boolean isInStop = false;

    /**
     * Sent as the second step of each start, before the tap-fly command.
     */
    public boolean isHorizontalObstacleAvoidanceEnabled = false;


    @Override
    void startMissionExecution(final DJICompletionCallback callback) {

    	// Runs on the caller's thread and can block up to 3000 + 3000 + 10000 ms before the
    	// callback is posted.
    	if (!Util.checkProductConnection(callback, SUPPORTED_MODE)) {
			return;
    	}
    	
    	// Only a groundOrSky value of 2 lets the mission start; any other value reports that the
    	// aircraft is not in the air.
    	if (DataOsdGetPushCommon.getInstance().groundOrSky() != 2) {
    		CallbackDispatcher.postCompletion(callback, DJIMissionManagerError.MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR);
    		return;
    	}

        System.currentTimeMillis();
    	
        // set autoflight point speed
		mCDL = new CountDownLatch(1);
		// Preset to COMMON_TIMEOUT so a reply that does not arrive within 3000 ms is reported as a
		// timeout.
		mDJIError  = DJIError.COMMON_TIMEOUT;
		setPointSpeed(autoFlightSpeed,new DJICompletionCallback() {
			@Override
			public void onResult(DJIError error) {
				mDJIError = error;
				mCDL.countDown();
			}
		});
		
		Util.cdlAwait(mCDL, 3000);
		
		if (mDJIError != null) {
			CallbackDispatcher.postCompletion(callback, mDJIError);
			return;
		}
		
		// horizontal obstacle avoidance
		System.currentTimeMillis();
		// A new latch is needed for each step because a CountDownLatch cannot be reset after it
		// reaches zero.
		mCDL = new CountDownLatch(1);
		mDJIError  = DJIError.COMMON_TIMEOUT;
		setHorizontalObstacleAvoidanceEnabled(isHorizontalObstacleAvoidanceEnabled,new DJICompletionCallback() {
			@Override
			public void onResult(DJIError error) {
				mDJIError = error;
				mCDL.countDown();
			}
		});
		
		Util.cdlAwait(mCDL, 3000);
		if (mDJIError != null) {
			CallbackDispatcher.postCompletion(callback, mDJIError);
			return;
		}
		
		// start
		System.currentTimeMillis();
		{

		  // The sequence is advanced and stored before each send, so every tap-fly command carries
		  // a new number.
		  int seq = generateTapFlySequence(mPointSequence);
		  mPointSequence = seq;
		  // This step reads imageLocationToCalculateDirection without a null check of its own;
		  // uploadMission is where null is rejected.
		  float[] xy = switchSpace(imageLocationToCalculateDirection);

			// The flag is set before the command is sent, so a reply that arrives quickly is not
			// dropped by onPrepareGetResult.
			isInStart = true;
			mCDL = new CountDownLatch(1);
			mDJIError  = DJIError.COMMON_TIMEOUT;
		
		  // A null callback means a failed model check here only chooses the Forward branch and
		  // posts nothing.
		  if (Util.checkProductConnection(null, SUPPORTED_FLY_MODE)) {
			  // No callback is given, so the outcome arrives through onPrepareGetResult while
			  // isInStart is set.
			  new TapFlyCommand()
				  .setPoint(xy[0], xy[1])
				  .setSequence((short) seq)
				  .setMode(TapFlyCommand.Mode.find(tapFlyMode.value()))
				  .start((Callback2) null);
		  } else {
			  new TapFlyCommand()
					  .setPoint(xy[0], xy[1])
					  .setSequence((short) seq)
					  .setMode(TapFlyCommand.Mode.find(DJITapFlyMode.Forward.value()))
					  .start((Callback2) null);
		  }

			// This blocks the caller for up to 10000 ms. Only onPrepareGetResult can release it
			// early, and only while isInStart is true. If no result arrives, the COMMON_TIMEOUT
			// set before the command was sent is what the callback receives.
			Util.cdlAwait(mCDL, 10000);
			// Clearing the flag after the wait stops a late reply from changing mDJIError after
			// the callback has been posted.
			isInStart = false;

			System.currentTimeMillis();

			// mDJIError is null on success, the reported error on failure, or COMMON_TIMEOUT if no
			// reply came.
			CallbackDispatcher.postCompletion(callback, mDJIError);

		}
    }

    /**
     * Shared by start, stop and both result methods; each step replaces the latch, so a result
     * method counts down whichever latch is current.
     */
    CountDownLatch mCDL;
    DJIError mDJIError;

    @Override
    void stopMissionExecution(final DJICompletionCallback callback) {
        int seq = 0;
        if (mPointSequence != Integer.MIN_VALUE) {
        	seq = mPointSequence;
        }
        
		// The flag and a fresh latch are set before the stop command is sent, for the same reason
		// as on start.
		isInStop = true;
		mCDL = new CountDownLatch(1);
		mDJIError  = DJIError.COMMON_TIMEOUT;

        // The outcome arrives only through onStopGetResult; with no reply, COMMON_TIMEOUT is
        // posted after 10000 ms.
        new MissionStopCommand()
	        .setCommand(MissionStopCommand.Command.STOP)
	        .start((Callback2) null);
        
		Util.cdlAwait(mCDL, 10000);
		
		isInStop = false;	
		CallbackDispatcher.postCompletion(callback, mDJIError);  
	}

    /**
     * Acts only while a stop is waiting; clearing the flag before the count down makes any second
     * reply a no-op.
     */
    void onStopGetResult(boolean bsuccess,DJIError error) {
        if (isInStop) {
        	if (bsuccess) {
                mDJIError = null;
        	} else {
        		mDJIError = error;
        	}

            isInStop = false;
            Util.cdlCountDown(mCDL);
        }

    }

    /**
     * Mirrors onStopGetResult for the start wait: success stores null, failure stores the given
     * error, then the waiting start call is released.
     */
    void onPrepareGetResult(boolean bsuccess,DJIError error) {
    	if (isInStart) {
    		if (bsuccess) {
    			mDJIError = null;
    		} else {
    			mDJIError = error;
    		}
    		
    		isInStart = false;
    		Util.cdlCountDown(mCDL);
    	}
    }
}
