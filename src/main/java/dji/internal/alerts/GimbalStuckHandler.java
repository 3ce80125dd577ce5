/*
 * Tracks the gimbal's stuck state from parameter pushes. When that state changes, it replaces the
 * owner's alert and posts it as a GimbalAlertEvent on the EventBus.
 */
package dji.internal.alerts;

import dji.events.EventBus;
import dji.midware.data.model.P3.DataGimbalGetPushParams;
import rx.functions.Action1;

class GimbalStuckHandler implements Action1<DataGimbalGetPushParams>{

    final private GimbalStuckMonitor owner;

    /* package */ GimbalStuckHandler(GimbalStuckMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void call(DataGimbalGetPushParams p) {
        onGimbalPush(p);
    }

    public void onGimbalPush(DataGimbalGetPushParams p) {
        boolean stuck = p.isStuck();
        // Posts only on the first push, or when the stuck state flips, so repeated identical
        // pushes stay silent. For example, pushes of false, false, true post GREEN, then nothing,
        // then RED.
        if (!owner.initialized || stuck != owner.stuck) {
            owner.stuck = stuck;
            owner.initialized = true;
            if (stuck) {
                owner.alert = new AlertItem(AlertItem.AlertLevel.RED, "Abnormal", "Gimbal Motor Overloaded");
            } else {
                owner.alert = new AlertItem(AlertItem.AlertLevel.GREEN, "Normal", null);
            }
            EventBus.getInstance().post(new GimbalStuckMonitor.GimbalAlertEvent(owner.alert));
        }
    }
}
