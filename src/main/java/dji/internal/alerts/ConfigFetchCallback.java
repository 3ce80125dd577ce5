/*
 * Turns the parameter request's outcome into a single Boolean for the waiting subscriber: failure
 * emits false, success emits true, and either path then completes the stream. Errors are never
 * sent through onError. The unsubscribed check skips emission once the subscriber has gone away.
 */
package dji.internal.alerts;

import dji.midware.callbacks.Callback2;
import dji.midware.data.config.P3.ErrorCode;
import rx.Subscriber;

class ConfigFetchCallback implements Callback2 {

    final private ConfigFetchOnSubscribe parent;
    final private Subscriber subscriber;

    /* package */ ConfigFetchCallback(ConfigFetchOnSubscribe parent, Subscriber s) {
        this.parent = parent;
        this.subscriber = s;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(ErrorCode errorCode) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(false);
            subscriber.onCompleted();
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object o) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(true);
            subscriber.onCompleted();
        }
    }
}
