/*
 * On each OSD push, copies the compass error into the owning CompassStatusMonitor, but only while
 * its compassMonitoring field is true. Pushes that arrive at other times leave the stored value
 * unchanged.
 */
package dji.internal.alerts;

import dji.midware.data.model.P3.DataOsdGetPushCommon;
import rx.functions.Action1;

class CompassErrorHandler implements Action1<DataOsdGetPushCommon> {

    final private CompassStatusMonitor owner;

    /* package */ CompassErrorHandler(CompassStatusMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void call(DataOsdGetPushCommon data) {
        onOsdPush(data);
    }

    public void onOsdPush(DataOsdGetPushCommon e) {
        if (owner.compassMonitoring) {
            owner.compassError = e.getCompassError();
        }
    }
}
