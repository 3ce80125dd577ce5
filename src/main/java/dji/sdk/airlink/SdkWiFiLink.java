/*
 * Extends the Wi-Fi link so that channel, available-channel, data-rate and RSSI calls reach
 * DJISDKCache through WifiLink keys instead of answering unsupported. The handheld signal-quality
 * setter is replaced: it seeds from the pushed raw signal mapped by toSignalQuality and attaches
 * one HandheldSignalListener on the WifiLink "VideoSignalStrength" key. RssiListener and
 * HandheldSignalListener read this object's callback fields on each update, so once a listener
 * exists the setters only swap those fields. Destroy tears down the base listeners first, then
 * this class's own.
 */
package dji.sdk.airlink;

import dji.common.airlink.DJIWiFiSignalQuality;
import dji.common.airlink.WifiAirLinkDataRate;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.midware.data.model.P3.DataWifiGetPushSignal;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.keys.SdkConfigUtil;

public class SdkWiFiLink extends DJIWiFiLink {
    private ValueChangeListener videoSignalListener;

    /**
     * Maps a 0–100 strength to three levels, e.g. 20 gives bad, 50 Medium, 66 Good and 101
     * Unknown. Anything below 33, negatives included, counts as bad.
     */
    final DJIWiFiSignalQuality toSignalQuality(int signal) {
        DJIWiFiSignalQuality wiFiSignal;
        if (signal > 100) {
            wiFiSignal = DJIWiFiSignalQuality.Unknown;
        } else if (signal < 33) {
            wiFiSignal = DJIWiFiSignalQuality.bad;
        } else if (signal < 66) {
            wiFiSignal = DJIWiFiSignalQuality.Medium;
        } else {
            wiFiSignal = DJIWiFiSignalQuality.Good;
        }
        return wiFiSignal;
    }

    /**
     * The inherited DataWifiGetPushElecSignal EventBus handler still writes to the same callback
     * field, so the callback can hear from both that push and this listener.
     */
    public synchronized void setDJIWiFiSignalQualityChangedCallback(DJIWiFiSignalQualityChangedCallback callback) {
        this.handheldWiFiElectricSignalChangedCallback = callback;
        if (this.handheldWiFiElectricSignalChangedCallback != null && DataWifiGetPushSignal.getInstance().isGetted()) {
            this.handheldWiFiElectricSignalChangedCallback.onResult(toSignalQuality(DataWifiGetPushSignal.getInstance().getSignal()));
        }
        if (this.videoSignalListener == null) {
            this.videoSignalListener = new HandheldSignalListener(this);
            DJISDKCache.getInstance().startListeningForUpdates(SdkConfigUtil.createWifiLinkKey("VideoSignalStrength"), this.videoSignalListener, false);
        }
    }

    @Override
    public synchronized void Destroy() {
        // The base teardown runs first. The lock is reentrant, so the base's synchronized(this)
        // block works while this method already holds it.
        super.Destroy();
        if (this.videoSignalListener != null) {
            DJISDKCache.getInstance().stopListening(this.videoSignalListener);
            this.videoSignalListener = null;
        }
    }

    public void setDataRate(WifiAirLinkDataRate dataRate, DJICompletionCallback completion) {
        // The results go to adapter objects that receive this instance and the caller's
        // completion; setChannel uses a different adapter class from setDataRate.
        DJISDKCache.getInstance().setValue(SdkConfigUtil.createWifiLinkKey("DataRate"), dataRate, new AirLinkCompletionNotifier(this, completion));
    }

    public void getDataRate(DJICompletionCallbackWith<WifiAirLinkDataRate> completion) {
        DJISDKCache.getInstance().getValue(SdkConfigUtil.createWifiLinkKey("DataRate"), new AirLinkDataRateCallbackAdapter(this, completion));
    }

    public void setChannel(Integer channel, DJICompletionCallback completion) {
        DJISDKCache.getInstance().setValue(SdkConfigUtil.createWifiLinkKey("Channel"), channel, new AirLinkCompletionAdapter(this, completion));
    }

    public void getChannel(DJICompletionCallbackWith<Integer> completion) {
        DJISDKCache.getInstance().getValue(SdkConfigUtil.createWifiLinkKey("Channel"), new AirLinkIntegerCallbackAdapter(this, completion));
    }

    public void getAvailableChannels(DJICompletionCallbackWith<Integer[]> completion) {
        DJISDKCache.getInstance().getValue(SdkConfigUtil.createWifiLinkKey("AvailableChannels"), new AirLinkIntegerArrayCallbackAdapter(this, completion));
    }

    public synchronized void setRSSICallback(RSSICallback rssiCallback) {
        this.rssiCallback = rssiCallback;
        // The listener is created once. Later calls, including calls with null, only replace the
        // callback, which RssiListener checks on each update.
        if (this.rssiListener == null) {
            this.rssiListener = new RssiListener(this);
            DJISDKCache.getInstance().startListeningForUpdates(SdkConfigUtil.createWifiLinkKey("ChannelRSSIs"), this.rssiListener, false);
        }
    }
}
