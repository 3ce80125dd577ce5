/*
 * Runs one poll tick. It reads the configured model and, if the model is one of the manager's
 * supported models, asks the manager to resolve the country code with the stored Context. It
 * always emits a single true, so the poll chain counts every tick whether or not any work was
 * done.
 */
package dji.internal.signal.country;

import android.content.Context;

import dji.common.product.Model;
import dji.log.DJILog;
import dji.sdksharedlib.keys.SdkConfigUtil;
import rx.Observable;
import rx.functions.Func1;

class CountryCodePoller implements Func1<Long, Observable<Boolean>> {
    final Context context;
    final CountryCodeManager manager;

    CountryCodePoller(CountryCodeManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public Observable<Boolean> onTimerTick(Long tick) {
        boolean isModelAllowed = false;
        DJILog.d("CountryCodeLogicManager", "Getting Code");
        Model model = (Model) SdkConfigUtil.getValue("ModelName");
        for (Model supportedModel : CountryCodeManager.SUPPORTED_MODELS) {
            if (supportedModel.equals(model)) {
                isModelAllowed = true;
                break;
            }
        }
        if (model != null && isModelAllowed) {
            this.manager.resolveCountryCode(this.context);
        }
        return Observable.just(Boolean.valueOf(true));
    }

    @Override
    public Observable<Boolean> call(Long tick) {
        return onTimerTick(tick);
    }
}
