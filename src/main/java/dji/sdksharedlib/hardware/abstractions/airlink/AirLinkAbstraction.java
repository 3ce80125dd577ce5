package dji.sdksharedlib.hardware.abstractions.airlink;

import dji.common.LBAirLinkEncodeMode;
import dji.midware.data.model.P3.DataDm368GetGParams;
import dji.midware.data.model.P3.DataDm385GetParams;
import dji.midware.data.model.P3.DataOsdGetPushConfig;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataRemoteControllerGetParam;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import de.greenrobot.event.EventBus;

/**
 * The Lightbridge air link. It publishes the video signal strength the link pushes; each getter
 * asks the link for a fresh copy of the state it reads (the OSD configuration, the video encoder's
 * parameters, the remote controller's parameters) and answers from it.
 */
public class AirLinkAbstraction extends HardwareAbstraction {
    /** The last encoder settings the link accepted; each is published when it changes. */
    final Settings settings = new Settings();

    class Settings {
        void updateEncodeMode(LBAirLinkEncodeMode mode) {
            updateValue(mode, keyOf("EncodeMode"));
        }

        void updateFloatSetting(int tenths) {
            updateValue(Integer.valueOf(tenths), keyOf("DualEncodeModePercent"));
        }

        void updatePercentSetting(int percent) {
            updateValue(Integer.valueOf(percent), keyOf("FPVVideoBandwidthPercent"));
        }
    }

    @Override
    public void initialize(String componentName, int index, String subComponentName, Integer subIndex, ConnectionParams params) {
        super.initialize(componentName, index, subComponentName, subIndex, params);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onEventBackgroundThread(DataOsdGetPushSignalQuality.getInstance());
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    @Override
    protected void registerComponents() {
        registerKeyClass(AirLinkAbstraction.class, getClass());
    }

    /** The downlink (video) signal quality, 0 to 100, as the link pushes it. */
    public void onEventBackgroundThread(DataOsdGetPushSignalQuality quality) {
        if (quality.isGetted()) {
            updateValue(Integer.valueOf(quality.getDownSignalQuality()), keyOf("VideoSignalStrength"));
        }
    }

    @ControllerParamName(name = "Channel")
    public void getChannel(ResultCallback callback) {
        DataOsdGetPushConfig.getInstance().start(new ChannelCallback(this, callback));
    }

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
        DataDm385GetParams.getInstance().start(new FpvLatencyCallback(this, callback));
    }

    @ControllerParamName(name = "SupportedFrequencyBands")
    public void getSupportedFrequencyBands(ResultCallback callback) {
        DataRemoteControllerGetParam param = new DataRemoteControllerGetParam();
        param.setParamType(DataRemoteControllerGetParam.ParamType.SUPPORTED_FREQUENCY_BAND).start(new SupportedBandsCallback(this, param, callback));
    }
}
