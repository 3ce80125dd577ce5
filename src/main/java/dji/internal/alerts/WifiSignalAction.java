/*
 * Wi-Fi counterpart of the channel-status handler. For each pushed signal packet whose status
 * differs from the monitor's stored one, it stores the status, builds a red "Poor" or green "Good"
 * indicator with isSignalPoor, and posts it as a StatusEvent.
 */
package dji.internal.alerts;

import dji.events.CameraController;
import dji.midware.data.model.P3.DataWifiGetPushElecSignal;
import rx.functions.Action1;

class WifiSignalAction implements Action1<DataWifiGetPushElecSignal> {
    final SignalQualityMonitor monitor;

    WifiSignalAction(SignalQualityMonitor monitor) {
        this.monitor = monitor;
    }

    public void onSignalStatus(DataWifiGetPushElecSignal signalStatus) {
        DataWifiGetPushElecSignal.SIGNAL_STATUS status = signalStatus.getSignalStatus();
        // Identical repeated statuses post nothing, even if a channel-status change has replaced
        // the indicator in the meantime.
        if (this.monitor.signalStatus != status) {
            this.monitor.signalStatus = status;
            if (this.monitor.isSignalPoor(this.monitor.signalStatus)) {
                this.monitor.indicator = new AlertItem(AlertItem.AlertLevel.RED, "Poor", "Strong Interference. Fly with caution.");
            } else {
                this.monitor.indicator = new AlertItem(AlertItem.AlertLevel.GREEN, "Good", null);
            }
            CameraController.getInstance().post(new SignalQualityMonitor.StatusEvent(this.monitor.indicator));
        }
    }

    @Override
    public void call(DataWifiGetPushElecSignal signalStatus) {
        onSignalStatus(signalStatus);
    }
}
