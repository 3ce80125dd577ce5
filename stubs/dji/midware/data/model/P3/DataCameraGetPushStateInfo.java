/*
 * Serves the camera state push from one shared instance. Card state, recording and interval
 * shooting are derived from the simulated aircraft. Heat, sensor, storing, playback, gimbal and
 * tracking flags are always false, whereas the SDK class decodes them from pushed data.
 */
package dji.midware.data.model.P3;

import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft (simulated): the camera's state push: its type (per model: the camera each model flies, FC330X for the Phantom 4 and the rest, an X3 on a handheld, unless another is set), mode, SD card (sizes in MB), shooting and recording.

public class DataCameraGetPushStateInfo extends dji.midware.data.model.base.DataBase {
    public enum CameraType {
        DJICameraTypeFC220, DJICameraTypeFC220S, OTHER, DJICameraTypeFC550, DJICameraTypeFC6520, DJICameraTypeFC550Raw, DJICameraTypeFC6510, DJICameraTypeGD600, DJICameraTypeFC6310, DJICameraTypeFC350, DJICameraTypeCV600, DJICameraTypeFC260, DJICameraTypeFC300S, DJICameraTypeFC300X, DJICameraTypeFC300XW, DJICameraTypeFC330X, DJICameraTypeTau640, DJICameraTypeTau336;
    }
    public enum RecordType {
        STOP, STARTING, START;
    }
    private static final DataCameraGetPushStateInfo INSTANCE = new DataCameraGetPushStateInfo();

    public static DataCameraGetPushStateInfo getInstance() {
        return INSTANCE;
    }

    public DataCameraGetPushStateInfo.CameraType getCameraType() {
        if (sim().camera != null) return sim().camera;
        if (sim().handheld != null) return CameraType.DJICameraTypeFC350;
        switch (sim().getModel()) {
            case Inspire_1: case M600: return CameraType.DJICameraTypeFC350;
            case Inspire_1_Pro: return CameraType.DJICameraTypeFC550;
            case Inspire_1_Raw: return CameraType.DJICameraTypeFC550Raw;
            case Inspire_2: return CameraType.DJICameraTypeFC6510;
            case MavicPro: return CameraType.DJICameraTypeFC220;
            case Phantom_3_Standard: return CameraType.DJICameraTypeFC260;
            case Phantom_3_Advanced: return CameraType.DJICameraTypeFC300S;
            case Phantom_3_4K: return CameraType.DJICameraTypeFC300XW;
            case Phantom_3_Professional: return CameraType.DJICameraTypeFC300X;
            default: return CameraType.DJICameraTypeFC330X;
        }
    }

    public DataCameraGetStateInfo.SDCardState getSDCardState() {
        return sim().sdFreeMb() <= 10 ? DataCameraGetStateInfo.SDCardState.Full : DataCameraGetStateInfo.SDCardState.Normal;
    }

    public boolean getSDCardInsertState() {
        return sim().isConnected();
    }

    public int getSDCardTotalSize() {
        return (int) sim().sdCapacityMb;
    }

    public int getSDCardFreeSize() {
        return (int) sim().sdFreeMb();
    }

    /**
     * Remaining shots and recording seconds are estimated as free MB divided by 4 and by 12. For
     * example, 1200 MB free gives 300 shots and 100 s.
     */
    public long getRemainedShots() {
        return sim().sdFreeMb() / 4;
    }

    public int getRemainedTime() {
        return (int) (sim().sdFreeMb() / 12);
    }

    public boolean getIsTimePhotoing() {
        return sim().intervalShotsLeft > 0;
    }

    public DataCameraGetStateInfo.PhotoState getPhotoState() {
        return sim().intervalShotsLeft > 0 ? DataCameraGetStateInfo.PhotoState.Multiple : DataCameraGetStateInfo.PhotoState.None;
    }

    public DataCameraGetPushStateInfo.RecordType getRecordState() {
        return sim().recording ? RecordType.START : RecordType.STOP;
    }

    public boolean getHotState() {
        return false;
    }

    public boolean getSensorState() {
        return false;
    }

    public int getVideoRecordTime() {
        SimAircraft a = sim();
        return a.recording ? (int) ((a.timeMs - a.recordStartMs) / 1000) : 0;
    }

    public boolean getIsStoring() {
        return false;
    }

    public DataCameraGetMode.MODE getMode() {
        return DataCameraGetMode.MODE.find(sim().cameraMode);
    }

    public int getVerstion() {
        return 4;
    }

    public DataCameraGetPushStateInfo.CameraProtocolType getCameraProtocolType() {
        return sim().isInspire() ? CameraProtocolType.OTHER : CameraProtocolType.FC330XTureColor;
    }

    public enum CameraProtocolType {
        OTHER, FC330XTureColor;
    }
    public boolean getFastPlayBackEnabled() {
        return false;
    }

    public int getFastPlayBackTime() {
        return 0;
    }

    public boolean getIsGimbalBusy() {
        return false;
    }

    public boolean beInTrackingMode() {
        return false;
    }
}
