package dji.sdk.camera;

import dji.common.camera.DJICameraSettingsDef;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.midware.connection.DeviceConnection.ConnectionEvent;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo.CameraType;

import java.util.ArrayList;

public class DJICameraParameters {
	ArrayList<DJICameraParametersListener> mDJICameraParametersListeners =
			new ArrayList<>();

	/**
	 * Modes the current camera offers, chosen from the pushed camera type and connection event.
	 * The constructor computes them once, and listeners hear only of changes.
	 */
	class CameraModeRange {
		public DJICameraSettingsDef.CameraMode[] mRangeList;

		public CameraModeRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraMode[] newRangeList = null;
			ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
			DataCameraGetPushStateInfo instance = DataCameraGetPushStateInfo.getInstance();
			// Unlike the other ranges, this one does not check isConnected. A null camera type
			// makes this switch throw NullPointerException.
			switch (instance.getCameraType()) {
			case DJICameraTypeFC550:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.Playback};
				break;
			case DJICameraTypeFC300X:
			case DJICameraTypeFC330X:
			case DJICameraTypeFC300XW:
			case DJICameraTypeFC550Raw:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.Playback,
								DJICameraSettingsDef.CameraMode.MediaDownload};
				break;
			case DJICameraTypeFC350:
			case DJICameraTypeCV600:
				// On OSMO these cameras offer no playback mode
				if (connectionEvent == ConnectionEvent.OSMO) {
					newRangeList =
							new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
									DJICameraSettingsDef.CameraMode.RecordVideo,
									DJICameraSettingsDef.CameraMode.MediaDownload};
				} else {
					newRangeList =
							new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
									DJICameraSettingsDef.CameraMode.RecordVideo,
									DJICameraSettingsDef.CameraMode.Playback,
									DJICameraSettingsDef.CameraMode.MediaDownload};
				}
				break;
			case DJICameraTypeFC300S:
			case DJICameraTypeFC260:
			case DJICameraTypeTau640:
			case DJICameraTypeTau336:
			case DJICameraTypeFC220:
			case DJICameraTypeFC220S:
			case DJICameraTypeFC6310:
			case DJICameraTypeGD600:
				newRangeList =
						new DJICameraSettingsDef.CameraMode[]{DJICameraSettingsDef.CameraMode.ShootPhoto,
								DJICameraSettingsDef.CameraMode.RecordVideo,
								DJICameraSettingsDef.CameraMode.MediaDownload};
				break;
			case DJICameraTypeFC6510:
			case DJICameraTypeFC6520:
				newRangeList = new DJICameraSettingsDef.CameraMode[]{
						DJICameraSettingsDef.CameraMode.ShootPhoto,
						DJICameraSettingsDef.CameraMode.RecordVideo,
						DJICameraSettingsDef.CameraMode.MediaDownload,
						DJICameraSettingsDef.CameraMode.Broadcast};
				break;
			// Camera types not listed leave the range null.
			default:
				break;
			}
			// Listeners hear of a change only when isEqualsArray reports a difference. On the
			// first call from the constructor, mRangeList is still null.
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					// The task reads mRangeList when it runs, not when posted, so if another
					// change lands first, listeners get the newer range, and get it once per
					// posted task.
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraModeChanged(mRangeList);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Exposure modes the connected camera offers. The range is null while no device is connected.
	 */
	class CameraExposureModeRange {
		public DJICameraSettingsDef.CameraExposureMode[] mRangeList;

		public CameraExposureModeRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraExposureMode[] newRangeList = null;
			// When disconnected the range stays null, so a previously set range is replaced by
			// null and listeners are told.
			if (DeviceConnection.getInstance().isConnected()) {
				DataCameraGetPushStateInfo.CameraType cameraType =
						DataCameraGetPushStateInfo.getInstance().getCameraType();
				// FC550Raw, FC350 and CV600 match here first, so they get three modes without
				// AperturePriority.
				if ((cameraType == CameraType.DJICameraTypeFC550Raw) || (cameraType == CameraType.DJICameraTypeFC350) || (cameraType == CameraType.DJICameraTypeCV600)) {
					newRangeList =
							new DJICameraSettingsDef.CameraExposureMode[]{DJICameraSettingsDef.CameraExposureMode.Manual,
									DJICameraSettingsDef.CameraExposureMode.Program,
									DJICameraSettingsDef.CameraExposureMode.ShutterPriority};
				} else if ((cameraType == DataCameraGetPushStateInfo.CameraType.DJICameraTypeFC550Raw) ||
						(cameraType == CameraType.DJICameraTypeFC550) || (cameraType == CameraType.DJICameraTypeGD600) || (cameraType == CameraType.DJICameraTypeFC6310) || (cameraType == CameraType.DJICameraTypeFC6510) || (
						cameraType == CameraType.DJICameraTypeFC6520)) {
					newRangeList = new DJICameraSettingsDef.CameraExposureMode[]{
							DJICameraSettingsDef.CameraExposureMode.Manual,
							DJICameraSettingsDef.CameraExposureMode.Program,
							DJICameraSettingsDef.CameraExposureMode.ShutterPriority,
							DJICameraSettingsDef.CameraExposureMode.AperturePriority};
				} else {
					newRangeList = new DJICameraSettingsDef.CameraExposureMode[]{
							DJICameraSettingsDef.CameraExposureMode.Manual,
							DJICameraSettingsDef.CameraExposureMode.Program,
							DJICameraSettingsDef.CameraExposureMode.ShutterPriority};
				}
			}
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraExposureModeChanged(mRangeList);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Exposure compensation steps the connected camera offers. The range is null when disconnected
	 * or when the connection event is Unknown and the camera is not GD600.
	 */
	class CameraExposureCompensationRange {
		public DJICameraSettingsDef.CameraExposureCompensation[] mRangeList;
		/**
		 * The full 19 steps, N_3_0 through P_3_0, used for every connected camera except GD600,
		 * FC220S on FoldingDrone, and an Unknown connection event.
		 */
		private DJICameraSettingsDef.CameraExposureCompensation defaultList[] =
				new DJICameraSettingsDef.CameraExposureCompensation[]{
						DJICameraSettingsDef.CameraExposureCompensation.N_3_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_2_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
						DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_1_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_0,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_3,
						DJICameraSettingsDef.CameraExposureCompensation.P_2_7,
						DJICameraSettingsDef.CameraExposureCompensation.P_3_0};

		public CameraExposureCompensationRange() {
			updateValue();
		}

		private void updateValue() {
			DJICameraSettingsDef.CameraExposureCompensation[] newRangeList = null;
			if (DeviceConnection.getInstance().isConnected()) {
				ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
				DataCameraGetPushStateInfo.CameraType cameraType =
						DataCameraGetPushStateInfo.getInstance().getCameraType();
				// GD600 is checked before the connection event, so it always gets its 15 steps,
				// N_2_3 through P_2_3, even when the event is Unknown.
				if (cameraType == CameraType.DJICameraTypeGD600) {
					newRangeList = new DJICameraSettingsDef.CameraExposureCompensation[]{
							DJICameraSettingsDef.CameraExposureCompensation.N_2_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_2_0,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_7,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
							DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
							DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_3,
							DJICameraSettingsDef.CameraExposureCompensation.P_1_7,
							DJICameraSettingsDef.CameraExposureCompensation.P_2_0,
							DJICameraSettingsDef.CameraExposureCompensation.P_2_3};
				} else {
					// A null connection event makes this switch throw NullPointerException.
					switch (connectionEvent) {
					case FoldingDrone:
						if (cameraType == CameraType.DJICameraTypeFC220S) {
							// FC220S on FoldingDrone is limited to 7 steps, N_1_0 through P_1_0.
							newRangeList = new DJICameraSettingsDef.CameraExposureCompensation[]{
									DJICameraSettingsDef.CameraExposureCompensation.N_1_0,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_7,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_3,
									DJICameraSettingsDef.CameraExposureCompensation.N_0_0,
									DJICameraSettingsDef.CameraExposureCompensation.P_0_3,
									DJICameraSettingsDef.CameraExposureCompensation.P_0_7,
									DJICameraSettingsDef.CameraExposureCompensation.P_1_0};
						} else {
							// Listeners receive defaultList itself, not a copy, so changing an
							// element in a callback also changes the range handed out by every
							// later update.
							newRangeList = defaultList;
						}
						break;
					case Unknown:
						// Unknown leaves the range null, and listeners may then be notified with
						// null.
						break;
					default:
						newRangeList = defaultList;
						break;
					}
				}
			}
			if (!isEqualsArray(newRangeList, mRangeList)) {
				mRangeList = newRangeList;
				if ((mDJICameraParametersListeners != null) && (mDJICameraParametersListeners.size() > 0)) {
					CallbackDispatcher.post(new Runnable() {
						public void run() {
							for (DJICameraParametersListener listener : mDJICameraParametersListeners) {
								listener.onCameraExposureCompensationChanged(mRangeList);
							}
						}
					});
				}
			}
		}
	}
}
