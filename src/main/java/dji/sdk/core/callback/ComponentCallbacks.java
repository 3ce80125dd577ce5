package dji.sdk.core.callback;

import dji.common.error.DJIError;

/**
 * What a component reports when a value has been read or written.
 */
public class ComponentCallbacks {

    public interface CompletionCallback<T> {
        void onSuccess();

        void onFailure(DJIError error);
    }

    public interface ValueCallback<T> {
        void onSuccess();

        void onFailure(DJIError error);
    }
}
