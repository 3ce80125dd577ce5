package dji.internal.network;

/**
 * A request to the SDK's web services. Its listener is the one the Retrofit callbacks report to,
 * so it is that listener type.
 */
public class FeatureFlagsRequest {

    public interface FeatureFlagsListener extends RemoteServiceApi.FeatureFlagsListener {
    }
}
