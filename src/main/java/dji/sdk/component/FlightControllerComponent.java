/*
 * Reads and writes flight-controller parameters, batching the reads and sending each write on its
 * own. fetchValue posts a PendingRequest to a main-looper ParamHandler, which calls enqueue to add
 * the callback to pendingRequests and restart a 200 ms timer. When the timer fires, flushRequests
 * sends one DataFlycGetParams for every queued key and swaps in a fresh map. ReadCallback then
 * reads each value back from ParamManager, stores it and notifies that parameter's callbacks.
 * setValue encodes the value for DataFlycSetParams, and WriteCallback caches it on success.
 */
package dji.sdk.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dji.common.error.DJIError;
import dji.midware.callbacks.RequestCallback;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycGetParams;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdk.core.Component;
import dji.sdk.core.ComponentManager;
import dji.sdk.core.callback.ComponentCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlightControllerComponent extends Component<FlightControllerComponent.FlightParam>
{
    /**
     * ParamHandler matches these codes as the literals 0 and 1, so both sides must change
     * together.
     */
    private static final int MSG_PUT = 0;
    private static final int MSG_REFRESH = 1;
    private Handler handler;
    /**
     * Maps each parameter to the callbacks waiting on the next batched read. A parameter requested
     * without a callback still gets an empty list, so it is still read. The map is replaced, not
     * cleared, on each flush.
     */
    private HashMap<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> pendingRequests;

    public FlightControllerComponent()
    {
        this.pendingRequests = new HashMap<>();
        // Bound to the main looper, so enqueue and flushRequests run on the main thread whatever
        // thread requestValue was called from.
        this.handler = new ParamHandler(this, Looper.getMainLooper());
    }

    // Queues a read; each new request postpones the batched read by 200 ms.
    private void enqueue(PendingRequest request)
    {
        if (request != null) {
            if (!pendingRequests.containsKey(request.param)) {
                pendingRequests.put(request.param, new ArrayList<>());
            }
            // Null callbacks are not stored, so every list entry can be called without a null
            // check.
            if (request.callback != null) {
                pendingRequests.get(request.param).add(request.callback);
            }
            // Removing and reposting restarts the delay: requests at 0, 150 and 300 ms produce a
            // single read at about 500 ms, and requests arriving less than 200 ms apart keep
            // postponing it.
            if (handler.hasMessages(MSG_REFRESH)) {
                handler.removeMessages(MSG_REFRESH);
            }
            handler.sendMessageDelayed(handler.obtainMessage(MSG_REFRESH), 200L);
        }
    }

    /**
     * Package-level entry point that lets ParamHandler reach the private enqueue.
     */
    static void enqueueRequest(FlightControllerComponent component, PendingRequest request)
    {
        component.enqueue(request);
    }

    private void requestValue(FlightParam param, ComponentCallbacks.CompletionCallback<FlightParam> callback)
    {
        // Only posts a message, so the map itself is changed later on the handler's thread.
        Message message = handler.obtainMessage(MSG_PUT);
        message.obj = new PendingRequest(param, callback);
        handler.sendMessage(message);
    }

    private void writeParam(FlightParam param, Object value, ComponentCallbacks.ValueCallback<FlightParam> callback)
    {
        DataFlycSetParams request = new DataFlycSetParams();
        // Numbers are sent unchanged, and booleans are encoded as 1 for true and 0 for false; any
        // other type fails with COMMON_UNSUPPORTED and nothing is sent.
        if (value instanceof Number) {
            request.setParam(param.getKey(), (Number) value);
        } else {
            if (!(value instanceof Boolean)) {
                if (callback != null) {
                    callback.onFailure(DJIError.COMMON_UNSUPPORTED);
                }
                return;
            }
            if ((Boolean) value) {
                request.setParam(param.getKey(), Integer.valueOf(1));
            } else {
                request.setParam(param.getKey(), Integer.valueOf(0));
            }
        }
        // One request per write; writes are not batched like reads.
        request.start(new WriteCallback(param, value, callback));
    }

    public static FlightControllerComponent instance()
    {
        return (FlightControllerComponent) ComponentManager.getInstance().getComponent(ComponentManager.ComponentType.FlightController);
    }

    /**
     * Runs from ParamHandler once the MSG_REFRESH delay expires.
     */
    final void flushRequests()
    {
        Set<Map.Entry<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>>> entries = pendingRequests.entrySet();
        // Collects the distinct key strings, so two params that share a key are requested once;
        // every key is non-null because fetchValue drops params that have none.
        HashSet<String> keys = new HashSet<>();
        for (Map.Entry<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> entry : entries) {
            String key = entry.getKey().getKey();
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        String[] names = new String[keys.size()];
        keys.toArray(names);
        // The current map is handed to ReadCallback before the field is replaced, so requests
        // queued while this read is in flight wait for the next batch.
        DataFlycGetParams.getInstance().setInfos(names).start(new ReadCallback(pendingRequests));
        pendingRequests = new HashMap<>();
    }

    @Override
    public Object getValue(FlightParam param)
    {
        Object value = null;
        if (param != null) {
            // A param that is not persistent triggers a background read with no callback, but the
            // call returns what the base class holds now, so the result of that read is only
            // visible to a later call.
            if (!param.isPersistent()) {
                fetchValue(param, null);
            }
            value = super.getValue(param);
        }
        return value;
    }

    @Override
    public void fetchValue(FlightParam param, ComponentCallbacks.CompletionCallback<FlightParam> callback)
    {
        // A param without a key is ignored, and its callback is never called.
        if (param.getKey() != null) {
            requestValue(param, callback);
        }
    }

    @Override
    public void setValue(FlightParam param, Object value, ComponentCallbacks.ValueCallback<FlightParam> callback)
    {
        // isInstance accepts subclasses, so an Integer or a Double is valid for a Number param.
        if (param != null && value != null && param.getValueType().isInstance(value)) {
            if (!param.isWritable()) {
                if (callback != null) {
                    callback.onFailure(DJIError.COMMON_UNSUPPORTED);
                }
            } else if (param.getKey() != null) {
                writeParam(param, value, callback);
            }
        } else if (callback != null) {
            callback.onFailure(DJIError.COMMON_PARAM_ILLEGAL);
        }
    }

    public Range getRange(FlightParam param)
    {
        Range range = null;
        // Boolean params have no range; null is also returned when ParamManager has no entry for
        // the key.
        if (param != null && param.getValueType() != Boolean.class) {
            ParamInfo info = ParamManager.read(param.getKey());
            if (info != null) {
                range = new Range(info.range.min, info.range.max);
            }
        }
        return range;
    }

    public void onEventBackgroundThread(DeviceConnection.LinkEvent event)
    {
        // Only a LinkEvent of None resets the component; other link events are ignored.
        if (event == DeviceConnection.LinkEvent.None) {
            this.reset();
        }
    }

    private class WriteCallback implements RequestCallback
    {
        private FlightParam param;
        private Object value;
        private ComponentCallbacks.ValueCallback<FlightParam> callback;

        public WriteCallback(FlightParam param, Object value, ComponentCallbacks.ValueCallback<FlightParam> callback)
        {
            this.param = param;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void onFailure(ErrorCode error)
        {
            if (this.callback != null) {
                // The link-layer ErrorCode is converted to a DJIError for the caller.
                this.callback.onFailure(DJIError.getDJIError(error));
            }
        }

        @Override
        public void onSuccess(Object result)
        {
            // Unlike the camera's WriteCallback, the value is cached even when no callback was
            // supplied, and it is cached before that callback runs.
            FlightControllerComponent.this.cacheValue(this.param, this.value);
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        }
    }

    private class ReadCallback implements RequestCallback
    {
        /**
         * Holds the batch map detached by flushRequests; each instance answers only the requests
         * in that map.
         */
        private HashMap<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> pending;

        public ReadCallback(HashMap<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> pending)
        {
            this.pending = pending;
        }

        @Override
        public void onFailure(ErrorCode error)
        {
            // A failed batch fails every queued callback with the same error, and no value is
            // stored.
            for (Map.Entry<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> entry : pending.entrySet()) {
                FlightParam key = entry.getKey();
                for (ComponentCallbacks.CompletionCallback<FlightParam> callback : entry.getValue()) {
                    callback.onFailure(DJIError.getDJIError(error));
                }
            }
        }

        @Override
        public void onSuccess(Object result)
        {
            for (Map.Entry<FlightParam, List<ComponentCallbacks.CompletionCallback<FlightParam>>> entry : pending.entrySet()) {
                FlightParam key = entry.getKey();
                // The response object is not parsed here; each value is read back from
                // ParamManager under the param's key.
                ParamInfo info = ParamManager.read(key.getKey());
                // Boolean params are stored as value == 1, so 1 gives true and 0 or any other
                // number gives false; other params keep the Number as read.
                if (key.getValueType() == Boolean.class) {
                    Boolean flag = info.value.intValue() == 1;
                    FlightControllerComponent.this.storeValue(key, flag);
                } else {
                    FlightControllerComponent.this.storeValue(key, info.value);
                }
                // Each parameter's callbacks run only after its own value has been stored.
                for (ComponentCallbacks.CompletionCallback<FlightParam> callback : entry.getValue()) {
                    callback.onSuccess();
                }
            }
        }
    }

    /**
     * Carries a read request from requestValue through Message.obj to enqueue.
     */
    static class PendingRequest
    {
        public FlightParam param;
        public ComponentCallbacks.CompletionCallback<FlightParam> callback;

        public PendingRequest(FlightParam param, ComponentCallbacks.CompletionCallback<FlightParam> callback)
        {
            this.param = param;
            this.callback = callback;
        }
    }

    /**
     * Holds the bounds copied from ParamManager's ParamInfo for a param's key.
     */
    public static class Range
    {
        public Number min;
        public Number max;

        public Range(Number min, Number max)
        {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Each constant names a flight-controller parameter key; only params that have a key can be
     * fetched or written.
     */
    public enum FlightParam
    {
        /**
         * Built with the String constructor: a Number value, not persistent, readable and
         * writable.
         */
        LimitHeight("g_config.flying_limit.max_height_0");

        /**
         * When true, getValue returns the held value without scheduling a refresh.
         */
        private boolean persistent;
        private boolean readable;
        private boolean writable;
        private Class valueType;
        private String key;

        /**
         * Constructors without a key argument leave key null, so such params are skipped by
         * fetchValue and setValue.
         */
        FlightParam()
        {
            this.persistent = false;
            this.readable = true;
            this.writable = true;
            this.valueType = Number.class;
        }

        FlightParam(Class valueType)
        {
            this.persistent = false;
            this.readable = true;
            this.writable = true;
            this.valueType = valueType;
        }

        FlightParam(Class valueType, boolean persistent)
        {
            this.persistent = persistent;
            this.readable = true;
            this.writable = true;
            this.valueType = valueType;
        }

        FlightParam(Class valueType, boolean persistent, boolean readable, boolean writable)
        {
            this.persistent = persistent;
            this.readable = readable;
            this.writable = writable;
            this.valueType = valueType;
        }

        FlightParam(String key)
        {
            this.persistent = false;
            this.readable = true;
            this.writable = true;
            this.valueType = Number.class;
            this.key = key;
        }

        public boolean isPersistent()
        {
            return persistent;
        }

        public boolean isReadable()
        {
            return readable;
        }

        public boolean isWritable()
        {
            return writable;
        }

        public String getKey()
        {
            return key;
        }

        public Class getValueType()
        {
            return valueType;
        }
    }
}
