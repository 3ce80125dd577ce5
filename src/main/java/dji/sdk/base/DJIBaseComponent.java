/*
 * Base for components: it tracks connection state and tells a listener when it changes, reports
 * unsupported for serial and firmware queries unless overridden, hashes serial numbers by type,
 * and times out pending completions. A pending completion is a CompletionTester kept in one static
 * map under its key, and startCounting posts a delayed message for it on the shared handler.
 * Whichever comes first wins: checkCompletionCallback, once the tester verifies, posts success,
 * drops the key and cancels the message; otherwise the message arrives and, if the key is still
 * there, posts COMMON_TIMEOUT and drops it.
 */
package dji.sdk.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.media.util.Md5Utils;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.util.CompletionTester;

import java.util.HashMap;

public class DJIBaseComponent {
    protected static final String FLIGHT_CONTROLLER_AUTO_LAND = "FLIGHT_CONTROLLER_AUTO_LAND";
    protected static final String FLIGHT_CONTROLLER_CANCEL_AUTO_LAND = "FLIGHT_CONTROLLER_CANCEL_AUTO_LAND";
    protected static final String FLIGHT_CONTROLLER_CANCEL_GO_HOME = "FLIGHT_CONTROLLER_CANCEL_GO_HOME";
    protected static final String FLIGHT_CONTROLLER_CANCEL_TAKE_OFF = "FLIGHT_CONTROLLER_CANCEL_TAKE_OFF";
    protected static final String FLIGHT_CONTROLLER_GO_HOME = "FLIGHT_CONTROLLER_GO_HOME";
    protected static final String FLIGHT_CONTROLLER_TAKE_OFF = "FLIGHT_CONTROLLER_TAKE_OFF";
    /**
     * Together with the other two serial constants these are the type values 0, 1 and 2 read by
     * getHashSerialNum; any value other than 0 or 1 also gives the full digest.
     */
    protected static final int FULL_SERIAL_NUM = 2;
    protected static final String GIMBAL_AUTO_CALIBRATION = "GIMBAL_AUTO_CALIBRATION";
    protected static final String GIMBAL_MOVEMENT = "GIMBAL_MOVEMENT";
    protected static final String GIMBAL_RESET = "RESET_GIMBAL";
    protected static final String LAND_GEAR_ENTER_TRANSPORT = "LAND_GEAR_ENTER_TRANSPORT";
    protected static final String LAND_GEAR_EXIT_TRANSPORT = "LAND_GEAR_EXIT_TRANSPORT";
    protected static final String LAND_GEAR_PUT_DOWN = "LAND_GEAR_PUT_DOWN";
    protected static final String LAND_GEAR_STRETCH_UP = "LAND_GEAR_STRETCH_UP";
    protected static final int LEGACY_SERIAL_NUM = 1;
    protected static final int SHORT_SERIAL_NUM = 0;
    /**
     * Same value as the message code that startCounting posts and TimeoutCallback handles.
     */
    protected static final int START_COUNTING = 0;
    /**
     * Static, so every component shares one map of pending completions; created lazily by
     * getCompletionCallbackHashMap.
     */
    static HashMap<String, CompletionTester> mCompletionCallbackHashMap = null;
    /**
     * Bound at class initialization to the Looper of the initializing thread, so timeout messages
     * are handled on that thread.
     */
    protected static Handler mHandler = new Handler(new TimeoutCallback());
    protected DJIComponentListener mDJIComponentListener = null;
    protected boolean mIsConnected = false;

