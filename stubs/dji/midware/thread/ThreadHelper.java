package dji.midware.thread;

import android.os.HandlerThread;
import android.os.Looper;

// Stand-in for the link's worker thread: one background looper shared by the SDK's handlers.
public class ThreadHelper {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("midware-worker");
            thread.start();
        }
        return thread.getLooper();
    }
}
