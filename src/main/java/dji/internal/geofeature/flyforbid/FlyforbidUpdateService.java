/*
 * Loads the no-fly areas shipped with the SDK into the fly-forbid database once the service is
 * created. onCreate raises the database-in-use count of DatabaseAvailabilityCentralController. A
 * worker thread then reads the raw resource as UTF-8 text, parses it into a FlyforbidServerResult
 * and passes each area to the database. Finally it lowers the count again so that a refresh may
 * proceed.
 */
package dji.internal.geofeature.flyforbid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.media.util.JsonParser;

import dji.internal.geo.sync.DatabaseAvailabilityCentralController;
import dji.internal.geofeature.flyforbid.jsonbean.FlyforbidServerResult;
import dji.log.DJILog;
import dji.midware.R;
import dji.midware.data.forbid.DJIFlyForbidController;
import dji.midware.data.forbid.FlyForbidElement;
import dji.thirdparty.afinal.FinalDb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fills the fly-forbid database with the DJI no-fly areas bundled with the SDK (raw/flyforbid)
 * when it starts, on a thread of its own; the geo sync may refresh the database only after that.
 */
public class FlyforbidUpdateService extends Service {
    private static final String TAG = "FlyforbidUpdateService";

    @Override
    public void onCreate() {
        super.onCreate();
        // The count is raised before the thread starts, so a refresh check made while the thread
        // is still pending already sees the database as busy.
        DatabaseAvailabilityCentralController.getInstance().startUsingDatabase();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadBundledData();
                } finally {
                    DatabaseAvailabilityCentralController.getInstance().stopUsingDatabase();
                }
            }
        }, TAG).start();
    }

    private void loadBundledData() {
        FlyforbidServerResult result = JsonParser.parse(readRawResource(), FlyforbidServerResult.class);
        // With no areas, the database is left untouched and the method returns; the finally block
        // in onCreate still releases the count.
        if (result == null || result.release_limits == null || result.release_limits.isEmpty()) {
            DJILog.e(TAG, "The bundled fly-forbid data holds no area");
            return;
        }
        FinalDb db = DJIFlyForbidController.getInstance(getApplicationContext()).getDb();
        db.a(FlyForbidElement.class);
        db.b(new FlyForbidElement());
        for (FlyForbidElement element : result.release_limits) {
            // A missing city, name or points string becomes an empty string before the element is
            // handed on.
            if (element.city == null) {
                element.city = "";
            }
            if (element.name == null) {
                element.name = "";
            }
            if (element.points == null) {
                element.points = "";
            }
            db.c(element);
        }
        db.a();
        DJILog.d(TAG, "Loaded " + result.release_limits.size() + " fly-forbid areas");
    }

    private String readRawResource() {
        InputStream in = getResources().openRawResource(R.raw.flyforbid);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once, after all chunks are collected, so a multi-byte
            // character split across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            DJILog.e(TAG, "Cannot read the bundled fly-forbid data: " + e.getMessage());
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The work starts in onCreate, so start commands add nothing, and the system does not
        // recreate the service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
