/*
 * Exposes a Wi-Fi air link. Settings such as SSID, password and frequency band are read, written
 * or acted on through DJISDKCache keys, and their results are posted through CallbackDispatcher.
 * Signal updates arrive two ways: EventBus push objects, received from construction until Destroy,
 * and cache value listeners that the strength-callback setters create lazily. Each setter stores
 * the caller's callback and seeds it from the last pushed value if one has arrived. It registers a
 * listener at most once; listeners read the callback field on every update, so later calls only
 * swap that field. Channel and data-rate calls answer COMMON_UNSUPPORTED here; SdkWiFiLink
 * overrides them.
 */
package dji.sdk.airlink;

import dji.common.airlink.DJIWiFiSignalQuality;
import dji.common.airlink.SignalQualityUpdatedCallback;
import dji.common.airlink.WiFiFrequencyBand;
import dji.common.airlink.WifiAirLinkDataRate;
import dji.common.airlink.WifiChannelInterference;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataWifiGetPushElecSignal;
import dji.midware.data.model.P3.DataWifiGetPushSignal;
import dji.sdk.base.DJIBaseComponent;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.listener.ActionCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

public class DJIWiFiLink extends DJIBaseComponent {
    /**
     * Watches the AirLink "RemoteControllerSignalStrength" key. It is non-null only between the
     * first setRemoteControllerStrengthChangeCallback call and Destroy, and that setter uses this
     * to decide whether to register.
     */
    private ValueChangeListener removeControllerSignalStrengthChangeListener;
    /**
     * Read by that listener on each update; it may be null while the listener stays registered,
     * and updates are then dropped.
     */
    protected SignalQualityUpdatedCallback remoteControllerSignalStrengthChangeCallback;
    /**
     * In this class setRSSICallback only stores it; SdkWiFiLink's RssiListener is what delivers to
     * it.
     */
    protected RSSICallback rssiCallback;
    /**
     * Created by SdkWiFiLink.setRSSICallback, stopped and cleared by Destroy here.
     */
    protected ValueChangeListener rssiListener;
    /**
     * Shared by the DataWifiGetPushElecSignal EventBus handler below and, in SdkWiFiLink, by
     * HandheldSignalListener.
     */
    protected DJIWiFiSignalQualityChangedCallback handheldWiFiElectricSignalChangedCallback;
    /**
     * Fed by the listener on the AirLink "VideoSignalStrength" key.
     */
    protected SignalQualityUpdatedCallback videoSignalStrengthChangeCallback;
    /**
     * Created once, on the first setVideoSignalStrengthChangeCallback call after construction or
     * Destroy.
     */
    private ValueChangeListener videoSignalStrengthChangeListener;

    /**
     * Gets the raw integer from DataWifiGetPushSignal, not mapped to a quality level.
     */
    public interface DJIWiFiGetSignalChangedCallback {
        void onResult(int signal);
    }

    /**
     * Gets a quality level: here from DJIWiFiSignalQuality.find on the pushed status value, in
     * SdkWiFiLink from toSignalQuality.
     */
    public interface DJIWiFiSignalQualityChangedCallback {
        void onResult(DJIWiFiSignalQuality quality);
    }

    /**
     * Gets the whole interference array on each change of the watched cache value.
     */
    public interface RSSICallback {
        void onChange(WifiChannelInterference[] interferences);
    }

    /**
     * After its setter's one-time seed, only the DataWifiGetPushSignal event handler calls it;
     * Destroy clears it.
     */
    protected DJIWiFiGetSignalChangedCallback wifiConfiguratorGetSignalChangedCallback;

