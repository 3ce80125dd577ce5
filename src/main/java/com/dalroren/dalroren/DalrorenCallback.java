/*
 * Passes a result to the subclass's onResult by posting it to a Handler, at once or after a delay.
 * onResult then runs later on that Handler's thread, not inside the caller. The static helpers do
 * nothing when the callback is null.
 */
package com.dalroren.dalroren;

import android.os.Handler;

abstract class DalrorenCallback<T> {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the callback, so
     * construction needs a thread that has a Looper.
     */
    Handler callbackHandler = new Handler();

    public synchronized void invoke(final T result) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                DalrorenCallback.this.onResult((T) result);
            }
        });
    }

    public static <T> void invoke(DalrorenCallback callback, T result) {
        if (callback != null) {
            callback.invoke(result);
        }
    }


    public synchronized void invokeDelayed(final T result, long delayMinis) {
        callbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DalrorenCallback.this.onResult((T) result);
            }
        }, delayMinis);
    }

    public static <T> void invokeDelayed(DalrorenCallback callback, T result, long delayMilis) {
        if (callback != null) {
            callback.invokeDelayed(result, delayMilis);
        }
    }

    abstract void onResult(T result);
}
