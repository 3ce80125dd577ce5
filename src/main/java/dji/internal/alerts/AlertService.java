package dji.internal.alerts;

import android.content.Context;
import dji.internal.alerts.manager.AlertManager;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AlertService {
    /** The flight controller parameters that tell the aircraft's sensor configuration. */
    final String[] SENSOR_CONFIG = {"sensor_config"};
    /** Set once the aircraft has answered its sensor configuration. */
    static volatile boolean redundancySensorSupported = false;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private AlertService() {
    }

    private static final class InstanceHolder {
        private static AlertService instance = new AlertService();
    }

    public static AlertService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Receivers react to its class alone, so all instances are interchangeable.
     */
    public static final class RefreshEvent {
        // marker
    }

    /**
     * Both methods forward to the AlertManager singleton; this class holds no fields.
     */
    public void refresh() {
        AlertManager.getInstance().refresh();
    }

    public void initialize(Context context) {
        AlertManager.getInstance().initialize(context);
    }

    /** Keeps the subscriptions of the alert monitors. */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public static boolean supportRedundancySenor() {
        return redundancySensorSupported;
    }

}