    public DJIWiFiLink() {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clears the two callbacks fed by EventBus and leaves the bus, so the push handlers no longer
     * deliver to this instance, and stops its cache listeners.
     */
    public void Destroy() {
        this.handheldWiFiElectricSignalChangedCallback = null;
        this.wifiConfiguratorGetSignalChangedCallback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The setters synchronize on this too, so a setter running concurrently either finishes
        // registering before these stops or sees null afterwards and registers a fresh listener.
        synchronized (this) {
            if (this.removeControllerSignalStrengthChangeListener != null) {
                DJISDKCache.getInstance().stopListening(this.removeControllerSignalStrengthChangeListener);
                // Clearing the field lets a later setter call register again. The remote
                // controller, video and RSSI callback fields keep their values.
                this.removeControllerSignalStrengthChangeListener = null;
            }
            if (this.videoSignalStrengthChangeListener != null) {
                DJISDKCache.getInstance().stopListening(this.videoSignalStrengthChangeListener);
                this.videoSignalStrengthChangeListener = null;
            }
            if (this.rssiListener != null) {
                DJISDKCache.getInstance().stopListening(this.rssiListener);
                this.rssiListener = null;
            }
        }
    }

    @Override
    protected void destroy() {
        // Own teardown runs before the superclass's. A second Destroy finds the bus unregistered
        // and the listeners null, so it does nothing.
        Destroy();
        super.destroy();
    }

    public void setDJIWiFiSignalQualityChangedCallback(DJIWiFiSignalQualityChangedCallback callback) {
        this.handheldWiFiElectricSignalChangedCallback = callback;
        // The one-time seed happens only if a push has already arrived (isGetted); otherwise the
        // first delivery waits for the next event. Passing null just stops delivery and leaves the
        // EventBus registration as it is.
        if (this.handheldWiFiElectricSignalChangedCallback != null && DataWifiGetPushElecSignal.getInstance().isGetted()) {
            this.handheldWiFiElectricSignalChangedCallback.onResult(DJIWiFiSignalQuality.find(DataWifiGetPushElecSignal.getInstance().getSignalStatus().value()));
        }
    }

    /**
     * EventBus calls public methods named onEventBackgroundThread on a background thread, so this
     * callback runs there rather than through CallbackDispatcher.
     */
    public void onEventBackgroundThread(DataWifiGetPushElecSignal instance) {
        if (this.handheldWiFiElectricSignalChangedCallback != null) {
            this.handheldWiFiElectricSignalChangedCallback.onResult(DJIWiFiSignalQuality.find(instance.getSignalStatus().value()));
        }
    }

    public void setDJIWiFiGetSignalChangedCallback(DJIWiFiGetSignalChangedCallback callback) {
        this.wifiConfiguratorGetSignalChangedCallback = callback;
        // Same seeding rule as above, but the raw signal integer is passed through unchanged.
        if (this.wifiConfiguratorGetSignalChangedCallback != null && DataWifiGetPushSignal.getInstance().isGetted()) {
            this.wifiConfiguratorGetSignalChangedCallback.onResult(DataWifiGetPushSignal.getInstance().getSignal());
        }
    }

    public void onEventBackgroundThread(DataWifiGetPushSignal instance) {
        if (this.wifiConfiguratorGetSignalChangedCallback != null) {
            this.wifiConfiguratorGetSignalChangedCallback.onResult(instance.getSignal());
        }
    }

    public void getWiFiSSID(final DJICompletionCallbackWith<String> completion) {
        // Builds the AirLink/WifiLink/WiFiSSID key, the same one setWiFiSSID writes. The value is
        // cast to String, so any other type would throw inside onSuccess.
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiSSID").build();
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(completion, (String) value.getData());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(completion, djiError);
            }
        });
    }

    public void setWiFiSSID(String wifiSSID, final DJICompletionCallback completion) {
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiSSID").build();
        DJISDKCache.getInstance().setValue(key, wifiSSID, new SetCallback() {
            public void onSuccess() {
                // A null completion is allowed: the write still goes ahead and only the report is
                // dropped. Success posts a null error.
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, djiError);
                }
            }
        });
    }

    public void getWiFiPassword(final DJICompletionCallbackWith<String> completion) {
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiPassword").build();
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(completion, (String) value.getData());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(completion, djiError);
            }
        });
    }

    public void setWiFiPassword(String wifiPassword, final DJICompletionCallback completion) {
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiPassword").build();
        DJISDKCache.getInstance().setValue(key, wifiPassword, new SetCallback() {
            public void onSuccess() {
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, djiError);
                }
            }
        });
    }

    public void isWiFiFrequencyBandEditable(final DJICompletionCallbackWith<Boolean> completion) {
        // With a null completion the cache is never read, because nobody would receive the answer.
        // The key comes from createWifiLinkKey rather than the StatusBuilder used by the other
        // settings.
        if (completion != null) {
            DJISDKCache.getInstance().getValue(SdkConfigUtil.createWifiLinkKey("IsWifiFrequencyEditable"), new ResultCallback() {
                public void onSuccess(ParamValue value) {
                    CallbackDispatcher.postWithSuccess(completion, (Boolean) value.getData());
                }

                public void onFails(DJIError djiError) {
                    CallbackDispatcher.postWithFailure(completion, djiError);
                }
            });
        }
    }

    public void getWiFiFrequencyBand(final DJICompletionCallbackWith<WiFiFrequencyBand> completion) {
        // Reads the value and casts it to WiFiFrequencyBand; the write path is
        // setWiFiFrequencyBand below, on the same key.
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiFrequencyBand").build();
        DJISDKCache.getInstance().getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue value) {
                CallbackDispatcher.postWithSuccess(completion, (WiFiFrequencyBand) value.getData());
            }

            public void onFails(DJIError djiError) {
                CallbackDispatcher.postWithFailure(completion, djiError);
            }
        });
    }

    public void setWiFiFrequencyBand(WiFiFrequencyBand wiFiFrequencyBand, final DJICompletionCallback completion) {
        DJISDKCacheKey key = new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("WiFiFrequencyBand").build();
        DJISDKCache.getInstance().setValue(key, wiFiFrequencyBand, new SetCallback() {
            public void onSuccess() {
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, null);
                }
            }

            public void onFails(DJIError djiError) {
                if (completion != null) {
                    CallbackDispatcher.postCompletion(completion, djiError);
                }
            }
        });
    }

    public void rebootWiFi(final DJICompletionCallback completion) {
        // Runs as a cache action rather than a value write. Both outcomes go to postCompletion,
        // and success carries a null error.
        DJISDKCache.getInstance().performAction(new DJISDKCacheKey.StatusBuilder().component("AirLink").subComponent("WifiLink").paramKey("RebootWifi").build(), new ActionCallback() {
            public void onFails(DJIError djiError) {
                CallbackDispatcher.postCompletion(completion, djiError);
            }

            public void onSuccess() {
                CallbackDispatcher.postCompletion(completion, null);
            }
        });
    }

    public void getAvailableChannels(DJICompletionCallbackWith<Integer[]> completion) {
        if (completion != null) {
            // Answers COMMON_UNSUPPORTED without touching the cache; SdkWiFiLink overrides this
            // method and both channel methods.
            CallbackDispatcher.postWithFailure(completion, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void setChannel(Integer integer, DJICompletionCallback completion) {
        if (completion != null) {
            CallbackDispatcher.postCompletion(completion, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void getChannel(DJICompletionCallbackWith<Integer> completion) {
        if (completion != null) {
            CallbackDispatcher.postWithFailure(completion, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public synchronized void setRemoteControllerStrengthChangeCallback(SignalQualityUpdatedCallback signalStrengthChangeCallback) {
        this.remoteControllerSignalStrengthChangeCallback = signalStrengthChangeCallback;
        // The seed comes from DataWifiGetPushSignal's last signal, not from the cache key that the
        // listener below watches.
        if (this.remoteControllerSignalStrengthChangeCallback != null && DataWifiGetPushSignal.getInstance().isGetted()) {
            this.remoteControllerSignalStrengthChangeCallback.onChange(DataWifiGetPushSignal.getInstance().getSignal());
        }
        // Example: a first call with callback A seeds A and registers the listener; a second call
        // with B only replaces the field, so the single listener now delivers to B. Passing null
        // silences delivery, but the listener stays until Destroy.
        if (this.removeControllerSignalStrengthChangeListener == null) {
            this.removeControllerSignalStrengthChangeListener = new ValueChangeListener() {
                public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
                    // Null values from the cache are skipped. The data goes through
                    // SdkConfigUtil.toInt before delivery.
                    if (DJIWiFiLink.this.remoteControllerSignalStrengthChangeCallback != null && newValue != null && newValue.getData() != null) {
                        DJIWiFiLink.this.remoteControllerSignalStrengthChangeCallback.onChange(SdkConfigUtil.toInt(newValue.getData()));
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkConfigUtil.createAirLinkKey("RemoteControllerSignalStrength"), this.removeControllerSignalStrengthChangeListener, false);
        }
    }

    public synchronized void setVideoSignalStrengthChangeCallback(SignalQualityUpdatedCallback callback) {
        this.videoSignalStrengthChangeCallback = callback;
        if (this.videoSignalStrengthChangeCallback != null && DataWifiGetPushSignal.getInstance().isGetted()) {
            // Same seed source as the remote controller setter: the last pushed
            // DataWifiGetPushSignal value.
            this.videoSignalStrengthChangeCallback.onChange(DataWifiGetPushSignal.getInstance().getSignal());
        }
        if (this.videoSignalStrengthChangeListener == null) {
            this.videoSignalStrengthChangeListener = new ValueChangeListener() {
                public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
                    if (DJIWiFiLink.this.videoSignalStrengthChangeCallback != null && newValue != null && newValue.getData() != null) {
                        DJIWiFiLink.this.videoSignalStrengthChangeCallback.onChange(SdkConfigUtil.toInt(newValue.getData()));
                    }
                }
            };
            // This key sits under AirLink; SdkWiFiLink separately watches a "VideoSignalStrength"
            // key under WifiLink for handheld quality.
            DJISDKCache.getInstance().startListeningForUpdates(SdkConfigUtil.createAirLinkKey("VideoSignalStrength"), this.videoSignalStrengthChangeListener, false);
        }
    }

    public void getDataRate(DJICompletionCallbackWith<WifiAirLinkDataRate> completion) {
        if (completion != null) {
            // Answers COMMON_UNSUPPORTED here, as does setDataRate; SdkWiFiLink routes both to the
            // cache.
            CallbackDispatcher.postWithFailure(completion, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void setDataRate(WifiAirLinkDataRate wifiAirLinkDataRate, DJICompletionCallback completion) {
        if (completion != null) {
            CallbackDispatcher.postCompletion(completion, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void setRSSICallback(RSSICallback rssiCallback) {
        // No listener is registered in this class, so the callback fires only once a subclass
        // attaches one, as SdkWiFiLink does.
        this.rssiCallback = rssiCallback;
    }
}
