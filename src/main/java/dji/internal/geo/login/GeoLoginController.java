package dji.internal.geo.login;

import android.content.Context;

import dji.log.DJILog;

/**
 * The login state of the geo (fly-zone unlock) account, as the account server tells it. Without an
 * answer from the server the account counts as not logged in.
 */
public class GeoLoginController {
    private static final String TAG = "GeoLoginController";
    private static GeoLoginController instance;
    private final GeoAccountServer server = new GeoAccountServer();
    private volatile Status status = Status.Initing;
    private OnStatusChangeListener listener;

    public enum Status {
        Initing,
        NotLogin,
        NotVerfy,
        Verified
    }

    public interface OnStatusChangeListener {
        void onStatusChange(Status status);
    }

    public static synchronized GeoLoginController getInstance() {
        if (instance == null) {
            instance = new GeoLoginController();
        }
        return instance;
    }

    public void init(Context context) {
        setStatus(Status.Initing);
        requestLoginStatus();
    }

    /** Asks the server again whether the account is logged in and verified. */
    public void startLoginVerify(Context context) {
        requestLoginStatus();
    }

    private void requestLoginStatus() {
        server.requestLoginStatus(new GeoAccountServer.Callback() {
            @Override
            public void onFailure(Exception e) {
                DJILog.d(TAG, "Geo account status unavailable: " + e.getMessage());
                setStatus(Status.NotLogin);
            }
        });
    }

    private void setStatus(Status status) {
        this.status = status;
        OnStatusChangeListener l = listener;
        if (l != null) {
            l.onStatusChange(status);
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        synchronized (GeoLoginController.class) {
            instance = null;
        }
    }
}
