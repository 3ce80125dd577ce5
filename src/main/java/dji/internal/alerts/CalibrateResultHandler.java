/*
 * Reacts to a configuration update by storing a GREEN calibration alert on the owning
 * CompassStatusMonitor. It then posts that alert in a StatusEvent on the EventBus.
 */
package dji.internal.alerts;

import dji.events.EventBus;
import dji.midware.data.config.P3.ConfigUpdate;
import rx.functions.Action1;

class CalibrateResultHandler implements Action1<ConfigUpdate> {

    final private CompassStatusMonitor owner;

    /* package */ CalibrateResultHandler(CompassStatusMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void call(ConfigUpdate update) {
        onConfigUpdate(update);
    }

    @SuppressWarnings("unused")
    public void onConfigUpdate(ConfigUpdate event) {
        // Only the title differs between the branches: Detail when the static redundancy flag is
        // true, Calibrate otherwise. The level is GREEN and the detail is null in both.
        if (AlertService.supportRedundancySenor()) {
            owner.calibrationAlert = new AlertItem(AlertItem.AlertLevel.GREEN, "Detail", null);
            EventBus.getInstance().post(new CompassStatusMonitor.StatusEvent(owner.calibrationAlert));
            return;
        }
        owner.calibrationAlert = new AlertItem(AlertItem.AlertLevel.GREEN, "Calibrate", null);
        EventBus.getInstance().post(new CompassStatusMonitor.StatusEvent(owner.calibrationAlert));
    }
}
