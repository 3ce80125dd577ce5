/*
 * Exposes a video-link component's settings as asynchronous get and set calls over the shared SDK
 * key cache, and turns pushed link telemetry into listener callbacks. The constructor subscribes
 * the object to the default EventBus. For the Inspire2 and P4P connection events it also registers
 * for config changes of the frequency band and the channel range. Pushed messages then reach the
 * onEventBackgroundThread overloads, which build result objects and call whichever listeners are
 * set. Each listener setter replays the latest pushed message so a new listener gets a value at
 * once. Channel get, set and sweep results are translated between zero-based indexes and hardware
 * channel numbers using currentRange, which getFrequencyBandChannelRange or onValueChange must
 * fill first on those two connection events. Destroy undoes the registrations and drops the
 * listeners.
 */
package dji.sdk.airlink;

import dji.common.LBAirLinkEncodeMode;
import dji.common.LBAirLinkPIPPosition;
import dji.common.LBAirLinkSecondaryVideoFormat;
import dji.common.VideoDataChannel;
import dji.common.airlink.AirLinkUtils;
import dji.common.airlink.ChannelInterference;
import dji.common.airlink.ChannelSelectionMode;
import dji.common.airlink.DJISignalInformation;
import dji.common.airlink.FrequencyBandChannelRange;
import dji.common.airlink.LBAirLinkDataRate;
import dji.common.airlink.LBAirLinkFPVVideoQualityLatency;
import dji.common.airlink.LBAirLinkFrequencyBand;
import dji.common.airlink.LBAirLinkPIPDisplay;
import dji.common.airlink.LBAirLinkSecondaryVideoOutputPort;
import dji.common.airlink.LBAirLinkUnit;
import dji.common.airlink.SignalQualityUpdatedCallback;
import dji.common.error.DJIAirLinkError;
import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.log.DJILogHelper;
import dji.midware.callbacks.Callback2;
import dji.midware.connection.DeviceConnection;
import dji.midware.connection.DeviceConnection.ConnectionEvent;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.config.P3.ProductType;
import dji.midware.data.manager.P3.ProductManager;
import dji.midware.data.model.P3.DataOsdGetPushSignalQuality;
import dji.midware.data.model.P3.DataOsdGetPushSweepFrequency;
import dji.midware.data.model.P3.DataRcGetPushParams;
import dji.midware.data.model.P3.DataSetter;
import dji.midware.data.model.P3.DataSetter.SetType;
import dji.midware.media.DJIVideoDataRecver;
import dji.midware.media.DJIVideoDataRecver.VideoDataListener;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.DJISDKCacheKey.StatusBuilder;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Subclasses supply isLightbridge2 and isSecondaryVideoOutputSupported; the latter gates
 * setDJIOnReceivedVideoCallback. Implementing ValueChangeListener lets SdkConfigUtil deliver
 * frequency-band and channel-range changes to onValueChange once the constructor has registered
 * the object.
 */
public abstract class DJILBAirLink extends DJIBaseComponent implements ValueChangeListener {
    /**
     * Hardware channel numbers for index 7 and index 0 on connections other than Inspire2 and P4P.
     * setChannel adds 12 to the index, and getChannel subtracts 12 and clamps results outside
     * 12..19 into 0..7. The sweep fallback reads the same slots 12..19.
     */
    private static final int CHANNEL_OFFSET_2Dot4G_END = 19;
    private static final int CHANNEL_OFFSET_2Dot4G_START = 12;
    /**
     * The sweep handler's fallback path builds exactly 8 entries, the same figure as
     * SUPPORTED_CHANNEL_COUNT_2Dot4G.
     */
    private static final int SUPPORTED_CHANNEL_COUNT_2Dot4G = 8;
    private static final int SUPPORTED_CHANNEL_COUNT_5Dot8G = 29;
    private static final String TAG = "DJILBAirLink";
    /**
     * Set through setDJILBAirLinkFPVBandwidthPercentChangedCallback, read on every
     * DataRcGetPushParams push, and cleared by Destroy.
     */
    private DJILBAirLinkFPVBandwidthPercentChangedCallback FPVBandwidthPercentChangedCallback;
    /**
     * Written only in onValueChange. The sweep handler uses the range-based layout only when both
     * this and currentRange are non-null.
     */
    private LBAirLinkFrequencyBand currentFrequencyBand;
    /**
     * Raw hardware channel range, with both ends inclusive (count is end minus start plus one). It
     * is written by the getFrequencyBandChannelRange result and, under the object lock, by
     * onValueChange. setChannel, getChannel and the sweep handler read it.
     */
    FrequencyBandChannelRange currentRange;
    /**
     * Read by videoDataListener on each frame, so swapping this field redirects frames without
     * re-registering the listener.
     */
    DJIOnReceivedVideoCallback onVideoReceivedCallback;
    /**
     * Receives both sweep layouts, so array length and channel numbering depend on whether
     * currentFrequencyBand and currentRange were known when the push arrived.
     */
    private DJILBAirLinkUpdatedAllChannelInterferenceCallback updatedAllChannelInterferenceCallback;
    private DJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback updatedLightbridgeModuleSignalInformationCallback;
    private DJILBAirLinkUpdatedRemoteControllerSignalInformationCallback updatedRemoteControllerSignalInformationCallback;
    /**
     * Created lazily, once, and then reused. Non-null means it was handed to DJIVideoDataRecver,
     * which is why Destroy checks it before detaching.
     */
    private VideoDataListener videoDataListener;
    /**
     * Read at event time by videoSignalStrengthChangeListener, so replacing it needs no new cache
     * registration.
     */
    SignalQualityUpdatedCallback videoSignalStrengthChangeCallback;
    /**
     * Non-null exactly while the cache listener registered by setVideoSignalStrengthChangeCallback
     * is active. Destroy stops it and resets it so a later call registers again.
     */
    private ValueChangeListener videoSignalStrengthChangeListener;

