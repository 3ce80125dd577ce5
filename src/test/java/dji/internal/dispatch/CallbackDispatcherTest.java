/*
 * Checks which thread completion callbacks run on. By default they run on the main looper's
 * thread, and once the app turns UI-thread callbacks off they run on ThreadHelper's looper thread.
 * Each recorder writes the thread it ran on into its own array slot, and waitFor steps app time
 * until both slots are filled.
 */
package dji.internal.dispatch;

import android.os.Looper;

import org.junit.Test;

import java.util.concurrent.Callable;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.ServiceTest;
import dji.midware.thread.ThreadHelper;
import dji.sdk.sdkmanager.DJISDKManager;

import static org.junit.Assert.assertSame;

public class CallbackDispatcherTest extends ServiceTest {
    private static DJICommonCallbacks.DJICompletionCallback recorder(final Thread[] threads, final int i) {
        return new DJICommonCallbacks.DJICompletionCallback() {
            public void onResult(DJIError error) {
                threads[i] = Thread.currentThread();
            }
        };
    }

    @Test
    public void callbacksRunOnTheThreadTheAppChose() {
        final Thread[] threads = new Thread[2];
        // Main asks for the UI thread.
        CallbackDispatcher.postCompletion(recorder(threads, 0), null);
        try {
            DJISDKManager.getInstance().setCallbackRunInUIThread(false);
            CallbackDispatcher.postCompletion(recorder(threads, 1), null);
        } finally {
            // Restored in finally so that later tests get UI-thread callbacks again.
            DJISDKManager.getInstance().setCallbackRunInUIThread(true);
        }
        waitFor("both callbacks", new Callable<Boolean>() {
            public Boolean call() {
                return threads[0] != null && threads[1] != null;
            }
        });
        assertSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(ThreadHelper.getLooper().getThread(), threads[1]);
    }
}
