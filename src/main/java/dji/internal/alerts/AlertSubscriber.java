/*
 * An Action1 bound to a FlightAlertManager. Its call method accepts any object and does no work.
 */
package dji.internal.alerts;

import rx.functions.Action1;

class AlertSubscriber implements Action1<Object> {

    final private FlightAlertManager owner;

    /* package */ AlertSubscriber(FlightAlertManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object r) {

    }

}
