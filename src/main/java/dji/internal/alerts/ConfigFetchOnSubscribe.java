/*
 * Each subscription starts a new DataFlycGetParams request for the owner's SENSOR_CONFIG names. It
 * hands the subscriber to a ConfigFetchCallback, which later emits the single true or false
 * result.
 */
package dji.internal.alerts;

import dji.midware.data.model.P3.DataFlycGetParams;
import rx.Observable;
import rx.Subscriber;

class ConfigFetchOnSubscribe implements Observable.OnSubscribe<Boolean> {

    final private AlertService owner;

    /* package */ ConfigFetchOnSubscribe(AlertService owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super Boolean> o) {
        fetchConfig(o);
    }

    public void fetchConfig(final Subscriber<? super Boolean> subscriber) {
        new DataFlycGetParams()
            .setInfos(owner.SENSOR_CONFIG)
            .start(new ConfigFetchCallback(ConfigFetchOnSubscribe.this, subscriber));
    }
}
