/*
 * Forwards each AlertService.RefreshEvent to the owning CompassStatusMonitor's refresh method. The
 * event carries no data and is not read.
 */
package dji.internal.alerts;

import rx.functions.Action1;

class StatusRefreshHandler implements Action1<AlertService.RefreshEvent> {

    final private CompassStatusMonitor owner;

    /* package */ StatusRefreshHandler(CompassStatusMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void call(AlertService.RefreshEvent r) {
        onRefresh(r);
    }

    @SuppressWarnings("unused")
    public void onRefresh(AlertService.RefreshEvent e) {
        owner.refresh();
    }
}
