/*
 * A Runnable queued by CallbackDispatcher.postProductChanged; when run, it reports the old and new
 * product to the SDK manager callback's onProductChanged.
 */
package dji.internal.dispatch;

import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager.DJISDKManagerCallback;

final class ProductChangedTask implements Runnable {
    final DJISDKManagerCallback callback;
    final DJIBaseProduct newProduct;
    final DJIBaseProduct oldProduct;

    ProductChangedTask(DJISDKManagerCallback callback, DJIBaseProduct oldProduct, DJIBaseProduct newProduct) {
        this.callback = callback;
        this.oldProduct = oldProduct;
        this.newProduct = newProduct;
    }

    @Override
    public void run() {
        // Either product may be null if the caller passed null; it is forwarded unchanged.
        this.callback.onProductChanged(this.oldProduct, this.newProduct);
    }
}
