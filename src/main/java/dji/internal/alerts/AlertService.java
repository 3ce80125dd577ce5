package dji.internal.alerts;

import android.content.Context;
import dji.internal.alerts.manager.AlertManager;

public class AlertService {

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

}
