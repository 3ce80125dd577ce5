/*
 * Checks that the alert monitors publish status events when the simulated aircraft reports a
 * fault. Each test subscribes before connecting and collects the published AlertItems in a
 * copy-on-write list, so events added from other threads can be read safely. It then changes one
 * simulator field, steps app time and inspects the latest alert. The subscription is released in
 * finally so that no listener outlives its test.
 */
package dji.internal.alerts;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.common.product.Model;
import dji.events.EventBus;
import dji.internal.ServiceTest;
import rx.Subscription;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;

public class AlertsTest extends ServiceTest {
    @Test
    public void aCompassErrorRaisesItsAlertForTheSubscribers() {
        final List<AlertItem> alerts = new CopyOnWriteArrayList<AlertItem>();
        Subscription subscription = EventBus.getInstance().observe(CompassStatusMonitor.StatusEvent.class, CompassStatusMonitor.StatusEvent.class)
                .subscribe(new Action1<Object>() {
                    public void call(Object event) {
                        alerts.add(((CompassStatusMonitor.StatusEvent) event).getAlert());
                    }
                });
        try {
            connect(Model.Phantom_4);
            AlertService.getInstance().refresh();
            // After a refresh with no fault set, the latest compass alert is green.
            assertEquals(AlertItem.AlertLevel.GREEN, alerts.get(alerts.size() - 1).getLevel());

            aircraft.compassError = true;
            step(1000);
            // Clearing the list before the refresh keeps only the alerts published from that
            // refresh on, so the last one reflects the compass error.
            alerts.clear();
            AlertService.getInstance().refresh();
            AlertItem alert = alerts.get(alerts.size() - 1);
            assertEquals(AlertItem.AlertLevel.RED, alert.getLevel());
            assertEquals("Compass Error. Move aircraft or calibrate compass.", alert.getDetail());
        } finally {
            subscription.unsubscribe();
        }
    }

    @Test
    public void aWeakSignalRaisesItsAlert() {
        final List<AlertItem> alerts = new CopyOnWriteArrayList<AlertItem>();
        // The signal monitor's events come from the camera controller's observable, not from the
        // event bus used above.
        Subscription subscription = dji.events.CameraController.getInstance().toObservable(SignalQualityMonitor.StatusEvent.class)
                .subscribe(new Action1<SignalQualityMonitor.StatusEvent>() {
                    public void call(SignalQualityMonitor.StatusEvent event) {
                        alerts.add(event.getIndicator());
                    }
                });
        try {
            connect(Model.Phantom_4);
            // A quality of 20 in the first entry of signalQuality is low enough to turn the
            // indicator red.
            aircraft.signalQuality[0] = 20;
            step(1000);
            AlertItem alert = alerts.get(alerts.size() - 1);
            assertEquals(AlertItem.AlertLevel.RED, alert.getLevel());
            assertEquals("Strong Interference. Fly with caution.", alert.getDetail());
        } finally {
            subscription.unsubscribe();
        }
    }
}
