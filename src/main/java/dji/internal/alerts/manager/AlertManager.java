package dji.internal.alerts.manager;

import android.content.Context;

import dji.events.EventBus;
import dji.internal.alerts.AlertService;
import dji.internal.alerts.AlertTicker;
import dji.internal.alerts.CompassStatusMonitor;
import dji.internal.alerts.FlightAlertManager;
import dji.internal.alerts.GimbalStuckMonitor;
import dji.internal.alerts.SignalQualityMonitor;

/**
 * Starts the alert monitors, which turn the aircraft's pushes into alerts, and asks them to
 * refresh.
 */
public class AlertManager {
    private static final AlertManager INSTANCE = new AlertManager();

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    /** The monitors are singletons, so a second call starts nothing new. */
    public void initialize(Context context) {
        FlightAlertManager.getInstance().initAlerts();
        SignalQualityMonitor.getInstance();
        CompassStatusMonitor.getInstance();
        GimbalStuckMonitor.getInstance();
        AlertTicker.getInstance();
    }

    /** Every monitor that listens for AlertService.RefreshEvent posts its current alert. */
    public void refresh() {
        EventBus.getInstance().post(new AlertService.RefreshEvent());
    }
}
