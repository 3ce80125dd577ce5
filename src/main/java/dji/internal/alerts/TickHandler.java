/*
 * Calls tick on its AlertTicker for every emitted item, whatever that item's type or value.
 */
package dji.internal.alerts;

import rx.functions.Action1;

class TickHandler implements Action1<Object>{

    final private AlertTicker owner;

    /* package */ TickHandler(AlertTicker owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object r) {
        owner.tick();
    }

}
