/*
 * Tracks radio link quality from two pushed streams, channel status and Wi-Fi signal, each handled
 * by its own action that writes into this singleton's package-private fields. Either handler
 * rebuilds the shared indicator when its own status changes and posts a StatusEvent, so the
 * indicator reflects whichever stream changed last. Both subscriptions are made once, in the
 * private constructor, when getInstance first loads the holder class.
 */
package dji.internal.alerts;

import dji.events.CameraController;
import dji.midware.data.model.P3.DataOsdGetPushChannalStatus;
import dji.midware.data.model.P3.DataWifiGetPushElecSignal;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SignalQualityMonitor {
    private static final String GOOD_LABEL = "Good";
    private static final String POOR_LABEL = "Poor";
    private static final String INTERFERENCE_MESSAGE = "Strong Interference. Fly with caution.";
    /**
     * Last indicator built by either action. It stays null until the first status change arrives.
     */
    AlertItem indicator;
    DataOsdGetPushChannalStatus.CHANNEL_STATUS channelStatus;
    DataWifiGetPushElecSignal.SIGNAL_STATUS signalStatus;

    /**
     * Posted on the camera controller's bus; subscribers read the new indicator from it.
     */
    public static final class StatusEvent {
        private AlertItem indicator;

        public StatusEvent(AlertItem indicator) {
            this.indicator = indicator;
        }

        public AlertItem getIndicator() {
            return this.indicator;
        }
    }

    private static final class SignalMonitorHolder {
        private static SignalQualityMonitor INSTANCE = new SignalQualityMonitor();
    }

    private SignalQualityMonitor() {
        Subscription channelStatusSubscription = CameraController.getInstance().toObservable(DataOsdGetPushChannalStatus.class).subscribeOn(Schedulers.computation()).subscribe(new ChannelStatusAction(this));
        Subscription wifiSignalSubscription = CameraController.getInstance().toObservable(DataWifiGetPushElecSignal.class).subscribeOn(Schedulers.computation()).subscribe(new WifiSignalAction(this));
        // The subscriptions are handed to the alert service; this monitor keeps no reference to
        // them.
        AlertService.getInstance().addSubscription(channelStatusSubscription);
        AlertService.getInstance().addSubscription(wifiSignalSubscription);
    }

    // Anything other than Excellent, Good or Medium counts as poor.
    boolean isChannelPoor(DataOsdGetPushChannalStatus.CHANNEL_STATUS status) {
        // A null status matches none of the three values and so counts as poor.
        return (DataOsdGetPushChannalStatus.CHANNEL_STATUS.Excellent == status || DataOsdGetPushChannalStatus.CHANNEL_STATUS.Good == status || DataOsdGetPushChannalStatus.CHANNEL_STATUS.Medium == status) ? false : true;
    }

    // Anything other than Good or Medium counts as poor.
    boolean isSignalPoor(DataWifiGetPushElecSignal.SIGNAL_STATUS status) {
        return (DataWifiGetPushElecSignal.SIGNAL_STATUS.Good == status || DataWifiGetPushElecSignal.SIGNAL_STATUS.Medium == status) ? false : true;
    }

    public static SignalQualityMonitor getInstance() {
        return SignalMonitorHolder.INSTANCE;
    }
}
