package dji.sdk.sdkmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dji.midware.data.manager.P3.ServiceManager;

/**
 * Keeps the SDK's link service up while the app runs; when the app's task is removed the link
 * goes down with it.
 */
public class DJIGlobalService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ServiceManager.Destroy();
    }
}
