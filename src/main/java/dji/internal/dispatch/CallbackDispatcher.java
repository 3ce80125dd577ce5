/*
 * Funnels SDK callbacks onto one delivery path. Each post method wraps its listener and arguments
 * in a small Runnable task and hands it to post. Depending on two static flags, post then starts a
 * new thread, posts to a main-looper Handler, or posts to a Handler on ThreadHelper's looper. Most
 * post methods drop the call when the listener is null. The flags are global, so changing them
 * redirects every later callback, while tasks already queued stay where they were sent.
 */
package dji.internal.dispatch;

import android.os.Handler;
import android.os.Looper;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithThreeParam;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWithTwoParam;
import dji.internal.analytics.listener.DJIAnalyticsEventListener;
import dji.internal.network.DJIAnalyticsEvent;
import dji.midware.thread.ThreadHelper;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseComponent.DJICommandSentAckCallback;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.base.DJIBaseProduct.DJIBaseProductListener;
import dji.sdk.base.DJIBaseProduct.DJIComponentKey;
import dji.sdk.camera.DJIMediaManager.CameraDownloadListener;
import dji.sdk.sdkmanager.DJISDKManager.DJISDKManagerCallback;

import java.util.List;

public class CallbackDispatcher {
    /**
     * This is the default target, running tasks on the looper supplied by ThreadHelper.
     */
    private static Handler backgroundHandler;
    /**
     * Checked first in post, so it wins over useMainThread; postDelayed does not read it.
     */
    private static boolean runOnNewThread = false;
    private static boolean useMainThread = false;

    static {
        // mainHandler is declared further down, but that declaration has no initializer, so the
        // value assigned here in the static block is kept.
        mainHandler = new Handler(Looper.getMainLooper());
        backgroundHandler = new Handler(ThreadHelper.getLooper());
    }

    private static Handler mainHandler;

    /**
     * A null callback is ignored; the error, null included, is delivered as given when the task
     * runs.
     */
    public static void postCompletion(DJICompletionCallback callback, DJIError result) {
        if (callback != null) {
            post(new CompletionTask(callback, result));
        }
    }

    public static <X> void postWithFailure(DJICompletionCallbackWith<X> callback, DJIError result) {
        if (callback != null) {
            post(new WithFailureTask(callback, result));
        }
    }

    public static <X> void postWithSuccess(DJICompletionCallbackWith<X> callback, X result) {
        if (callback != null) {
            post(new WithSuccessTask(callback, result));
        }
    }

    public static <X, Y, Z> void postThreeParamFailure(DJICompletionCallbackWithThreeParam<X, Y, Z> callback, DJIError result) {
        if (callback != null) {
            post(new ThreeParamFailureTask(callback, result));
        }
    }

    public static <X, Y, Z> void postThreeParamSuccess(DJICompletionCallbackWithThreeParam<X, Y, Z> callback, X result1, Y result2, Z result3) {
        if (callback != null) {
            post(new ThreeParamSuccessTask(callback, result1, result2, result3));
        }
    }

    public static <X, Y> void postTwoParamFailure(DJICompletionCallbackWithTwoParam<X, Y> callback, DJIError result) {
        if (callback != null) {
            post(new TwoParamFailureTask(callback, result));
        }
    }

    public static <X, Y> void postTwoParamSuccess(DJICompletionCallbackWithTwoParam<X, Y> callback, X result1, Y result2) {
        if (callback != null) {
            post(new TwoParamSuccessTask(callback, result1, result2));
        }
    }

    public static void postAnalyticsEvent(DJIAnalyticsEventListener listener, String productType, String appId, DJIAnalyticsEvent event) {
        if (listener != null) {
            post(new AnalyticsEventTask(listener, productType, appId, event));
        }
    }

    public static void postAnalyticsList(DJIAnalyticsEventListener listener, List<String> componentFirmwareList, String timestamp) {
        if (listener != null) {
            post(new AnalyticsListTask(listener, componentFirmwareList, timestamp));
        }
    }

    public static void postCommandAck(DJICommandSentAckCallback callback, DJIError result) {
        if (callback != null) {
            post(new CommandAckTask(callback, result));
        }
    }

    /**
     * This method has no null check, so the task is posted even when the listener is null.
     */
    public static void postComponentChange(DJIBaseProductListener listener, DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
        post(new ComponentChangeTask(listener, key, oldComponent, newComponent));
    }

    /**
     * Each download method wraps one CameraDownloadListener event and drops the call if the
     * listener is null.
     */
    public static <E> void postDownloadStart(CameraDownloadListener<E> cameraDownloadListener) {
        if (cameraDownloadListener != null) {
            post(new DownloadStartTask(cameraDownloadListener));
        }
    }

    public static <E> void postDownloadProgress(CameraDownloadListener<E> cameraDownloadListener, long progress, long total) {
        if (cameraDownloadListener != null) {
            post(new DownloadProgressTask(cameraDownloadListener, progress, total));
        }
    }

    public static <E> void postDownloadRate(CameraDownloadListener<E> cameraDownloadListener, long progress, long total, long rate) {
        if (cameraDownloadListener != null) {
            post(new DownloadRateTask(cameraDownloadListener, progress, total, rate));
        }
    }

    public static <E> void postDownloadFailure(CameraDownloadListener<E> cameraDownloadListener, DJIError error) {
        if (cameraDownloadListener != null) {
            post(new DownloadFailureTask(cameraDownloadListener, error));
        }
    }

    public static <E> void postDownloadSuccess(CameraDownloadListener<E> cameraDownloadListener, E result) {
        if (cameraDownloadListener != null) {
            post(new DownloadSuccessTask(cameraDownloadListener, result));
        }
    }

    public static void postSdkRegistered(DJISDKManagerCallback callback, DJIError error) {
        if (callback != null) {
            post(new SdkRegisteredTask(callback, error));
        }
    }

    public static void postProductChanged(DJISDKManagerCallback callback, DJIBaseProduct oldProduct, DJIBaseProduct newProduct) {
        if (callback != null) {
            post(new ProductChangedTask(callback, oldProduct, newProduct));
        }
    }

    /**
     * Example: with both flags true, the task runs on a fresh Thread; with only useMainThread
     * true, it goes to the main looper; with both false, it goes to the background handler.
     * Delivery is asynchronous in every case, so the callback may not have run when post returns.
     */
    public static void post(Runnable task) {
        if (runOnNewThread) {
            new Thread(task).start();
        } else if (useMainThread) {
            mainHandler.post(task);
        } else {
            backgroundHandler.post(task);
        }
    }

    /**
     * There is no new-thread branch here: a delayed task always goes to one of the two handlers,
     * chosen by useMainThread at the time of the call.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        if (useMainThread) {
            mainHandler.postDelayed(task, delayMillis);
        } else {
            backgroundHandler.postDelayed(task, delayMillis);
        }
    }

    /**
     * Affects only tasks posted after this call.
     */
    public static void setUseMainThread(boolean useMainThread) {
        CallbackDispatcher.useMainThread = useMainThread;
    }

    public static boolean isUseMainThread() {
        return useMainThread;
    }

    /**
     * Affects only tasks passed to post after this call.
     */
    public static void setRunOnNewThread(boolean runOnNewThread) {
        CallbackDispatcher.runOnNewThread = runOnNewThread;
    }
}
