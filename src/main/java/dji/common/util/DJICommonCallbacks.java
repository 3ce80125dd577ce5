package dji.common.util;

import dji.common.error.DJIError;

/**
 * The callbacks through which the SDK answers asynchronous calls.
 */
public class DJICommonCallbacks {

    /** Ends with null on success, or with the error. */
    public interface DJICompletionCallback {
        void onResult(DJIError error);
    }

    public interface DJICompletionCallbackWith<T> {
        void onSuccess(T value);

        void onFailure(DJIError error);
    }

    public interface DJICompletionCallbackWithTwoParam<X, Y> {
        void onSuccess(X first, Y second);

        void onFailure(DJIError error);
    }

    public interface DJICompletionCallbackWithThreeParam<X, Y, Z> {
        void onSuccess(X first, Y second, Z third);

        void onFailure(DJIError error);
    }
}
