/*
 * Creates one monitor on the first getInstance call. Its only work is subscribing
 * GimbalStuckHandler, given this instance, to gimbal parameter pushes on a computation thread.
 */
package dji.internal.alerts;

import dji.midware.data.model.P3.DataGimbalGetPushParams;
import rx.schedulers.Schedulers;

/**
 * Posts a GimbalAlertEvent when the gimbal's pushes show it stuck or free again.
 */
public class GimbalStuckMonitor {
    /**
     * Declared here but written only by GimbalStuckHandler; this class sets none of them.
     */
    boolean initialized;
    boolean stuck;
    AlertItem alert;

    /** Carries the gimbal's alert. */
    public static final class GimbalAlertEvent {
        private final AlertItem alert;

        public GimbalAlertEvent(AlertItem alert) {
            this.alert = alert;
        }

        public AlertItem getAlert() {
            return alert;
        }
    }

    private static final class Holder {
        private static final GimbalStuckMonitor INSTANCE = new GimbalStuckMonitor();
    }

    public static GimbalStuckMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private GimbalStuckMonitor() {
        AlertService.getInstance().addSubscription(dji.events.CameraController.getInstance().toObservable(DataGimbalGetPushParams.class)
                .subscribeOn(Schedulers.computation()).subscribe(new GimbalStuckHandler(this)));
    }
}
