/*
 * Reacts to pushed channel-status packets. When the status differs from the last one stored in the
 * shared monitor, it stores the new status, builds a red "Poor" or green "Good" indicator with
 * isChannelPoor, and posts that indicator as a StatusEvent.
 */
package dji.internal.alerts;

import dji.events.CameraController;
import dji.midware.data.model.P3.DataOsdGetPushChannalStatus;
import rx.functions.Action1;

class ChannelStatusAction implements Action1<DataOsdGetPushChannalStatus> {
    final SignalQualityMonitor monitor;

    ChannelStatusAction(SignalQualityMonitor monitor) {
        this.monitor = monitor;
    }

    public void onChannelStatus(DataOsdGetPushChannalStatus channelStatus) {
        DataOsdGetPushChannalStatus.CHANNEL_STATUS status = channelStatus.getChannelStatus();
        // The comparison with the stored status suppresses repeat events, so a steady link posts
        // nothing.
        if (status != this.monitor.channelStatus) {
            this.monitor.channelStatus = status;
            if (this.monitor.isChannelPoor(this.monitor.channelStatus)) {
                this.monitor.indicator = new AlertItem(AlertItem.AlertLevel.RED, "Poor", "Strong Interference. Fly with caution.");
            } else {
                this.monitor.indicator = new AlertItem(AlertItem.AlertLevel.GREEN, "Good", null);
            }
            // The event carries the indicator just written to the monitor, a field the Wi-Fi
            // handler also overwrites.
            CameraController.getInstance().post(new SignalQualityMonitor.StatusEvent(this.monitor.indicator));
        }
    }

    @Override
    public void call(DataOsdGetPushChannalStatus channelStatus) {
        onChannelStatus(channelStatus);
    }
}
