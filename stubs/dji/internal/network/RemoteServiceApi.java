package dji.internal.network;

// Stand-in for the maker's web API (feature flags, analytics, SDK logs, country lookup): only the
// listener its answers are reported to is used.

public interface RemoteServiceApi {

    interface FeatureFlagsListener {
        void onSuccess(Object result);

        void onFailure();
    }
}
