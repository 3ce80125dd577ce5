/*
 * Mirrors the login controller's status as a three-value account status and passes each change on
 * to one optional listener. Construction registers the manager with the controller and then pulls
 * the controller's current status, so the stored value starts in step with it. Later changes
 * arrive through onStatusChange, and listener calls are posted through CallbackDispatcher rather
 * than made inline.
 */
package dji.sdk.geo;

import android.content.Context;

import dji.internal.dispatch.CallbackDispatcher;
import dji.internal.geo.login.GeoLoginController;

public class GeoAccountManager implements GeoLoginController.OnStatusChangeListener {
    /**
     * Created lazily by getInstance and cleared by destroy. After destroy, the next getInstance
     * builds a new manager, which registers itself with the controller again.
     */
    private static GeoAccountManager instance = null;
    OnUserAccountStatusListener listener;
    UserAccountStatus status;

    public interface OnUserAccountStatusListener {
        void onChange(UserAccountStatus userAccountStatus);
    }

    public enum UserAccountStatus {
        NotSinged,
        NotVerified,
        Verified
    }

    public GeoAccountManager() {
        this.status = UserAccountStatus.NotSinged;
        GeoLoginController.getInstance().setOnStatusChangeListener(this);
        // No listener can have been set yet, so this first sync only updates the field and posts
        // nothing.
        onStatusChange(GeoLoginController.getInstance().getStatus());
    }

    public static synchronized GeoAccountManager getInstance() {
        GeoAccountManager geoAccountManager;
        synchronized (GeoAccountManager.class) {
            if (instance == null) {
                instance = new GeoAccountManager();
            }
            geoAccountManager = instance;
        }
        return geoAccountManager;
    }

    public void destroy() {
        instance = null;
    }

    public UserAccountStatus getUserAccountStatus() {
        return this.status;
    }

    @Override
    public void onStatusChange(GeoLoginController.Status status) {
        // A null status is ignored: the field keeps its value and no one is notified. Controller
        // statuses not named in the switch also leave the field unchanged, but they still trigger
        // a notification.
        if (status != null) {
            switch (status) {
                case NotLogin:
                case Initing:
                    this.status = UserAccountStatus.NotSinged;
                    break;
                case Verified:
                    this.status = UserAccountStatus.Verified;
                    break;
                case NotVerfy:
                    this.status = UserAccountStatus.NotVerified;
                    break;
            }
            if (this.listener != null) {
                CallbackDispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener and the status are read again when the runnable runs.
                        // Clearing the listener in between suppresses the call, and the value
                        // delivered is whatever status is current at that moment.
                        OnUserAccountStatusListener currentListener = GeoAccountManager.this.listener;
                        if (currentListener != null) {
                            currentListener.onChange(GeoAccountManager.this.status);
                        }
                    }
                });
            }
        }
    }

    public void setOnUserAccountStatusListener(OnUserAccountStatusListener listener) {
        this.listener = listener;
    }

    public void startLoginVerify(Context context) {
        GeoLoginController.getInstance().startLoginVerify(context);
    }
}
