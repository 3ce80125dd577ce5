/*
 * Bridges the SDK's active-track and obstacle-avoidance settings to aircraft requests and cached
 * values. Setters and getters send an ActiveTrackRequest, write firmware config keys through
 * SetParamsRequest or the ParamRegistry, or read back through the inherited managers. Each one
 * hands its outcome to a small callback object that holds this controller and the caller's
 * callback. The onEventBackgroundThread handlers turn pushed vision and tracking data into cache
 * values through report. The IsTracking flag from the track-status handler and the cached
 * ActiveTrackMode are read back from DJISDKCache to gate the circular-speed calls.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.error.DJIFlightControllerError;
import dji.common.flightcontroller.ActiveTrackMode;
import dji.common.flightcontroller.DJIVisionDetectionSector;
import dji.common.flightcontroller.DJIVisionLandingProtectionStatus;
import dji.common.flightcontroller.DJIVisionSectorWarning;
import dji.common.flightcontroller.DJIVisionSystemWarning;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.ActiveTrackRequest;
import dji.midware.data.model.P3.DataEyeGetPushAvoidanceParam;
import dji.midware.data.model.P3.DataEyeGetPushException;
import dji.midware.data.model.P3.DataEyeGetPushFlatCheck;
import dji.midware.data.model.P3.DataEyeGetPushFrontAvoidance;
import dji.midware.data.model.P3.DataEyeGetPushTrackStatus;
import dji.midware.data.model.P3.DataFlycGetPushAvoidParam;
import dji.midware.data.model.P3.SetParamsRequest;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction.Callback2;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import dji.sdksharedlib.param.ParamRegistry;

import java.util.ArrayList;
import java.util.List;

public class AvoidanceController extends ActiveTrackAbstraction
{
    /**
     * Firmware parameter keys. setCollisionAvoidanceEnabled writes this key, the next one and
     * GO_HOME_AVOID_ENABLE_KEY together in one request. MVO_FUNC_ENABLE_KEY backs the
     * vision-positioning setter and getter.
     */
    private static final String AVOID_OBSTACLE_ENABLE_KEY   = "g_config.avoid_obstacle_limit_cfg.avoid_obstacle_enable_0";
    private static final String USER_AVOID_ENABLE_KEY       = "g_config.avoid_obstacle_limit_cfg.user_avoid_enable_0";
    private static final String MVO_FUNC_ENABLE_KEY         = "g_config.mvo_cfg.mvo_func_en_0";
    private static final String GO_HOME_AVOID_ENABLE_KEY    = "g_config.go_home.avoid_enable_0";

    ParamInfo avoidObstacleInfo     = null;
    ParamInfo trackingInfo          = null;

    public AvoidanceController()
    {
        super();

        // These names match the ParamName and ControllerParamName annotations on the landing
        // accessors. The fields are final, so this constructor is the only place they can be set.
        this.landingProtectionKey = "LandingProtectionEnabled";
        this.preciseLandingKey = "PreciseLandingEnabled";
    }


    /**
     * Maps one observed distance in centimetres to a warning band, testing in order. A negative
     * distance gives Unknown and 7000 or more gives Invalid; after that, the closer the obstacle,
     * the higher the level. The bounds are inclusive: up to 200 gives Level4, 201 to 300 Level3,
     * 301 to 400 Level2, and 401 to 6999 Level1. For example, 350 fails the first four tests and
     * lands on Level2.
     */
    private DJIVisionSectorWarning sectorWarningFor(int distanceCM)
    {
        final int DISTANCE_OUT_OF_SCOPE = 7000;
        final int DIST_LEVEL_4_MAX = 200;
        final int DIST_LEVEL_3_MAX = 300;
        final int DIST_LEVEL_2_MAX = 400;

        return distanceCM < 0 ? DJIVisionSectorWarning.Unknown
            : distanceCM >= DISTANCE_OUT_OF_SCOPE ? DJIVisionSectorWarning.Invalid
            : distanceCM <= DIST_LEVEL_4_MAX ? DJIVisionSectorWarning.Level4
            : distanceCM <= DIST_LEVEL_3_MAX ? DJIVisionSectorWarning.Level3
            : distanceCM <= DIST_LEVEL_2_MAX ? DJIVisionSectorWarning.Level2
            : DJIVisionSectorWarning.Level1;
    }


    /**
     * Reads the last cached ActiveTrackMode without asking the aircraft. A missing entry or null
     * data yields UNKNOWN, which makes both circular-speed calls fail as unsupported. The cast
     * assumes the cached data is an ActiveTrackMode.
     */
    private ActiveTrackMode getTrackMode() {
        ParamValue paramVal = DJISDKCache.getInstance()
            .getAvailableValue(SdkKeys.createKey("ActiveTrackMode"));
        return (paramVal != null && paramVal.getData() != null)
            ? (ActiveTrackMode)paramVal.getData() : ActiveTrackMode.UNKNOWN;
    }


    /**
     * Converts a protocol mode to the SDK mode, and any protocol mode without a case becomes
     * UNKNOWN. A null argument throws NullPointerException from the switch.
     */
    protected ActiveTrackMode toTrackMode(TrackModeRequest.TrackMode requestMode)
    {
        ActiveTrackMode trackMode;

        switch(requestMode) {
            case HEADLESS_FOLLOW:
                trackMode = ActiveTrackMode.TRACE;
                break;
            case WATCH_TARGET:
                trackMode = ActiveTrackMode.SPOTLIGHT;
                break;
            case FIXED_ANGLE:
                trackMode = ActiveTrackMode.PROFILE;
                break;
            default:
                trackMode = ActiveTrackMode.UNKNOWN;
                break;
        }

        return trackMode;
    }


    /**
     * Reverses toTrackMode for the three known modes. Unmatched modes, UNKNOWN included, fall back
     * to HEADLESS_FOLLOW instead of failing. So UNKNOWN does not survive a round trip: it comes
     * back as TRACE.
     */
    protected TrackModeRequest.TrackMode toProtocolMode(final ActiveTrackMode trackMode)
    {
        TrackModeRequest.TrackMode requestMode;

        switch(trackMode) {
            case TRACE:
                requestMode = TrackModeRequest.TrackMode.HEADLESS_FOLLOW;
                break;
            case SPOTLIGHT:
                requestMode = TrackModeRequest.TrackMode.WATCH_TARGET;
                break;
            case PROFILE:
                requestMode = TrackModeRequest.TrackMode.FIXED_ANGLE;
                break;
            default:
                requestMode = TrackModeRequest.TrackMode.HEADLESS_FOLLOW;
                break;
        }

        return requestMode;
    }


    @Override
    public void setActiveTrackMode(final ActiveTrackMode trackMode, final Callback2 callback)
    {
        // Only TRACE passes this check, so toProtocolMode below always yields HEADLESS_FOLLOW.
        // getActiveTrackMode sends the same TRACK_MODE command with setQuery(true) to read the
        // mode back.
        if (trackMode != ActiveTrackMode.TRACE) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_INVALID);  // Only TRACE is supported.
        } else {
            new ActiveTrackRequest().setQuery(false)
                .setCommand(ActiveTrackRequest.Command.TRACK_MODE)
                .setMode(toProtocolMode(trackMode)).start(new BaseCallback(this, callback));
        }
    }


    @Override
    public void getActiveTrackMode(final Callback2 callback)
    {
        // Sends the query form, and gives TrackModeQueryCallback a reference to this same request
        // object as well as the caller's callback.
        ActiveTrackRequest request = new ActiveTrackRequest().setQuery(true).setCommand(ActiveTrackRequest.Command.TRACK_MODE);
        request.start(new TrackModeQueryCallback(this, request, callback));
    }


    @Override
    public void setActiveTrackGpsAssistantEnabled(Boolean enable, Callback2 callback) {
        // Always fails with COMMON_UNSUPPORTED and sends nothing;
        // getActiveTrackGpsAssistantEnabled does the same.
        CallbackUtils.onFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }


    @Override
    public void setActiveTrackCircularSpeed(Float speed, Callback2 callback)
    {
        // Both gates come from the cache: the mode must be TRACE or PROFILE, and the IsTracking
        // flag from the track-status push must be true. For example, SPOTLIGHT, or TRACE while not
        // tracking, fails without sending anything.
        final ActiveTrackMode trackMode = getTrackMode();
        final boolean tracking_ready = isTracking();
        if ((trackMode != ActiveTrackMode.TRACE && trackMode != ActiveTrackMode.PROFILE)
            || !tracking_ready)
        {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.COMMON_UNSUPPORTED);
        } else {
            // speed is unboxed only on this branch, so a null speed throws NullPointerException
            // only when both gates pass.
            new ActiveTrackRequest().setQuery(false)
                .setCommand(ActiveTrackRequest.Command.TRACK_CIRCLE_Y)
                .setFloatValue(speed.floatValue()).start(new VoidResultCallback(this, callback));
        }
    }


    @Override
    public void setCollisionAvoidanceEnabled(boolean enabled, final Callback2 callback)
    {
        // The three avoidance keys pair by position with the values, all 1 to enable and all 0 to
        // disable, so the three settings always change together.
        if (enabled) {
            SetParamsRequest request = new SetParamsRequest();
            request.setKeys(AVOID_OBSTACLE_ENABLE_KEY, USER_AVOID_ENABLE_KEY, GO_HOME_AVOID_ENABLE_KEY);
            request.setValues(new Integer[]{1, 1, 1});
            request.start(new PlainAckCallback(this, callback));
        } else {
            SetParamsRequest request = new SetParamsRequest();
            request.setKeys(AVOID_OBSTACLE_ENABLE_KEY, USER_AVOID_ENABLE_KEY, GO_HOME_AVOID_ENABLE_KEY);
            request.setValues(new Integer[]{0, 0, 0});
            request.start(new ReportingAckCallback(this, callback));
        }
    }


    /**
     * Returns the cached IsTracking value, and false when nothing has been cached yet. The value
     * is published by the DataEyeGetPushTrackStatus handler at the end of this class.
     */
    protected boolean isTracking() {
        ParamValue paramVal = DJISDKCache.getInstance()
            .getAvailableValue(SdkKeys.createKey("IsTracking"));
        return (paramVal != null && paramVal.getData() != null)
            ? (boolean)paramVal.getData() : false;
    }


    @Override
    public void getActiveTrackCircularSpeed(Callback2 callback)
    {
        // Only TRACE is allowed here, unlike the setter, so in PROFILE mode the circular speed can
        // be set but not read back.
        if (getTrackMode() != ActiveTrackMode.TRACE) {
            CallbackUtils.onFailure(callback, DJIFlightControllerError.COMMON_UNSUPPORTED);
        } else {
            ActiveTrackRequest request = new ActiveTrackRequest().setQuery(true).setCommand(ActiveTrackRequest.Command.TRACK_CIRCLE_Y);
            request.start(new CircularSpeedCallback(this, request, callback));
        }
    }


    @Override
    public void setActiveTrackGestureModeEnabled(Boolean enabled, Callback2 callback)
    {
        // enabled is unboxed before sending, so null throws NullPointerException. No mode or
        // tracking check is made, unlike the circular-speed calls.
        new ActiveTrackRequest().setQuery(false)
            .setCommand(ActiveTrackRequest.Command.TRACK_INTELLIGENT)
            .setBooleanValue(enabled.booleanValue())
            .start(new AckResultCallback(this, callback));
    }


    @Override
    public void setVisionPositioningEnabled(boolean enabled, final Callback2 callback)
    {
        // Writes MVO_FUNC_ENABLE_KEY as 1 or 0; getVisionPositioningEnabled reads the same key
        // back through dataManager.
        if (enabled) {
            new SetParamsRequest().setParam(MVO_FUNC_ENABLE_KEY, 1).start(new ErrorMappingCallback(this, callback));
        } else {
            new SetParamsRequest().setParam(MVO_FUNC_ENABLE_KEY, 0).start(new BaseDjiErrorCallback(this, callback));
        }
    }


    @Override
    public void getActiveTrackGpsAssistantEnabled(Callback2 callback) {
        CallbackUtils.onFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }


    @ParamName(name = "ActiveAvoidanceEnabled")
    public void setActiveAvoidance(Boolean enabled, Callback2 callback)
    {
        // The registry name matches the annotation. A null Boolean throws NullPointerException
        // when it is unboxed for the ternary.
        ParamRegistry.getInstance().setParam("ActiveAvoidanceEnabled", enabled ? 1 : 0, new FailureCallback(this, callback));
    }


    @Override
    public void setRoofAvoidance(boolean enabled, Callback2 callback)
    {
        // Written through ParamRegistry, but getRoofAvoidance reads it back under the same name
        // through trackManager.fetchParam.
        ParamRegistry.getInstance().setParam("RoofAvoidance", enabled ? 1 : 0, new ErrorPassCallback(this, callback));
    }


    @Override
    public void getActiveTrackGestureModeEnabled(Callback2 callback)
    {
        // Query form of the TRACK_INTELLIGENT command that setActiveTrackGestureModeEnabled sends
        // as a write.
        ActiveTrackRequest request = new ActiveTrackRequest().setQuery(true).setCommand(ActiveTrackRequest.Command.TRACK_INTELLIGENT);
        request.start(new GestureModeCallback(this, request, callback));
    }


    @ParamName(name = "LandingProtectionEnabled")
    public void setLandingProtection(boolean enabled, final Callback2 callback)
    {
        // Stores 1 or 0 under the name that getLandingProtection fetches and landingProtectionKey
        // holds.
        ParamRegistry.getInstance().setParam("LandingProtectionEnabled", enabled ? 1 : 0, new LandingProtectionSetCallback(this, callback));
    }


    @Override
    public void getCollisionAvoidanceEnabled(Callback2 callback)
    {
        // Answers from the last pushed DataFlycGetPushAvoidParam snapshot, not a fresh aircraft
        // request. With a null callback nothing happens.
        if (callback != null) {
            CallbackUtils.onSuccess(callback, DataFlycGetPushAvoidParam.getInstance().isAvoidObstacleEnable());
        }
    }


    @ParamName(name = "PreciseLandingEnabled")
    public void setPreciseLanding(boolean enabled, final Callback2 callback)
    {
        ParamRegistry.getInstance().setParam("PreciseLandingEnabled", enabled ? 1 : 0, new PreciseLandingSetCallback(this, callback));
    }


    @Override
    public void getVisionPositioningEnabled(final Callback2 callback)
    {
        // Reads the key that setVisionPositioningEnabled writes. Unlike the landing getters, no
        // null-callback check is made.
        dataManager.readParam(MVO_FUNC_ENABLE_KEY, new ParamValueCallback(this, callback));
    }


    @Override
    public void getRoofAvoidance(final Callback2 callback)
    {
        trackManager.fetchParam("RoofAvoidance", new IntResultCallback(this, callback));
    }


    @ControllerParamName(name = "LandingProtectionEnabled")
    public void getLandingProtection(final Callback2 callback)
    {
        // The fetch is skipped entirely when there is no callback to receive it; the
        // precise-landing and active-avoidance getters follow the same pattern.
        if (callback != null) {
            ParamRegistry.getInstance().fetchParam("LandingProtectionEnabled", new LandingProtectionCallback(this, callback));
        }
    }


    @ControllerParamName(name = "PreciseLandingEnabled")
    public void getPreciseLanding(final Callback2 callback)
    {
        if (callback != null) {
            ParamRegistry.getInstance().fetchParam("PreciseLandingEnabled", new PreciseLandingCallback(this, callback));
        }
    }


    @ControllerParamName(name = "ActiveAvoidanceEnabled")
    public void getActiveAvoidanceState(Callback2 callback)
    {
        if (callback != null) {
            ParamRegistry.getInstance().fetchParam("ActiveAvoidanceEnabled", new ActiveAvoidanceCallback(this, callback));
        }
    }


    /**
     * Registry names for the two landing settings, assigned once in the constructor.
     */
    private final String landingProtectionKey;
    private final String preciseLandingKey;


    /**
     * Publishes three values from one avoidance push: the braking state, a sensor-working flag and
     * the front alert level. The sensor flag is true only when both the visual sensor and front
     * avoidance report working. The alert level is converted with DJIVisionSystemWarning.find.
     */
    public void onEventBackgroundThread(DataEyeGetPushAvoidanceParam updatedParams)
    {
        report(updatedParams.isBraking(), callbackFor("IsBraking"));
        report(updatedParams.isVisualSensorWorking() && updatedParams.isAvoidFrontWork(),
            callbackFor("IsSensorWorking"));
        report(DJIVisionSystemWarning.find(updatedParams.getAvoidFrontAlertLevel()), callbackFor("VisionSystemWarning"));
    }


    public void onEventBackgroundThread(DataEyeGetPushException updatedParams)
    {
        // Only the precise-landing flag is taken from the exception push.
        report(updatedParams.isInPreciseLanding(), callbackFor("PreciseLandingState"));
    }


    public void onEventBackgroundThread(DataEyeGetPushFlatCheck updatedParams)
    {
        // The flat-check status is converted through its numeric value into a
        // DJIVisionLandingProtectionStatus.
        report(DJIVisionLandingProtectionStatus.find(updatedParams.getFlatStatus().value()), callbackFor("LandingProtectionState"));
    }


    public void onEventBackgroundThread(DataEyeGetPushFrontAvoidance updatedParams)
    {
        // The constructor argument only sets the list's capacity; the list itself starts empty.
        List sectors = new ArrayList<DJIVisionDetectionSector>(updatedParams.getObserveCount());
        int[] distances = updatedParams.getObserveValues();

        // Observed distances are in centimetres; sectors take metres.
        for (int i = 0; i < Math.max(sectors.size(), distances.length); ++i) {
            if (i >= sectors.size())
            {
                // Each distance becomes one sector. For example, 250 cm gives Level3 at 2.5 m, and
                // -1 gives Unknown at -0.01 m.
                sectors.add(new DJIVisionDetectionSector(sectorWarningFor(distances[i]), distances[i] / 100.0f));
                continue;
            }

            if (i >= distances.length)
            {
                sectors.remove(i);
                --i;
                break;
            }

            if (sectors.get(i) == null)
            {
                sectors.set(i,  new DJIVisionDetectionSector(sectorWarningFor(distances[i]), distances[i] / 100.0f));
                break;
            }

            ((DJIVisionDetectionSector)sectors.get(i)).setWarningLevel(sectorWarningFor(distances[i]));
            ((DJIVisionDetectionSector)sectors.get(i)).setObstacleDistanceInMeters(distances[i] / 100.0f);
        }

        // Publishes the sectors as an array, in the same order as the observed values.
        report((DJIVisionDetectionSector[])sectors.toArray(new DJIVisionDetectionSector[sectors.size()]),
            callbackFor("DetectionSectors"));
    }


    public void onEventBackgroundThread(DataEyeGetPushTrackStatus updatedParams)
    {
        // IsTracking is true for the TRACKING and NORMAL rect modes and false for any other. This
        // is the flag isTracking reads to gate setActiveTrackCircularSpeed.
        report(updatedParams.getRectMode() == DataEyeGetPushTrackStatus.TrackMode.TRACKING
            || updatedParams.getRectMode() == DataEyeGetPushTrackStatus.TrackMode.NORMAL,
            SdkKeys.createKey("IsTracking"));
    }
}
