/*
 * Reports the outcome of a Retrofit upload of SDK logs to a listener, logging under a different
 * tag from the other network callbacks. A successful status forwards the raw ResponseBody to
 * onSuccess. Failed statuses and transport errors each call onFailure.
 */
package dji.internal.network;

import dji.log.DJILog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SdkLogUploadCallback implements Callback<ResponseBody> {
    final RemoteService service;
    final RemoteServiceApi.FeatureFlagsListener callback;

    SdkLogUploadCallback(RemoteService service, RemoteServiceApi.FeatureFlagsListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null) {
            DJILog.d("retrofit", "Successfully uploaded SDKLOG " + response.message() + "Code: " + response.code() + "Successful: " + response.isSuccessful());
        }
        if (this.callback != null) {
            if (response == null || !response.isSuccessful()) {
                this.callback.onFailure();
            } else {
                // The body arrives unread as an OkHttp ResponseBody, so reading and closing it is
                // left to the listener.
                this.callback.onSuccess(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        DJILog.d("retrofit", "Failed to  upload SDKLOG! " + t);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
