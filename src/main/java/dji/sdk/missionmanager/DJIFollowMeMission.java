/*
 * Drives a follow-me mission by sending single commands to the aircraft through shared singleton
 * data objects. Start sends the target position and heading mode, pause and resume send a switch
 * command, stop sends a cancel, and updateFollowMeCoordinate sends new target positions.
 * Coordinates are kept in degrees and converted to radians just before sending, with altitude sent
 * as a short holding ten times its value. Upload only enables mission execution on the manager and
 * marks it ready, and a confirmed stop disables it again. Each command's outcome is read from the
 * object's result code, where 0 means success and other codes are mapped by the manager; transport
 * failures become a generic failed error.
 */
package dji.sdk.missionmanager;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionManagerError;
import dji.common.util.DJICommonCallbacks;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycCancelFollowMeMission;
import dji.midware.data.model.P3.DataFlycFollowMeMissionSwitch;
import dji.midware.data.model.P3.DataFlycSendGpsInfo;
import dji.midware.data.model.P3.DataFlycStartFollowMeWithInfo;

public class DJIFollowMeMission extends DJIMission {

	public DJIFollowMeHeading heading = DJIFollowMeHeading.TowardFollowPosition;

	/**
	 * 181 lies outside every valid latitude and longitude, so these hold an out-of-range value
	 * until a coordinate constructor sets them.
	 */
	public double followmeLatitude = 181.0;
	public double followmeLongitude = 181.0;
	public float followmeAltitude= 0.0f;

	/**
	 * Only fixes the mission type; the public constructors chain through it before storing the
	 * coordinates.
	 */
	DJIFollowMeMission() {
		super(DJIMissionType.Followme);
	}

    /**
     * Calls FollowMe Mission with default altitude 0.
     * @param Latitude Double
     * @param Longitude Double
     */
	public DJIFollowMeMission(double Latitude, double Longitude) {
		this(Latitude,Longitude,0);
	}

    /**
     * Calls FollowMe Mission
     * @param Latitude Double
     * @param Longitude Double
     * @param Altitude Float
     */
	public DJIFollowMeMission(double Latitude,double Longitude,float Altitude){
		this();
		followmeLatitude=Latitude;
		followmeLongitude=Longitude;
		followmeAltitude=Altitude;
	}

