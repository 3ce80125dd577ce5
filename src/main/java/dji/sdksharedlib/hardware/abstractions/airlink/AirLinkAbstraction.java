/*
 * Connects the air link's SDK keys to link requests and to the signal-quality push. initialize
 * registers with the EventBus and replays the latest signal-quality push, and destroy unregisters.
 * Each getter starts a request and leaves the reading to a callback class. The request is the
 * shared OSD configuration, DM368 or DM385 instance, or a fresh remote-controller request. Each
 * setter sends one DataSetter command, and that command's callback answers the caller. Settings
 * republishes encoder values in the units the SDK keys use.
 */
package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.LBAirLinkEncodeMode;
import dji.midware.data.model.P3.DataDm368GetGParams;
import dji.midware.data.model.P3.DataDm385GetParams;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataRemoteControllerGetParam;
import dji.midware.data.model.P3.DataSetter;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import de.greenrobot.event.EventBus;

/**
 * The Lightbridge air link. It publishes the video signal strength the link pushes; each getter
 * asks the link for a fresh copy of the state it reads (the OSD configuration, the video encoder's
 * parameters, the remote controller's parameters) and answers from it; each setter sends its
 * setting to the link (DataSetter).
 */
public class AirLinkAbstraction extends HardwareAbstraction {
    /** The last encoder settings the link accepted; each is published when it changes. */
    final Settings settings = new Settings();

    /**
     * Converts the link's raw encoder numbers into the SDK key types and publishes them through
     * the enclosing abstraction's updateValue, under that abstraction's own key path.
     */
    class Settings {
        /**
         * The mode is published as given, with no conversion.
         */
        void updateEncodeMode(LBAirLinkEncodeMode mode) {
            updateValue(mode, keyOf("EncodeMode"));
        }

        /** The dual encode's share, as the Float the SDK reads. */
        void updateFloatSetting(int tenths) {
            // Float division keeps the fraction: 35 tenths gives 3.5f, and 7 gives 0.7f.
            updateValue(Float.valueOf(tenths / 10f), keyOf("DualEncodeModePercent"));
        }

        /** The FPV bandwidth in steps of ten, as the percentage the SDK reads (step 4 is 40). */
        void updatePercentSetting(int step) {
            updateValue(Integer.valueOf(step * 10), keyOf("FPVVideoBandwidthPercent"));
        }
    }

    /**
     * Overrides the five-argument initialize, which takes a sub-component name and index.
     */
    @Override
    public void initialize(String componentName, int index, String subComponentName, Integer subIndex, ConnectionParams params) {
        // The base is initialised before this object subscribes to pushes or publishes any value.
        super.initialize(componentName, index, subComponentName, subIndex, params);
        // The check keeps a repeated initialize from registering this object twice with the
        // EventBus, which refuses a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Feeding the current push instance by hand publishes the last received quality at once,
        // instead of waiting for the next push. The isGetted guard skips it if no push has arrived
        // yet.
        onEventBackgroundThread(DataOsdGetPushSignalQuality.getInstance());
    }

