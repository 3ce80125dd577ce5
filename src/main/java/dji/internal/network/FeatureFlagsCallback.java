/*
 * Delivers the result of a Retrofit request for DJIFeatureFlags to a listener, logging the
 * response size, message and status. A successful status passes the parsed flags to onSuccess, and
 * every other outcome, including transport errors, calls onFailure.
 */
package dji.internal.network;

import dji.log.DJILog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeatureFlagsCallback implements Callback<DJIFeatureFlags> {
    final RemoteService service;
    final RemoteServiceApi.FeatureFlagsListener callback;

    FeatureFlagsCallback(RemoteService service, RemoteServiceApi.FeatureFlagsListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DJIFeatureFlags> call, Response<DJIFeatureFlags> response) {
        if (response != null) {
            DJILog.d("RemoteService", "Successfully get FeatureFlags! size is " + response.raw().body().contentLength() + response.message() + "Code: " + response.code() + "Successful: " + response.isSuccessful());
        }
        if (this.callback != null) {
            if (response == null || !response.isSuccessful()) {
                this.callback.onFailure();
            } else {
                // Retrofit can still give a null body with a successful status, for example on a
                // 204 reply, and that null is passed straight to the listener.
                this.callback.onSuccess(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<DJIFeatureFlags> call, Throwable t) {
        DJILog.d("RemoteService", "Failed to getFeatureFlags! " + t);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