    /**
     * Receives the pushed bandwidth value multiplied by 0.1.
     */
    public interface DJILBAirLinkFPVBandwidthPercentChangedCallback {
        void onResult(float f);
    }

    /**
     * Entries are numbered from 0 regardless of which hardware slots they were read from.
     */
    public interface DJILBAirLinkUpdatedAllChannelInterferenceCallback {
        void onResult(ChannelInterference[] channelInterferenceArr);
    }

    public interface DJILBAirLinkUpdatedAllChannelSignalStrengthsCallback {
        void onResult(ChannelInterference[] channelInterferenceArr);
    }

    /**
     * Gets the downlink list, with one entry, or two when the pushed record is longer than 2
     * bytes.
     */
    public interface DJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback {
        void onResult(ArrayList<DJISignalInformation> arrayList);
    }

    /**
     * Gets the uplink list, which the signal-quality handler always fills with two entries.
     */
    public interface DJILBAirLinkUpdatedRemoteControllerSignalInformationCallback {
        void onResult(ArrayList<DJISignalInformation> arrayList);
    }

    /**
     * The listener forwards only frames with non-null data and a positive length.
     */
    public interface DJIOnReceivedVideoCallback {
        void onResult(byte[] bArr, int i);
    }

    public abstract boolean isLightbridge2();

    /**
     * When this is false, setDJIOnReceivedVideoCallback does nothing unless the product model is
     * Matrice_100.
     */
    public abstract boolean isSecondaryVideoOutputSupported();