    // Reports a timeout for a completion that is still pending when its delayed message arrives.
    static class TimeoutCallback implements Handler.Callback {
        TimeoutCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            Log.d("Test", "Obtain message");
            switch (message.what) {
                case 0:
                    // A missing key means the completion was already reported or removed, so the
                    // late timeout is dropped.
                    if (!DJIBaseComponent.mCompletionCallbackHashMap.containsKey(((CompletionTester) message.obj).mKey)) {
                        break;
                    }
                    CallbackDispatcher.postCompletion(((CompletionTester) message.obj).mCompletionCallback, DJIError.COMMON_TIMEOUT);
                    DJIBaseComponent.mCompletionCallbackHashMap.remove(((CompletionTester) message.obj).mKey);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    // Passes the current connection state on to the component listener.
    class ConnectivityChangeNotifier implements Runnable {
        @Override
        public void run() {
            // Reads the listener and mIsConnected when it runs, not when posted, so it reports the
            // state current at that moment.
            mDJIComponentListener.onComponentConnectivityChanged(mIsConnected);
        }
    }

    public interface DJICommandSentAckCallback {
        void onResult(DJIError error);
    }

    public interface DJIComponentListener {
        void onComponentConnectivityChanged(boolean isConnected);
    }

    private String getMD5Full(String strToBeDigested) {
        return Md5Utils.md5(strToBeDigested);
    }

    private String getMD5Short(String strToBeDigested) {
        // First 8 characters of the digest from Md5Utils; the legacy variant does the same over
        // md5Legacy.
        return Md5Utils.md5(strToBeDigested).substring(0, 8);
    }

    private String getMD5Legacy(String strToBeDigested) {
        return Md5Utils.md5Legacy(strToBeDigested).substring(0, 8);
    }

    public DJIBaseComponent() {
        // Calls the overridable isConnected(); in a subclass the override runs before that
        // subclass's own field initializers.
        this.mIsConnected = isConnected();
    }

    protected void setup() {
    }

    protected void destroy() {
    }

    public boolean isConnected() {
        return false;
    }

    @Deprecated
    public void getLegacySerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> djiCompletionCallbackWith) {
        if (djiCompletionCallbackWith != null) {
            CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void getSerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> djiCompletionCallbackWith) {
        if (djiCompletionCallbackWith != null) {
            CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, DJIError.COMMON_UNSUPPORTED);
        }
    }

    public void getFirmwareVersion(DJICommonCallbacks.DJICompletionCallbackWith<String> djiCompletionCallbackWith) {
        CallbackDispatcher.postWithFailure(djiCompletionCallbackWith, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * Example: type 1 gives the 8-character legacy hash, type 0 the 8-character short hash, and
     * type 2 or any other value the whole digest.
     */
    protected String getHashSerialNum(String toBeConvert, int type) {
        if (type == 1) {
            return getMD5Legacy(toBeConvert);
        }
        if (type == 0) {
            return getMD5Short(toBeConvert);
        }
        return getMD5Full(toBeConvert);
    }

    public static synchronized HashMap<String, CompletionTester> getCompletionCallbackHashMap() {
        HashMap<String, CompletionTester> hashMap;
        synchronized (DJIBaseComponent.class) {
            if (mCompletionCallbackHashMap == null) {
                mCompletionCallbackHashMap = new HashMap();
            }
            hashMap = mCompletionCallbackHashMap;
        }
        return hashMap;
    }

    protected void checkCompletionCallback(String key) {
        if (getCompletionCallbackHashMap().containsKey(key)) {
            CompletionTester completionTester = (CompletionTester) getCompletionCallbackHashMap().get(key);
            // Until Verify() returns true the tester stays in the map, so a later check or the
            // timeout can still end it.
            if (completionTester.Verify()) {
                CallbackDispatcher.postCompletion(completionTester.mCompletionCallback, null);
                getCompletionCallbackHashMap().remove(key);
                // Cancels the delayed message with code 0 for this tester so it cannot also report
                // a timeout.
                mHandler.removeMessages(0, completionTester);
            }
        }
    }

    protected void checkConnection() {
        boolean isConnected = isConnected();
        // Notifies only on a change: stored false and now true stores true and posts one
        // notification; repeated calls with the same state post nothing.
        if (isConnected != this.mIsConnected) {
            this.mIsConnected = isConnected;
            if (this.mDJIComponentListener != null) {
                CallbackDispatcher.post(new ConnectivityChangeNotifier());
            }
        }
    }

    public void setDJIComponentListener(DJIComponentListener listener) {
        this.mDJIComponentListener = listener;
    }

    public static void startCounting(CompletionTester tester) {
        // The delay is tester.mTimeOut milliseconds; the tester travels as the message object so
        // the handler and removeMessages can match it.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, tester), (long) tester.mTimeOut);
    }
}
