/*
 * Relays the outcome of a Retrofit call that posts analytics events to a listener and logs it. It
 * forwards the whole Response to onSuccess whatever the HTTP status is, and calls onFailure only
 * when the call itself fails.
 */
package dji.internal.network;

import dji.log.DJILog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnalyticsEventCallback implements Callback<ResponseBody> {
    final RemoteService service;
    final RemoteServiceApi.FeatureFlagsListener callback;

    AnalyticsEventCallback(RemoteService service, RemoteServiceApi.FeatureFlagsListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null) {
            DJILog.d("RemoteService", "Successfully send AnalyticsEvents! " + response.message() + "Code: " + response.code() + "Successful: " + response.isSuccessful());
        }
        // A 500 reply, for example, still reaches onSuccess here, so the listener must check
        // isSuccessful itself if it needs to know.
        if (this.callback != null) {
            this.callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        DJILog.d("RemoteService", "Failed to postAnalyticsEvents! " + t);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
