/*
 * Builds one monitor on the first getInstance call and registers four subscriptions with
 * AlertService. OSD pushes go to CompassErrorHandler and refresh events go to
 * StatusRefreshHandler. Configuration updates go both to CalibrateResultHandler and, through
 * SensorReadyFunc, into AlertService.redundancySensorSupported. refresh then turns compassError,
 * the flag the handlers share with this instance, into a red or green StatusEvent.
 */
package dji.internal.alerts;

import dji.events.EventBus;
import dji.midware.data.config.P3.ConfigUpdate;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Watches the compass and the sensor calibration: each refresh posts the compass status as a
 * StatusEvent on the link's event bus, and a configuration update posts the calibration status.
 */
public class CompassStatusMonitor {
    /**
     * Package-private so the handlers in this package, which receive this instance, can read and
     * write these fields.
     */
    AlertItem calibrationAlert;
    boolean compassMonitoring;
    boolean compassError;

    /** Carries an alert of this monitor. */
    public static final class StatusEvent {
        private final AlertItem alert;

        public StatusEvent(AlertItem alert) {
            this.alert = alert;
        }

        public AlertItem getAlert() {
            return alert;
        }
    }

    private static final class Holder {
        private static final CompassStatusMonitor INSTANCE = new CompassStatusMonitor();
    }

    public static CompassStatusMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private CompassStatusMonitor() {
        AlertService service = AlertService.getInstance();
        service.addSubscription(dji.events.CameraController.getInstance().toObservable(DataOsdGetPushCommon.class)
                .subscribeOn(Schedulers.computation()).subscribe(new CompassErrorHandler(this)));
        // observe is given RefreshEvent twice and the result is then narrowed with ofType, so only
        // RefreshEvent instances reach StatusRefreshHandler.
        service.addSubscription(EventBus.getInstance().observe(AlertService.RefreshEvent.class, AlertService.RefreshEvent.class)
                .ofType(AlertService.RefreshEvent.class).subscribeOn(Schedulers.computation()).subscribe(new StatusRefreshHandler(this)));
        service.addSubscription(dji.events.CameraController.getInstance().toObservable(ConfigUpdate.class)
                .subscribeOn(Schedulers.computation()).subscribe(new CalibrateResultHandler(this)));
        // flatMap lets SensorReadyFunc answer each update with an observable of its own, and every
        // Boolean it emits overwrites the static flag, so the latest answer wins.
        service.addSubscription(dji.events.CameraController.getInstance().toObservable(ConfigUpdate.class)
                .flatMap(new SensorReadyFunc(service)).subscribeOn(Schedulers.computation()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean answered) {
                        AlertService.redundancySensorSupported = answered;
                    }
                }));
        // Set only after all four subscriptions have been registered.
        compassMonitoring = true;
    }

    /** Posts the compass status as the last push showed it. */
    void refresh() {
        // A green alert has the title Normal and carries no message.
        AlertItem alert = compassError
                ? new AlertItem(AlertItem.AlertLevel.RED, "Abnormal", "Compass Error. Move aircraft or calibrate compass.")
                : new AlertItem(AlertItem.AlertLevel.GREEN, "Normal", null);
        EventBus.getInstance().post(new StatusEvent(alert));
    }
}
