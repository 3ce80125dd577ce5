/*
 * A Runnable queued by CallbackDispatcher.postComponentChange; it holds a component key with its
 * old and new component and reports them to the product listener when run.
 */
package dji.internal.dispatch;

import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct.DJIBaseProductListener;
import dji.sdk.base.DJIBaseProduct.DJIComponentKey;

final class ComponentChangeTask implements Runnable {
    final DJIComponentKey componentKey;
    final DJIBaseComponent newComponent;
    final DJIBaseComponent oldComponent;
    final DJIBaseProductListener productListener;

    ComponentChangeTask(DJIBaseProductListener productListener, DJIComponentKey componentKey, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {
        this.productListener = productListener;
        this.componentKey = componentKey;
        this.oldComponent = oldComponent;
        this.newComponent = newComponent;
    }

    @Override
    public void run() {
        // The arguments keep the order key, old, new, as given to postComponentChange; the
        // listener is not null-checked before this call.
        this.productListener.onComponentChange(this.componentKey, this.oldComponent, this.newComponent);
    }
}