	//Update the location of follow me
	public static void updateFollowMeCoordinate(double Latitude,double Longitude,float Altitude,DJICommonCallbacks.DJICompletionCallback callback){

		// Fills and sends the shared singleton, so concurrent updates write the same object.
		// Example: 22.5 degrees becomes about 0.3927 radians, and an altitude of 12.34 becomes
		// (short)123.4 = 123, truncated toward zero; values above 3276.7 overflow the short and
		// wrap.
		final DataFlycSendGpsInfo instance= DataFlycSendGpsInfo.getInstance();
		instance.setLatitude(Radian(Latitude));
		instance.setLongitude(Radian(Longitude));
		instance.setAltitude((short)(Altitude*10));
		instance.start(new Callback2() {
			//將follow me目標物的經緯度資訊已弧度發送給飛機
			@Override
			public void onSuccess(Object o) {
				CallbackDispatcher.postCompletion(callback, null);
			}

			@Override
			public void onFailure(ErrorCode error) {
				// The error comes from the object's stored result code, not from the ErrorCode
				// passed in.
				CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(instance.getResult()));
			}
		});
	}

	public static void updateFollowMeCoordinate(double Latitude,double Longitude,DJICommonCallbacks.DJICompletionCallback callback){

		// Same as the overload above, but sets no altitude on the shared object.
		final DataFlycSendGpsInfo instance= DataFlycSendGpsInfo.getInstance();
		instance.setLatitude(Radian(Latitude));
		instance.setLongitude(Radian(Longitude));
		instance.start(new Callback2() {
			//將follow me目標物的經緯度資訊已弧度發送給飛機
			@Override
			public void onSuccess(Object o) {
				CallbackDispatcher.postCompletion(callback, null);
			}

			@Override
			public void onFailure(ErrorCode error) {
				CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(instance.getResult()));
			}
		});
	}

	private static double Degree(double value) {
		return value * 180.0 / Math.PI;
	}

	/**
	 * Degrees to radians: 180 becomes π and 90 becomes π/2.
	 */
	private static double Radian(double value) {
        return value * Math.PI / 180.0;
    }

	/**
	 * The callback is never invoked.
	 */
	@Override
	void downloadMission(
			DJIMissionProgressHandler progressHandler,
			DJICompletionCallbackWith<DJIMission> callback) {
		// No download method.
	}

	@Override
	void pauseMissionExecution(final DJICompletionCallback callback) {
		DataFlycFollowMeMissionSwitch.getInstance().missionSwitch(DataFlycFollowMeMissionSwitch.FOLLOWMEMISSIONSWITCH.PAUSE).start(new Callback2() {
			@Override
			public void onSuccess(Object o) {
				// onSuccess only means the command was answered; the aircraft's verdict is the
				// result code, 0 for success.
				int code = DataFlycFollowMeMissionSwitch.getInstance().getResult();
				if (code==0){
					if (callback!=null)
					CallbackDispatcher.postCompletion(callback,null);
				}
				else{
					if (callback!=null)
					CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(code));
				}
			}

			@Override
			public void onFailure(ErrorCode error) {
				// A transport failure maps to a generic failed error, not to a specific code.
				if (callback!=null)
				CallbackDispatcher.postCompletion(callback,DJIMissionManagerError.MISSION_RESULT_FAILED);
			}
		});
	}

	@Override
	void resumeMissionExecution(final DJICompletionCallback callback) {//SDK go on doing follow me mission.
		// Mirrors pauseMissionExecution, with the RESUME switch value and the same result-code
		// handling.
		DataFlycFollowMeMissionSwitch.getInstance().missionSwitch(DataFlycFollowMeMissionSwitch.FOLLOWMEMISSIONSWITCH.RESUME).start(new Callback2() {
			@Override
			public void onSuccess(Object o) {
				int code = DataFlycFollowMeMissionSwitch.getInstance().getResult();
				if (code==0){
					if (callback!=null)
						CallbackDispatcher.postCompletion(callback,null);
				}
				else{
					if (callback!=null)
						CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(code));
				}
			}

			@Override
			public void onFailure(ErrorCode error) {
				if (callback!=null)
					CallbackDispatcher.postCompletion(callback,DJIMissionManagerError.MISSION_RESULT_FAILED);
			}
		});
	}
	

	
	@Override
	void startMissionExecution(final DJICompletionCallback callback) {
		final DataFlycStartFollowMeWithInfo instance =  DataFlycStartFollowMeWithInfo.getInstance();
		// The degree fields are converted here, and altitude is sent times ten as a truncated
		// short, as in updateFollowMeCoordinate.
		instance.setUserLatitude(Radian(followmeLatitude));
		instance.setUserLongitude(Radian(followmeLongitude));
		instance.setAltitude((short)(followmeAltitude*10));
		// The follow mode is always the entry found for 0; only the yaw mode varies, taken from
		// heading's value of 0 or 1.
		instance.setFollowMode(DataFlycStartFollowMeWithInfo.FOLLOWMODE.find(0));
		instance.setYawMode(DataFlycStartFollowMeWithInfo.YAWMODE.find(heading.value()));
		instance.start(new Callback2() {
			@Override
			public void onSuccess(Object o) {
				// The result is read back from the singleton rather than from the callback
				// argument.
				int code = DataFlycStartFollowMeWithInfo.getInstance().getResult();
				if (code==0){
					CallbackDispatcher.postCompletion(callback,null);
				}
				else{
					CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(code));
				}
			}

			@Override
			public void onFailure(ErrorCode error) {
				CallbackDispatcher.postCompletion(callback,DJIMissionManagerError.MISSION_RESULT_FAILED);
			}
		});
	}

	@Override
	void stopMissionExecution(final DJICompletionCallback callback) {
		DataFlycCancelFollowMeMission.getInstance().start(new Callback2() {
			@Override
			public void onSuccess(Object o) {
				int code=DataFlycCancelFollowMeMission.getInstance().getResult();
				if (code==0){
					if (callback!=null)
					CallbackDispatcher.postCompletion(callback,null);
					// After a confirmed cancel, mission execution is turned off again, undoing
					// what uploadMission enabled; the result of that call is ignored.
					DJIMissionManager.setMissionExecutionEnable(false, new DJICompletionCallback() {
						@Override
						public void onResult(DJIError djiError) {

						}
					});
				}
				else{
					if (callback!=null)
					CallbackDispatcher.postCompletion(callback,DJIMissionManager.getDJIErrorByCode(code));
				}
			}

			@Override
			public void onFailure(ErrorCode error) {
				if (callback!=null)
				CallbackDispatcher.postCompletion(callback,DJIMissionManagerError.MISSION_RESULT_FAILED);
			}
		});
	}

	@Override
	void uploadMission(final DJIMissionProgressHandler handler,
					   final DJICompletionCallback callback) {
		// Sends no mission data; it only enables mission execution and sets the ready flag from
		// the outcome.
		DJIMissionManager.setMissionExecutionEnable(true, new DJICompletionCallback() {
			@Override
			public void onResult(DJIError djiError) {
				if(djiError==null){
					DJIMissionManager.getInstance().isMissionReadyToExecute=true;
					if (handler!=null){
						// Progress is reported once at 1.0, and this post is made before the
						// completion post.
						CallbackDispatcher.post(new Runnable() {
							@Override
							public void run() {
								handler.onProgress(DJIProgressType.Upload,1.0f);
							}
						});
					}
					CallbackDispatcher.postCompletion(callback,null);
				}
				else{
					// A failed enable clears the ready flag, so a ready state from an earlier
					// upload does not carry over.
					DJIMissionManager.getInstance().isMissionReadyToExecute=false;
					if (callback!=null){
						CallbackDispatcher.postCompletion(callback,djiError);
					}
				}
			}
		});
	}

	/**
	 * Carries the follow-me execution state and horizontal distance; the no-argument constructor
	 * leaves the state null and the distance 0 for the package setters to fill.
	 */
	public static class DJIFollowMeMissionStatus extends DJIMission.DJIMissionProgressStatus{
		
		private DJIFollowMeMissionExecutionState mExecState;

		private float mDistance;
		
		public DJIFollowMeMissionStatus(){
			
		}
		
		public DJIFollowMeMissionStatus(DJIFollowMeMissionExecutionState state, float distance, DJIError error){
			super(error);
			mExecState = state;
			mDistance = distance;
		}
		
		void setExecState(DJIFollowMeMissionExecutionState execState) {
			mExecState = execState;
		}
		
		public DJIFollowMeMissionExecutionState getExecutionState(){
			return mExecState;
		}
		
		void setDistance(float distance) {
			mDistance = distance;
		}
		
		public float getHorizontalDistance(){
			return mDistance;
		}
		
	}
	
	public enum DJIFollowMeMissionExecutionState{
		Initializing(0),
		Moving(1),  //跟随中
		Waiting(2);
		
		private int value;
		
		DJIFollowMeMissionExecutionState(int newValue){
			value = newValue;
		}
		
		public boolean _equals(int value){
			return this.value == value;
		}
		
		public int value(){
			return value;
		}
		
		public static DJIFollowMeMissionExecutionState find (int val){
			// Unknown values fall back to Waiting: find(5) matches nothing and returns Waiting,
			// while find(1) returns Moving.
			DJIFollowMeMissionExecutionState tmpValue = Waiting;
			
			for(int i = 0; i < DJIFollowMeMissionExecutionState.values().length; i ++){
				if (DJIFollowMeMissionExecutionState.values()[i]._equals(val)){
					tmpValue = DJIFollowMeMissionExecutionState.values()[i];
					break;
				}
			}
			
			return tmpValue;
		}
	}
	/**
	 * Its value is passed to the yaw mode lookup in startMissionExecution.
	 */
	public enum DJIFollowMeHeading{
		TowardFollowPosition(0),   //在飛往跟隨位置的途中
		ControlledByRemoteController(1); //無人機可在跟隨位置通過遙控器控制heading。
		
		private int value;
		
		DJIFollowMeHeading(int newValue){
			value = newValue;
		}
		
		public boolean _equals(int value){
			return this.value == value;
		}
		
		public int value(){
			return value;
		}
		
		public static DJIFollowMeHeading find (int val){
			// Unknown values fall back to TowardFollowPosition: find(7) matches nothing, while
			// find(1) returns ControlledByRemoteController.
			DJIFollowMeHeading tmpValue = TowardFollowPosition;
			
			for(int i = 0; i < DJIFollowMeHeading.values().length; i ++){
				if (DJIFollowMeHeading.values()[i]._equals(val)){
					tmpValue = DJIFollowMeHeading.values()[i];
					break;
				}
			}
			
			return tmpValue;
		}
	}
}
