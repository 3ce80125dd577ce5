package dji.sdksharedlib.hardware.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Batches listeners onto one request: the first listener queued opens a short window, and every
 * listener queued within it is answered by the same execute().
 */
public abstract class BatteryRequest {
    private static final long BATCH_WINDOW_MS = 50;
    private static final Timer timer = new Timer("BatteryRequest", true);
    private List<Object> pending = new ArrayList<Object>();

    protected void enqueue(Object listener) {
        synchronized (this) {
            pending.add(listener);
            if (pending.size() > 1) {
                return;
            }
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<Object> batch;
                synchronized (BatteryRequest.this) {
                    batch = pending;
                    pending = new ArrayList<Object>();
                }
                execute(batch);
            }
        }, BATCH_WINDOW_MS);
    }

    protected abstract void execute(List<Object> listeners);
}
