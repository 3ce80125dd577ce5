/*
 * Maps each configuration update to a fresh Observable that fetches the sensor configuration when
 * subscribed. The update argument is ignored, so every update yields the same query.
 */
package dji.internal.alerts;

import dji.midware.data.config.P3.ConfigUpdate;
import rx.Observable;
import rx.functions.Func1;

class SensorReadyFunc implements Func1<ConfigUpdate, Observable<Boolean>>  {

    final private AlertService owner;

    /* package */ SensorReadyFunc(AlertService owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Boolean> call(ConfigUpdate o) {
        return querySensorReady(o);
    }

    public Observable<Boolean> querySensorReady(ConfigUpdate v) {
        return Observable.create(new ConfigFetchOnSubscribe(owner));
    }

}
