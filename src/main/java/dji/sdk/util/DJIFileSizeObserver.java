/*
 * Polls the size of a file or directory on one shared background thread and reports it, along with
 * the usable space, to registered listeners. createInstance gives out one observer per absolute
 * path. activate records the current time and, if polling is idle, queues the first check. Each
 * check reschedules itself every interval until the timeout since the latest activate has passed,
 * sending start and stop events around each run. A negative timeout never stops.
 */
package dji.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DJIFileSizeObserver {

    /**
     * Keyed by absolute path, so two File objects naming the same path share one observer.
     */
    private static HashMap<String, DJIFileSizeObserver> instanceMap = new HashMap<>();
    private static HandlerThread handlerThread = new HandlerThread("DJIFileSizeObserver");

    static {
        // Started once at class load; every observer's handler runs on this one looper, so checks
        // for different files run one after another.
        handlerThread.start();
    }

    long    lastActivateTime        = -1;
    boolean isRunning               = false;
    int     checkSizeIntervalInMS   = 10000;
    /**
     * The default of -1 makes polling continue until the process ends.
     */
    int     checkSizeTimeoutInMS    = -1;
    File    file;

    List<DJIFileSizeListener> listenerList;
    Handler handler;

    private static final int MSG_CHECK_SIZE = 0;

    private DJIFileSizeObserver(File file) {
        this.file = file;
        // Copy-on-write lets listeners be added or removed while the handler thread is iterating
        // over them.
        this.listenerList = new CopyOnWriteArrayList<>();
        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CHECK_SIZE:
                        // Drops any other queued check, so at most one stays pending after this
                        // run reschedules.
                        handler.removeMessages(MSG_CHECK_SIZE);
                        // The start event fires only on the first check of a run.
                        if (!isRunning) {
                            for (DJIFileSizeListener listener : listenerList) {
                                if (listener != null) {
                                    listener.onObservingStart();
                                }
                            }
                        }
                        isRunning = true;
                        long currentSize = Util.getDirSize(file);
                        for (DJIFileSizeListener listener : listenerList) {
                            if (listener != null) {
                                listener.onGetFileSize(currentSize, file.getUsableSpace());
                            }
                        }

                        // A negative timeout keeps polling; otherwise stop once the timeout since the last activation has passed
                        if (checkSizeTimeoutInMS >= 0) {
                            // Example: with timeout 30000 and interval 10000, an activate at t=0
                            // gives checks near 0, 10 s and 20 s; the check near 30 s finds the
                            // elapsed time not below 30000 and stops the run.
                            if (lastActivateTime > 0 &&
                                    (System.currentTimeMillis() - lastActivateTime ) < checkSizeTimeoutInMS) {
                                handler.sendEmptyMessageDelayed(MSG_CHECK_SIZE, checkSizeIntervalInMS);
                            } else {
                                for (DJIFileSizeListener listener : listenerList) {
                                    if (listener != null) {
                                        listener.onObservingStop();
                                    }
                                }
                                isRunning = false;
                            }

                        } else {
                            handler.sendEmptyMessageDelayed(MSG_CHECK_SIZE, checkSizeIntervalInMS);
                        }

                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static DJIFileSizeObserver createInstance(File file) {
        // A missing path returns null and is not cached, so a later call can succeed once the file
        // exists.
        if (!file.exists()) {
            return null;
        }

        DJIFileSizeObserver instance = instanceMap.get(file.getAbsolutePath());
        if (instance == null) {
            instance = new DJIFileSizeObserver(file);
            instanceMap.put(file.getAbsolutePath(), instance);
        }
        return instance;
    }

    public void activate() {
        // Calling again during a run only moves the deadline forward, because the next check
        // measures elapsed time from this refreshed value.
        lastActivateTime = System.currentTimeMillis();
        if (!this.isRunning) {
            handler.sendEmptyMessage(MSG_CHECK_SIZE);
        }
    }

    public boolean addListener(DJIFileSizeListener listener) {
        return listenerList.add(listener);
    }

    public void cleanListeners() {
        this.listenerList.clear();
    }

    public int getCheckSizeIntervalInMS() {
        return checkSizeIntervalInMS;
    }

    public int getCheckSizeTimeoutInMS() {
        return checkSizeTimeoutInMS;
    }

    public boolean removeListener(DJIFileSizeListener listener) {
        return listenerList.remove(listener);
    }

    /**
     * Applies from the next reschedule; a check already queued keeps its old delay.
     */
    public void setCheckSizeIntervalInMS(int checkSizeIntervalInMS) {
        this.checkSizeIntervalInMS = checkSizeIntervalInMS;
    }

    public void setCheckSizeTimeoutInMS(int checkSizeTimeoutInMS) {
        this.checkSizeTimeoutInMS = checkSizeTimeoutInMS;
    }

    public interface DJIFileSizeListener {
        void onObservingStart();
        void onObservingStop();
        void onGetFileSize(long size, long available);
    }
}
