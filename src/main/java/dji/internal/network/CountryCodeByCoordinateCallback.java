/*
 * Turns the result of a Retrofit lookup of a country code by coordinate into a listener callback,
 * logging each outcome. Only a response that Retrofit marks successful passes its parsed
 * CountryCodeResponse body to onSuccess. A missing response, a non-successful status and a
 * transport failure all end in a bare onFailure with no detail.
 */
package dji.internal.network;

import dji.internal.signal.country.CountryCodeResponse;
import dji.log.DJILog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountryCodeByCoordinateCallback implements Callback<CountryCodeResponse> {
    final RemoteService service;
    final RemoteServiceApi.FeatureFlagsListener callback;

    CountryCodeByCoordinateCallback(RemoteService service, RemoteServiceApi.FeatureFlagsListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CountryCodeResponse> call, Response<CountryCodeResponse> response) {
        if (response != null) {
            DJILog.d("RemoteService", "Successfully getCountryCodeByCoordinate " + response.raw().body().contentLength() + "Message: " + response.message() + "Code: " + response.code() + "Successful: " + response.isSuccessful());
        }
        if (this.callback != null) {
            // Retrofit marks only codes 200 to 299 as successful, so a 404 or a 500, for example,
            // goes to onFailure rather than onSuccess.
            if (response == null || !response.isSuccessful()) {
                this.callback.onFailure();
            } else {
                this.callback.onSuccess(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<CountryCodeResponse> call, Throwable t) {
        DJILog.d("RemoteService", "Failed to getCountryCodeByCoordinate! " + t);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
