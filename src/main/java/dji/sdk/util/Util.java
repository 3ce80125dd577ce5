/*
 * Shared helpers for angle wrapping, CountDownLatch waiting that tolerates null, product model
 * checks, and adapters that turn cache-layer callbacks into completion callbacks. getValue,
 * setValue and performAction forward to the DJISDKCache singleton, wrapping the caller's callback
 * in the matching default adapter, so results reach the caller through CallbackDispatcher. The
 * connection checks and resource lookups read the current product and context from DJISDKManager
 * at call time.
 */
package dji.sdk.util;

import android.content.res.Resources;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.common.util.DJICommonCallbacks.DJICompletionCallbackWith;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.res.ResourceUtil;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.listener.ActionCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Util {
    /**
     * Wraps a into the range -180 to 180 by adding or subtracting 360 recursively, then adds b
     * without wrapping the sum. For example, a=190 and b=10 give -170 + 10 = -160, while a=170 and
     * b=20 return 190.
     */
    public static float calcAbsoluteAngle(float a, float b) {
        if (a < -180.0f) {
            return calcAbsoluteAngle(360.0f + a, b);
        }
        if (a > 180.0f) {
            return calcAbsoluteAngle(a - 360.0f, b);
        }
        return a + b;
    }

    /**
     * Blocks until the latch reaches zero, or for at most timedOut milliseconds when timedOut is
     * positive; zero or a negative value waits indefinitely. Whether the timeout expired is not
     * reported. An interrupt is printed and swallowed, and the thread's interrupt flag is left
     * cleared.
     */
    public static void cdlAwait(CountDownLatch latch, int timedOut) {
        if (latch != null) {
            try {
                if (timedOut > 0) {
                    latch.await((long) timedOut, TimeUnit.MILLISECONDS);
                } else {
                    latch.await();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null latch is ignored.
     */
    public static void cdlCountDown(CountDownLatch latch) {
        if (latch != null) {
            latch.countDown();
        }
    }

    // Only the local reference is replaced; the caller's latch is left unchanged.
    public static void cdlReset(CountDownLatch latch, int value) {
        if (value > 0) {
            latch = new CountDownLatch(value);
        }
    }

    /**
     * Returns true only when a product is connected and its model is one of supportedModels, and
     * posts nothing to callback in that case. A missing product or model posts
     * COMMON_DISCONNECTED. A model not in the list, including any model when the list is empty,
     * posts COMMON_UNSUPPORTED.
     */
    public static boolean checkProductConnection(DJICompletionCallback callback, Model... supportedModels) {
        DJIBaseProduct product = DJISDKManager.getInstance().getDJIProduct();
        if (product == null || product.getModel() == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_DISCONNECTED);
            return false;
        }
        Model currentModel = product.getModel();
        for (Model model : supportedModels) {
            if (currentModel.equals(model)) {
                return true;
            }
        }
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        return false;
    }

    /**
     * Same checks and error codes as the varargs overload, with the model array first and the
     * callback last.
     */
    public static boolean checkProductConnection(Model[] modelsCanUse, DJICompletionCallback callback) {
        DJIBaseProduct product = DJISDKManager.getInstance().getDJIProduct();
        if (product == null || product.getModel() == null) {
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_DISCONNECTED);
            return false;
        }
        Model currentModel = product.getModel();
        boolean isModelCompatible = false;
        int length = modelsCanUse.length;
        int i = 0;
        while (i < length) {
            if (currentModel.equals(modelsCanUse[i])) {
                isModelCompatible = true;
                break;
            }
            i++;
        }
        if (isModelCompatible) {
            return true;
        }
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        return false;
    }

    /**
     * Adapts an ActionCallback: success posts a null error to callback, and failure posts the
     * error it received.
     */
    public static ActionCallback getDefaultActionCallback(final DJICompletionCallback callback) {
        return new ActionCallback() {
            public void onSuccess() {
                CallbackDispatcher.postCompletion(callback, null);
            }

            public void onFails(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        };
    }

    /**
     * Success with a null ParamValue or null data is turned into COMMON_EXECUTION_FAILED, so the
     * caller's success path always receives non-null data.
     */
    public static ResultCallback getDefaultGetCallback(final DJICompletionCallbackWith callback) {
        return new ResultCallback() {
            public void onSuccess(ParamValue paramValue) {
                if (paramValue == null || paramValue.getData() == null) {
                    CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_EXECUTION_FAILED);
                } else {
                    CallbackDispatcher.postWithSuccess(callback, paramValue.getData());
                }
            }

            public void onFails(DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }
        };
    }

    /**
     * Same as the action adapter, but for set operations.
     */
    public static SetCallback getDefaultSetCallback(final DJICompletionCallback callback) {
        return new SetCallback() {
            public void onFails(DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }

            public void onSuccess() {
                CallbackDispatcher.postCompletion(callback, null);
            }
        };
    }

    /**
     * Sums file lengths under dir recursively; folders add only their contents, and a missing path
     * gives 0. For example, a folder holding a 100-byte file and a subfolder with a 50-byte file
     * returns 150.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        if (dir.exists()) {
            if (dir.isDirectory()) {
                for (File f : dir.listFiles()) {
                    size += getDirSize(f);
                }
            } else {
                size += dir.length();
            }
        }
        return size;
    }

    /**
     * Returns null until DJISDKManager has a context.
     */
    public static Resources getResouce() {
        if (DJISDKManager.getInstance().getContext() == null) {
            return null;
        }
        return DJISDKManager.getInstance().getContext().getResources();
    }

    /**
     * Looks up a string resource by its name rather than its id, and returns null when there is no
     * context.
     */
    public static String getString(String key) {
        if (DJISDKManager.getInstance().getContext() == null) {
            return null;
        }
        return ResourceUtil.getStringByName(DJISDKManager.getInstance().getContext(), key);
    }

    /**
     * Reads from the cache; the default get adapter reports null data as a failure.
     */
    public static void getValue(DJISDKCacheKey paramKey, DJICompletionCallbackWith callback) {
        DJISDKCache.getInstance().getValue(paramKey, getDefaultGetCallback(callback));
    }

    public static void performAction(DJISDKCacheKey actionKey, DJICompletionCallback callback, Object... args) {
        DJISDKCache.getInstance().performAction(actionKey, getDefaultActionCallback(callback), args);
    }

    /**
     * The caller passes callback before value, while the cache takes value before the callback
     * adapter.
     */
    public static void setValue(DJISDKCacheKey paramKey, DJICompletionCallback callback, Object value) {
        DJISDKCache.getInstance().setValue(paramKey, value, getDefaultSetCallback(callback));
    }
}