    @Override
    public void destroy() {
        // Unregistering only when registered lets destroy run after a failed or missing initialize
        // without error. It also stops pushes before the base tears down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    @Override
    protected void registerComponents() {
        // getClass() passes the runtime class, so a subclass registers its own annotated methods,
        // while the key class stays AirLinkAbstraction.
        registerKeyClass(AirLinkAbstraction.class, getClass());
    }

    /** The downlink (video) signal quality, 0 to 100, as the link pushes it. */
    public void onEventBackgroundThread(DataOsdGetPushSignalQuality quality) {
        // Nothing is published until the push has actually carried data.
        if (quality.isGetted()) {
            updateValue(Integer.valueOf(quality.getDownSignalQuality()), keyOf("VideoSignalStrength"));
        }
    }

    @ControllerParamName(name = "Channel")
    public void getChannel(ResultCallback callback) {
        // Each call restarts the shared OSD configuration request, and ChannelCallback reads the
        // channel from its answer.
        DataOsdGetPushConfig.getInstance().start(new ChannelCallback(this, callback));
    }

    /** The hardware channel, which DJILBAirLink makes of the channel's index. */
    @ParamName(name = "Channel")
    public void setChannel(Integer channel, ResultCallback callback) {
        // The channel goes to the link unchanged, and AckCallback completes the caller when the
        // link answers.
        new DataSetter().set(DataSetter.SetType.CHANNEL, channel.intValue()).start(new AckCallback(this, callback));
    }

    @ControllerParamName(name = "FrequencyBandChannelRange")
    public void getFrequencyBandChannelRange(ResultCallback callback) {
        // A fresh request object is made per call, so concurrent calls do not share an answer.
        DataRemoteControllerGetParam param = new DataRemoteControllerGetParam();
        // The request and its parameter type are both handed to the callback, so it reads this
        // request's answer for the channel range.
        param.setParamType(DataRemoteControllerGetParam.ParamType.CHANNEL_RANGE).start(new ChannelRangeCallback(this, param, DataRemoteControllerGetParam.ParamType.CHANNEL_RANGE, callback));
    }

    @ParamName(name = "EncodeMode")
    public void setEncodeMode(LBAirLinkEncodeMode mode, ResultCallback callback) {
        // The mode goes out as its ordinal, so its protocol value is its position in
        // LBAirLinkEncodeMode. The callback also receives the requested mode.
        new DataSetter().set(DataSetter.SetType.ENCODE_MODE, mode.ordinal()).start(new EncodeModeCallback(this, callback, mode));
    }

    /** The dual encode's share, sent in tenths. */
    @ParamName(name = "DualEncodeModePercent")
    public void setDualEncodeModePercent(Float percent, ResultCallback callback) {
        // Example: 3.5f becomes (int) 35.0 = 35. The cast truncates, so 3.57f also sends 35. The
        // callback keeps the unscaled float.
        new DataSetter().set(DataSetter.SetType.DUAL_ENCODE_PERCENT, (int) (percent.floatValue() * 10)).start(new FloatSettingCallback(this, callback, percent.floatValue()));
    }

    @ParamName(name = "FPVVideoBandwidthPercent")
    public void setFpvBandwidthPercent(Integer percent, ResultCallback callback) {
        // The percentage is sent as given, and the callback keeps the same integer.
        new DataSetter().set(DataSetter.SetType.FPV_BANDWIDTH_PERCENT, percent.intValue()).start(new PercentSetCallback(this, callback, percent.intValue()));
    }

    /**
     * Channel selection mode, data rate and frequency band all restart the same shared OSD
     * configuration request, and each callback reads its own field.
     */
    @ControllerParamName(name = "ChannelSelectionMode")
    public void getChannelSelectionMode(ResultCallback callback) {
        DataOsdGetPushConfig.getInstance().start(new ChannelSelectionCallback(this, callback));
    }

    @ControllerParamName(name = "DataRate")
    public void getDataRate(ResultCallback callback) {
        DataOsdGetPushConfig.getInstance().start(new DataRateCallback(this, callback));
    }

    @ControllerParamName(name = "FrequencyBand")
    public void getFrequencyBand(ResultCallback callback) {
        DataOsdGetPushConfig.getInstance().start(new FrequencyBandCallback(this, callback));
    }

    /**
     * HDMI format, SDI format, PIP position, OSD units and the OSD right margin all come from the
     * shared DM368 parameter request.
     */
    @ControllerParamName(name = "HDMIOutputFormat")
    public void getHdmiOutputFormat(ResultCallback callback) {
        DataDm368GetGParams.getInstance().start(new HdmiFormatCallback(this, callback));
    }

    @ControllerParamName(name = "SDIOutputFormat")
    public void getSdiOutputFormat(ResultCallback callback) {
        DataDm368GetGParams.getInstance().start(new SdiFormatCallback(this, callback));
    }

    @ControllerParamName(name = "PIPPosition")
    public void getPipPosition(ResultCallback callback) {
        DataDm368GetGParams.getInstance().start(new PipPositionCallback(this, callback));
    }

    @ControllerParamName(name = "OSDUnits")
    public void getOsdUnits(ResultCallback callback) {
        DataDm368GetGParams.getInstance().start(new UnitCallback(this, callback));
    }

    @ControllerParamName(name = "OSDRightMargin")
    public void getOsdRightMargin(ResultCallback callback) {
        DataDm368GetGParams.getInstance().start(new OsdMarginRightCallback(this, callback));
    }

    @ControllerParamName(name = "TransmissionMode")
    public void getTransmissionMode(ResultCallback callback) {
        // The transmission mode is read from the DM385 parameters by FpvLatencyCallback.
        DataDm385GetParams.getInstance().start(new FpvLatencyCallback(this, callback));
    }

    @ControllerParamName(name = "SupportedFrequencyBands")
    public void getSupportedFrequencyBands(ResultCallback callback) {
        // A fresh remote-controller request is made per call, as for the channel range.
        DataRemoteControllerGetParam param = new DataRemoteControllerGetParam();
        // The request goes to the callback so it reads this request's list of bands.
        param.setParamType(DataRemoteControllerGetParam.ParamType.SUPPORTED_FREQUENCY_BAND).start(new SupportedBandsCallback(this, param, callback));
    }
}