    /**
     * EventBus throws if the same subscriber is registered twice, hence the isRegistered guard.
     * The subscription is what routes the pushed message types to the onEventBackgroundThread
     * overloads.
     */
    public DJILBAirLink() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only on these two connection events are config changes for the band and the range wired
        // to onValueChange. On other events, currentRange is filled only by the
        // getFrequencyBandChannelRange callback, and currentFrequencyBand is not filled at all.
        ConnectionEvent event = DeviceConnection.getInstance().getCurrentEvent();
        if (event == ConnectionEvent.Inspire2 || event == ConnectionEvent.P4P) {
            SdkConfigUtil.register(this, "FrequencyBand", "FrequencyBandChannelRange");
        }
    }

    /**
     * Undoes the constructor and every listener setter. After it runs, pushed messages no longer
     * reach this object, and replays can only reach callbacks set after this point.
     */
    public void Destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.updatedRemoteControllerSignalInformationCallback = null;
        this.updatedLightbridgeModuleSignalInformationCallback = null;
        this.FPVBandwidthPercentChangedCallback = null;
        this.videoSignalStrengthChangeCallback = null;
        this.onVideoReceivedCallback = null;
        // Stopping the cache listener before dropping the reference keeps it from outliving this
        // object. Nulling it lets a later setVideoSignalStrengthChangeCallback register a fresh
        // one.
        if (this.videoSignalStrengthChangeListener != null) {
            DJISDKCache.getInstance().stopListening(this.videoSignalStrengthChangeListener);
            this.videoSignalStrengthChangeListener = null;
        }
        // Turns off raw video delivery in the shared receiver and detaches the listener there too.
        // Nulling the field alone would leave the receiver calling into this object.
        if (this.videoDataListener != null) {
            DJIVideoDataRecver.getInstance().setNeedRawVideoData(false);
            DJIVideoDataRecver.getInstance().setVideoDataListener(true, null);
            this.videoDataListener = null;
        }
        // Releases the config registration made in the constructor; the constructor may not have
        // made one.
        SdkConfigUtil.unregister(this);
    }

    /**
     * Passing null only clears the listener. A non-null listener triggers an immediate replay of
     * the singleton's last signal-quality message on the caller's thread, so it may fire before
     * this method returns.
     */
    public void setLBAirLinkUpdatedRemoteControllerSignalInformationCallback(DJILBAirLinkUpdatedRemoteControllerSignalInformationCallback callback) {
        this.updatedRemoteControllerSignalInformationCallback = callback;
        if (this.updatedRemoteControllerSignalInformationCallback != null) {
            onEventBackgroundThread(DataOsdGetPushSignalQuality.getInstance());
        }
    }

    /**
     * Shares the signal-quality replay with the remote-controller setter. The replay reaches this
     * listener only if that message carries downlink data, because only one list is filled per
     * message.
     */
    public void setDJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback(DJILBAirLinkUpdatedLightbridgeModuleSignalInformationCallback callback) {
        this.updatedLightbridgeModuleSignalInformationCallback = callback;
        if (this.updatedLightbridgeModuleSignalInformationCallback != null) {
            onEventBackgroundThread(DataOsdGetPushSignalQuality.getInstance());
        }
    }

    /**
     * Replays the last DataRcGetPushParams on the caller's thread so the new listener gets the
     * current bandwidth at once.
     */
    public void setDJILBAirLinkFPVBandwidthPercentChangedCallback(DJILBAirLinkFPVBandwidthPercentChangedCallback callback) {
        this.FPVBandwidthPercentChangedCallback = callback;
        if (this.FPVBandwidthPercentChangedCallback != null) {
            onEventBackgroundThread(DataRcGetPushParams.getInstance());
        }
    }

    /**
     * The replayed sweep uses whichever layout currentFrequencyBand and currentRange select at
     * this moment, so the first array may differ in length from later ones if the range arrives
     * afterwards.
     */
    public void setDJILBAirLinkUpdatedAllChannelInterferenceCallback(DJILBAirLinkUpdatedAllChannelInterferenceCallback callback) {
        this.updatedAllChannelInterferenceCallback = callback;
        if (this.updatedAllChannelInterferenceCallback != null) {
            onEventBackgroundThread(DataOsdGetPushSweepFrequency.getInstance());
        }
    }

    /**
     * EventBus calls this on a background thread for each pushed signal-quality message, and the
     * setters above call it directly. Each message carries either uplink or downlink data, chosen
     * by isGetRcQuality, so exactly one of the two local lists is filled.
     */
    public void onEventBackgroundThread(DataOsdGetPushSignalQuality instance) {
        // Building the lists is skipped entirely when neither listener is set.
        if (this.updatedRemoteControllerSignalInformationCallback != null || this.updatedLightbridgeModuleSignalInformationCallback != null) {
            ArrayList<DJISignalInformation> signalInfoList = new ArrayList();
            ArrayList<DJISignalInformation> rcSignalInfoList = new ArrayList();
            // Downlink message. Both entries carry the same overall down quality run through
            // AirLinkUtils.transformRadioSignal, and differ only in the per-aerial value: aerial 1
            // always, aerial 2 only when the raw record has more than 2 bytes.
            if (!instance.isGetRcQuality()) {
                DJILogHelper.getInstance().LOGD(TAG, "Source1Only Airlink: " + instance.getDownSignalQuality(), true, true);
                signalInfoList.add(new DJISignalInformation(AirLinkUtils.transformRadioSignal(instance.getDownSignalQuality()), instance.getAerial1DownSignalQuality()));
                if (instance.getRecData() != null && instance.getRecData().length > 2) {
                    signalInfoList.add(new DJISignalInformation(AirLinkUtils.transformRadioSignal(instance.getDownSignalQuality()), instance.getAerial2DownSignalQuality()));
                }
            } else if (ProductManager.getInstance().getProductType().equals(ProductType.Grape2)) {
                rcSignalInfoList.add(new DJISignalInformation(instance.getUpSignalQuality(), instance.getAerial1UpSignalQuality()));
                rcSignalInfoList.add(new DJISignalInformation(instance.getUpSignalQuality(), instance.getAerial2UpSignalQuality()));
            } else {
                rcSignalInfoList.add(new DJISignalInformation(instance.getUpSignalQuality(), 0));
                rcSignalInfoList.add(new DJISignalInformation(instance.getUpSignalQuality(), 0));
            }
            // A callback fires only when its list is non-empty. For example, an uplink message
            // fills rcSignalInfoList with 2 entries and leaves signalInfoList empty, so only the
            // remote-controller listener runs.
            if (!(this.updatedRemoteControllerSignalInformationCallback == null || rcSignalInfoList.size() <= 0 || this.updatedRemoteControllerSignalInformationCallback == null)) {
                this.updatedRemoteControllerSignalInformationCallback.onResult(rcSignalInfoList);
            }
            if (!(this.updatedLightbridgeModuleSignalInformationCallback == null || signalInfoList.size() <= 0 || this.updatedLightbridgeModuleSignalInformationCallback == null)) {
                this.updatedLightbridgeModuleSignalInformationCallback.onResult(signalInfoList);
            }
        }
    }

    /**
     * Scales the raw bandwidth by 0.1 as a float. For example, a raw 50 is reported as 5.0.
     */
    public void onEventBackgroundThread(DataRcGetPushParams params) {
        if (this.FPVBandwidthPercentChangedCallback != null) {
            this.FPVBandwidthPercentChangedCallback.onResult(((float) params.getBandWidth()) * 0.1f);
        }
    }

    /**
     * Turns a pushed frequency sweep into an array of per-channel power values. The layout depends
     * on whether the band and the raw range are both known.
     */
    public void onEventBackgroundThread(DataOsdGetPushSweepFrequency dataOsdGetPushSweepFrequency) {
        int i;
        // Fallback layout: always 8 entries numbered 0..7, reading signal slots 12..19, the same
        // hardware numbers setChannel uses for indexes 0..7 on this path. The signal list must
        // therefore hold at least 20 values.
        if (this.currentFrequencyBand == null || this.currentRange == null) {
            ChannelInterference[] allchannelInterferences = new ChannelInterference[8];
            int[] signalList = dataOsdGetPushSweepFrequency.getSignalList();
            for (i = 0; i < 8; i++) {
                allchannelInterferences[i] = new ChannelInterference();
                allchannelInterferences[i].setChannel(i);
                allchannelInterferences[i].setPower(signalList[i + 12]);
            }
            if (this.updatedAllChannelInterferenceCallback != null) {
                this.updatedAllChannelInterferenceCallback.onResult(allchannelInterferences);
                return;
            }
            return;
        }
        // Range layout. Entry i reads slot start-1+i, the same offset setChannel and getChannel
        // use. Example: a range of 13 to 20 gives count 8 and reads slots 12..19 as channels 0..7.
        // The list must hold at least end values.
        int[] signals = dataOsdGetPushSweepFrequency.getSignalList();
        int start = this.currentRange.getStartIndex();
        int count = (this.currentRange.getEndIndex() - this.currentRange.getStartIndex()) + 1;
        ChannelInterference[] signalStrengths = new ChannelInterference[count];
        for (i = 0; i < count; i++) {
            signalStrengths[i] = new ChannelInterference();
            signalStrengths[i].setChannel(i);
            signalStrengths[i].setPower(signals[(start - 1) + i]);
        }
        if (this.updatedAllChannelInterferenceCallback != null) {
            this.updatedAllChannelInterferenceCallback.onResult(signalStrengths);
        }
    }

    /**
     * When the cache succeeds with a null value, neither the success nor the failure path is
     * posted, so the caller hears nothing.
     */
    public void getSupportedFrequencyBands(DJICompletionCallbackWith<LBAirLinkFrequencyBand[]> completionCallback) {
        DJISDKCacheKey supFquencyBandsKey = SdkKeys.getKey("SupportedFrequencyBands");
        final DJICompletionCallbackWith<LBAirLinkFrequencyBand[]> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(supFquencyBandsKey, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                if (paramValue != null && paramValue.getValue() != null) {
                    CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkFrequencyBand[]) paramValue.getValue());
                }
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Besides answering the caller, this is one of the two writers of currentRange. On Inspire2
     * and P4P connections, calling it before setChannel or getChannel lets those calls translate
     * indexes. A null cached value leaves currentRange unchanged and posts nothing.
     */
    public void getFrequencyBandChannelRange(DJICompletionCallbackWith<FrequencyBandChannelRange> completionCallback) {
        final DJILBAirLink airLink = this;
        DJISDKCacheKey key = SdkKeys.getKey("FrequencyBandChannelRange");
        final DJICompletionCallbackWith<FrequencyBandChannelRange> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                if (paramValue != null && paramValue.getValue() != null) {
                    FrequencyBandChannelRange originalRange = (FrequencyBandChannelRange) paramValue.getValue();
                    // The raw range is stored before conversion because the channel translations
                    // need the hardware start. For example, a stored (13, 20) is posted to the
                    // caller as (0, 7).
                    airLink.currentRange = originalRange;
                    // Callers see a zero-based range
                    FrequencyBandChannelRange newRange = new FrequencyBandChannelRange(0, originalRange.getEndIndex() - originalRange.getStartIndex());
                    CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, newRange);
                }
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Does not touch currentFrequencyBand. That field follows onValueChange, so the sweep layout
     * changes only after the config change is delivered there.
     */
    public void setFrequencyBand(LBAirLinkFrequencyBand lbAirLinkFrequencyBand, DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = SdkKeys.getKey("FrequencyBand");
        final DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkFrequencyBand, new SetCallback() {
            public void onSuccess() {
                CallbackDispatcher.postCompletion(djiCompletionCallback, null);
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
            }
        });
    }

    /**
     * Reads the band from the cache without updating currentFrequencyBand. As with the supported
     * bands, a null cached value posts nothing.
     */
    public void getFrequencyBand(DJICompletionCallbackWith<LBAirLinkFrequencyBand> completionCallback) {
        DJISDKCacheKey key = SdkKeys.getKey("FrequencyBand");
        final DJICompletionCallbackWith<LBAirLinkFrequencyBand> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                if (paramValue != null && paramValue.getValue() != null) {
                    CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkFrequencyBand) paramValue.getValue());
                }
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Translates a zero-based channelIndex into a hardware channel number and writes it under the
     * Channel parameter. The -1 initial value is always replaced on every path that reaches
     * setValue. A null completionCallback is allowed.
     */
    public void setChannel(int channelIndex, DJICompletionCallback completionCallback) {
        final DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("Channel").build();
        int channelValue = -1;
        ConnectionEvent event = DeviceConnection.getInstance().getCurrentEvent();
        // Map the zero-based channel index to the hardware channel number
        if (event == ConnectionEvent.Inspire2 || event == ConnectionEvent.P4P) {
            // Example with a raw range of 13 to 20: index 2 becomes 13-1+2 = 14. getChannel maps
            // 14 back to 2.
            if (this.currentRange != null) {
                channelValue = (this.currentRange.getStartIndex() - 1) + channelIndex;
            } else {
                // With no known range, it posts CAMERA_PARAMETERS_SET_FAILED and writes nothing.
                // Call getFrequencyBandChannelRange first, or wait for onValueChange.
                if (completionCallback != null) {
                    CallbackDispatcher.postCompletion(completionCallback, DJICameraError.CAMERA_PARAMETERS_SET_FAILED);
                }
                return;
            }
        } else {
            // Other connection events use the fixed offset: index 3 becomes 15.
            channelValue = CHANNEL_OFFSET_2Dot4G_START + channelIndex;
        }
        DJISDKCache.getInstance().setValue(key, channelValue, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads the hardware channel number and maps it back to a zero-based index, clamping
     * out-of-range values so the result always lies within the range the caller was shown.
     */
    public void getChannel(DJICompletionCallbackWith<Integer> completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("Channel").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                int channelIndex = ((Integer) paramValue.getValue()).intValue();
                ConnectionEvent event = DeviceConnection.getInstance().getCurrentEvent();
                // Map the hardware channel number back to a zero-based, clamped index
                if (event == ConnectionEvent.Inspire2 || event == ConnectionEvent.P4P) {
                    // Example with a raw range of 13 to 20: hardware 14 gives 14-(13-1) = 2,
                    // hardware 10 clamps to 0, and hardware 25 clamps to 20-13 = 7, the top of the
                    // zero-based range from getFrequencyBandChannelRange.
                    if (DJILBAirLink.this.currentRange != null) {
                        if (channelIndex < DJILBAirLink.this.currentRange.getStartIndex() - 1) {
                            channelIndex = 0;
                        } else if (channelIndex > DJILBAirLink.this.currentRange.getEndIndex() - 1) {
                            channelIndex = DJILBAirLink.this.currentRange.getEndIndex() - DJILBAirLink.this.currentRange.getStartIndex();
                        } else {
                            channelIndex -= DJILBAirLink.this.currentRange.getStartIndex() - 1;
                        }
                    } else {
                        // Without a known range the read value is discarded, and
                        // CAMERA_PARAMETERS_GET_FAILED is posted instead.
                        CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
                        return;
                    }
                } else if (channelIndex < DJILBAirLink.CHANNEL_OFFSET_2Dot4G_START) {
                    channelIndex = 0;
                } else if (channelIndex > DJILBAirLink.CHANNEL_OFFSET_2Dot4G_END) {
                    channelIndex = 7;
                } else {
                    channelIndex -= DJILBAirLink.CHANNEL_OFFSET_2Dot4G_START;
                }
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, Integer.valueOf(channelIndex));
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Writes the mode as given, with no translation. The completion is posted only when a callback
     * was supplied.
     */
    public void setChannelSelectionMode(ChannelSelectionMode channelSelectionMode, DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("ChannelSelectionMode").build();
        final DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, channelSelectionMode, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * The cached value is cast straight to ChannelSelectionMode, so a null cached value is posted
     * as a null success rather than dropped.
     */
    public void getChannelSelectionMode(DJICompletionCallbackWith<ChannelSelectionMode> completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("ChannelSelectionMode").build();
        final DJICompletionCallbackWith<ChannelSelectionMode> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (ChannelSelectionMode) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Same pass-through pattern as the channel selection mode, under the DataRate parameter.
     */
    public void setDataRate(LBAirLinkDataRate dataRate, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DataRate").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, dataRate, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * A null cached value reaches the caller as a null success.
     */
    public void getDataRate(DJICommonCallbacks.DJICompletionCallbackWith<LBAirLinkDataRate> completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DataRate").build();
        final DJICommonCallbacks.DJICompletionCallbackWith<LBAirLinkDataRate> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkDataRate) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * The base class reports no support. The dual-encode percentage methods below do not consult
     * this.
     */
    public boolean isDualEncodeModeSupported() {
        return false;
    }

    /**
     * The percentage is boxed as a Float, and getDualEncodeModePercentage casts the stored value
     * back to Float, so both sides agree on the boxed type.
     */
    public void setDualEncodeModePercentage(float percentage, final DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DualEncodeModePercent").build();
        DJISDKCache.getInstance().setValue(key, Float.valueOf(percentage), new SetCallback() {
            public void onSuccess() {
                if (completionCallback != null) {
                    CallbackDispatcher.postCompletion(completionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (completionCallback != null) {
                    CallbackDispatcher.postCompletion(completionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads the DualEncodeModePercent parameter written by setDualEncodeModePercentage.
     */
    public void getDualEncodeModePercentage(DJICompletionCallbackWith<Float> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DualEncodeModePercent").build();
        final DJICompletionCallbackWith<Float> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Float) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Pass-through write of the encode mode; the completion is posted only when a callback is
     * given.
     */
    public void setEncodeMode(LBAirLinkEncodeMode lbAirLinkEncodeMode, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("EncodeMode").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkEncodeMode, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads back the EncodeMode parameter written above, cast to LBAirLinkEncodeMode.
     */
    public void getEncodeMode(DJICommonCallbacks.DJICompletionCallbackWith<LBAirLinkEncodeMode> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("EncodeMode").build();
        final DJICommonCallbacks.DJICompletionCallbackWith<LBAirLinkEncodeMode> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkEncodeMode) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Helper for subclasses that sends one DataSetter command directly instead of going through
     * the cache. The callback is invoked directly, not through CallbackDispatcher, so it runs on
     * whatever thread DataSetter reports on. Failures arrive as an ErrorCode converted by
     * DJIAirLinkError.getDJIError.
     */
    protected void setter(SetType setType, int value, final DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DataSetter dataSetter = new DataSetter();
        dataSetter.set(setType, value);
        dataSetter.start(new Callback2() {
            public void onFailure(ErrorCode errorCode) {
                if (completionCallback != null) {
                    completionCallback.onResult(DJIAirLinkError.getDJIError(errorCode));
                }
            }

            public void onSuccess(Object model) {
                if (completionCallback != null) {
                    completionCallback.onResult(null);
                }
            }
        });
    }

    /**
     * Uses SdkKeys.getIntKey for the read. The change listener below subscribes through
     * SdkKeys.getListenKey for the same VideoSignalStrength name.
     */
    public void getVideoSignalStrength(DJICompletionCallbackWith<Integer> completionCallback) {
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(SdkKeys.getIntKey("VideoSignalStrength"), new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Synchronized on this, like setDJIOnReceivedVideoCallback. When a signal-quality message has
     * already arrived (isGetted), the new callback first gets that message's raw downlink quality.
     * Unlike the signal-information lists, this value is not passed through transformRadioSignal.
     */
    public synchronized void setVideoSignalStrengthChangeCallback(SignalQualityUpdatedCallback videoSignalStrengthChangeCallback) {
        this.videoSignalStrengthChangeCallback = videoSignalStrengthChangeCallback;
        if (this.videoSignalStrengthChangeCallback != null && DataOsdGetPushSignalQuality.getInstance().isGetted()) {
            this.videoSignalStrengthChangeCallback.onChange(DataOsdGetPushSignalQuality.getInstance().getDownSignalQuality());
        }
        // The cache listener is registered only once. Later calls, including null, only swap the
        // field it reads, so a null callback silences updates without unregistering; only Destroy
        // stops the listener.
        if (this.videoSignalStrengthChangeListener == null) {
            this.videoSignalStrengthChangeListener = new ValueChangeListener() {
                public void onValueChange(DJISDKCacheKey statusKey, ParamValue oldValue, ParamValue newValue) {
                    // Updates with a null value are skipped, and the value is unboxed from
                    // Integer.
                    if (DJILBAirLink.this.videoSignalStrengthChangeCallback != null && newValue != null && newValue.getValue() != null) {
                        DJILBAirLink.this.videoSignalStrengthChangeCallback.onChange(((Integer) newValue.getValue()).intValue());
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.getListenKey("VideoSignalStrength"), this.videoSignalStrengthChangeListener, false);
        }
    }

    /**
     * Ignored entirely unless isSecondaryVideoOutputSupported returns true or the product model is
     * Matrice_100. Synchronized so the raw-data flag and the listener attachment are changed
     * together.
     */
    public synchronized void setDJIOnReceivedVideoCallback(DJIOnReceivedVideoCallback callback) {
        if (isSecondaryVideoOutputSupported() || DJISDKManager.getInstance().getDJIProduct().getModel().equals(Model.Matrice_100)) {
            // A null callback turns raw data off and detaches the listener.
            // onVideoReceivedCallback keeps its old value but no longer receives frames.
            if (callback == null) {
                DJIVideoDataRecver.getInstance().setNeedRawVideoData(false);
                DJIVideoDataRecver.getInstance().setVideoDataListener(true, null);
            } else {
                this.onVideoReceivedCallback = callback;
                // The flag is set to false before true, so the receiver always sees it pass
                // through off on its way on.
                DJIVideoDataRecver.getInstance().setNeedRawVideoData(false);
                DJIVideoDataRecver.getInstance().setNeedRawVideoData(true);
                // The listener is built once and reused. It reads onVideoReceivedCallback on each
                // frame, so later calls only need to swap that field.
                if (this.videoDataListener == null) {
                    this.videoDataListener = new VideoDataListener() {
                        public void onVideoRecv(byte[] data, int length) {
                            try {
                                // Frames with null data or a non-positive length are dropped. Any
                                // exception thrown by the client callback is caught here, so it
                                // never propagates out of onVideoRecv into the receiver.
                                if (DJILBAirLink.this.onVideoReceivedCallback != null && data != null && length > 0) {
                                    DJILBAirLink.this.onVideoReceivedCallback.onResult(data, length);
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                }
                // callback is non-null on this branch, so the shared listener is always the one
                // attached here.
                DJIVideoDataRecver.getInstance().setVideoDataListener(true, callback != null ? this.videoDataListener : null);
            }
        }
    }

    /**
     * The cached value is cast to VideoDataChannel, and a null cached value is posted as a null
     * success.
     */
    public void getVideoDataChannel(DJICompletionCallbackWith<VideoDataChannel> completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("VideoDataChannel").build();
        final DJICompletionCallbackWith<VideoDataChannel> djiCompletionCallbackWith = completionCallback;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (VideoDataChannel) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Pass-through write of the video data channel under the same parameter name that
     * getVideoDataChannel reads.
     */
    public void setVideoDataChannel(VideoDataChannel dataChannel, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("VideoDataChannel").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, dataChannel, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * The flag is boxed as a Boolean, which is the type getDisplayOSDEnabled casts back to.
     */
    public void setDisplayOSDEnabled(boolean enabled, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DisplayOSDEnabled").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Boolean.valueOf(enabled), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads the DisplayOSDEnabled flag. A missing value arrives as a null Boolean, which the
     * caller must not unbox blindly.
     */
    public void getDisplayOSDEnabled(DJICompletionCallbackWith<Boolean> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("DisplayOSDEnabled").build();
        final DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Boolean) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Writes the enable flag for secondary output. This class does not check
     * isSecondaryVideoOutputSupported before writing.
     */
    public void setSecondaryVideoOutputEnabled(boolean enabled, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SecondaryVideoOutputEnabled").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Boolean.valueOf(enabled), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads back the SecondaryVideoOutputEnabled flag as a Boolean, with a null value passed
     * through as-is.
     */
    public void getSecondaryVideoOutputEnabled(DJICompletionCallbackWith<Boolean> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SecondaryVideoOutputEnabled").build();
        final DJICompletionCallbackWith<Boolean> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Boolean) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Selects which port the secondary output uses, stored under SecondaryVideoOutputPort.
     */
    public void setSecondaryVideoOutputPort(LBAirLinkSecondaryVideoOutputPort lbAirLinkSecondaryVideoOutputPort, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SecondaryVideoOutputPort").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkSecondaryVideoOutputPort, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Casts the cached port to LBAirLinkSecondaryVideoOutputPort, and a null value is posted as a
     * null success.
     */
    public void getSecondaryVideoOutputPort(DJICompletionCallbackWith<LBAirLinkSecondaryVideoOutputPort> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SecondaryVideoOutputPort").build();
        final DJICompletionCallbackWith<LBAirLinkSecondaryVideoOutputPort> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkSecondaryVideoOutputPort) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * SDI and HDMI formats share the LBAirLinkSecondaryVideoFormat type but are stored under
     * separate parameters, so setting one leaves the other as it was.
     */
    public void setSDIOutputFormat(LBAirLinkSecondaryVideoFormat lbAirLinkSecondaryVideoFormat, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SDIOutputFormat").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkSecondaryVideoFormat, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads only the SDIOutputFormat parameter; getHDMIOutputFormat reads its own.
     */
    public void getSDIOutputFormat(DJICompletionCallbackWith<LBAirLinkSecondaryVideoFormat> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("SDIOutputFormat").build();
        final DJICompletionCallbackWith<LBAirLinkSecondaryVideoFormat> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkSecondaryVideoFormat) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * HDMI counterpart of setSDIOutputFormat, written under HDMIOutputFormat.
     */
    public void setHDMIOutputFormat(LBAirLinkSecondaryVideoFormat lbAirLinkSecondaryVideoFormat, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("HDMIOutputFormat").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkSecondaryVideoFormat, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads HDMIOutputFormat as an LBAirLinkSecondaryVideoFormat.
     */
    public void getHDMIOutputFormat(DJICompletionCallbackWith<LBAirLinkSecondaryVideoFormat> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("HDMIOutputFormat").build();
        final DJICompletionCallbackWith<LBAirLinkSecondaryVideoFormat> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkSecondaryVideoFormat) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Writes the picture-in-picture display choice under PIPDisplay; the position is a separate
     * parameter.
     */
    public void setPIPDisplay(LBAirLinkPIPDisplay lbAirLinkPIPDisplay, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("PIPDisplay").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkPIPDisplay, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads PIPDisplay back as an LBAirLinkPIPDisplay.
     */
    public void getPIPDisplay(DJICompletionCallbackWith<LBAirLinkPIPDisplay> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("PIPDisplay").build();
        final DJICompletionCallbackWith<LBAirLinkPIPDisplay> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkPIPDisplay) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Writes the picture-in-picture position under PIPPosition, independently of the display
     * choice.
     */
    public void setPIPPosition(LBAirLinkPIPPosition lbAirLinkPIPPosition, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("PIPPosition").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkPIPPosition, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads PIPPosition back as an LBAirLinkPIPPosition.
     */
    public void getPIPPosition(DJICompletionCallbackWith<LBAirLinkPIPPosition> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("PIPPosition").build();
        final DJICompletionCallbackWith<LBAirLinkPIPPosition> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkPIPPosition) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * The quality-versus-latency choice is stored under the cache parameter TransmissionMode, not
     * under a name matching this method. Any other code touching the same setting must use that
     * key.
     */
    public void setFPVQualityLatency(LBAirLinkFPVVideoQualityLatency lbAirLinkFPVVideoQualityLatency, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("TransmissionMode").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkFPVVideoQualityLatency, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads TransmissionMode and casts it to LBAirLinkFPVVideoQualityLatency, matching
     * setFPVQualityLatency.
     */
    public void getFPVQualityLatency(DJICompletionCallbackWith<LBAirLinkFPVVideoQualityLatency> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("TransmissionMode").build();
        final DJICompletionCallbackWith<LBAirLinkFPVVideoQualityLatency> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkFPVVideoQualityLatency) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Writes the percentage as an Integer through the cache. This is a different path from the
     * pushed bandwidth value that reaches FPVBandwidthPercentChangedCallback scaled by 0.1.
     */
    public void setFPVVideoBandwidthPercent(int percent, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("FPVVideoBandwidthPercent").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Integer.valueOf(percent), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads FPVVideoBandwidthPercent as an Integer; a null value is posted as a null success.
     */
    public void getFPVVideoBandwidthPercent(DJICompletionCallbackWith<Integer> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("FPVVideoBandwidthPercent").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * The unit is stored under the plural parameter name OSDUnits, which getOSDUnit also uses.
     */
    public void setOSDUnit(LBAirLinkUnit lbAirLinkUnit, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDUnits").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, lbAirLinkUnit, new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads OSDUnits back as an LBAirLinkUnit.
     */
    public void getOSDUnit(DJICompletionCallbackWith<LBAirLinkUnit> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDUnits").build();
        final DJICompletionCallbackWith<LBAirLinkUnit> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (LBAirLinkUnit) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Each of the four margins has its own parameter and its own write, so setting all four means
     * four separate requests, each with its own completion.
     */
    public void setOSDLeftMargin(int margin, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDLeftMargin").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Integer.valueOf(margin), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads OSDLeftMargin as an Integer; a null value is posted as a null success.
     */
    public void getOSDLeftMargin(DJICompletionCallbackWith<Integer> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDLeftMargin").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Right-margin write under OSDRightMargin, independent of the other three margins.
     */
    public void setOSDRightMargin(int margin, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDRightMargin").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Integer.valueOf(margin), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads OSDRightMargin as an Integer.
     */
    public void getOSDRightMargin(DJICompletionCallbackWith<Integer> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDRightMargin").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Top-margin write under OSDTopMargin.
     */
    public void setOSDTopMargin(int margin, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDTopMargin").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Integer.valueOf(margin), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads OSDTopMargin as an Integer.
     */
    public void getOSDTopMargin(DJICompletionCallbackWith<Integer> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDTopMargin").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Bottom-margin write under OSDBottomMargin.
     */
    public void setOSDBottomMargin(int margin, DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDBottomMargin").build();
        final DJICommonCallbacks.DJICompletionCallback djiCompletionCallback = completionCallback;
        DJISDKCache.getInstance().setValue(key, Integer.valueOf(margin), new SetCallback() {
            public void onSuccess() {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (djiCompletionCallback != null) {
                    CallbackDispatcher.postCompletion(djiCompletionCallback, djiError);
                }
            }
        });
    }

    /**
     * Reads OSDBottomMargin as an Integer, which completes the set of four independent margin
     * reads.
     */
    public void getOSDBottomMargin(DJICompletionCallbackWith<Integer> completionCallbackWith) {
        DJISDKCacheKey key = new StatusBuilder().component("AirLink").subComponent("LBAirLink").parameter("OSDBottomMargin").build();
        final DJICompletionCallbackWith<Integer> djiCompletionCallbackWith = completionCallbackWith;
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                CallbackDispatcher.postWithSuccess(djiCompletionCallbackWith, (Integer) paramValue.getValue());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, djiError);
            }
        });
    }

    /**
     * Called for the two config keys registered in the constructor. Changes whose new value is
     * null are ignored, so the last known band and range survive. The stored value is re-read
     * through SdkConfigUtil.getValue rather than taken from newValue.
     */
    @Override
    public void onValueChange(DJISDKCacheKey statusKey, ParamValue oldValue, ParamValue newValue) {
        if (newValue != null && newValue.getValue() != null) {
            if (statusKey.getName().equals("FrequencyBand")) {
                this.currentFrequencyBand = (LBAirLinkFrequencyBand) SdkConfigUtil.getValue("FrequencyBand");
            } else if (statusKey.getName().equals("FrequencyBandChannelRange")) {
                // The range is written while holding this object's lock, the same monitor the
                // synchronized setters use. The band assignment above is not locked.
                synchronized (this) {
                    this.currentRange = (FrequencyBandChannelRange) SdkConfigUtil.getValue("FrequencyBandChannelRange");
                }
            }
        }
    }
}
