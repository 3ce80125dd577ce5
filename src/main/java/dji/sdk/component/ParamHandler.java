/*
 * Runs FlightControllerComponent's batched parameter reads on the looper it is given: one message
 * code queues a read request, and the other sends every queued read at once.
 */
package dji.sdk.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ParamHandler extends Handler
{
    final FlightControllerComponent owner;

    ParamHandler(FlightControllerComponent flightControllerComponent, Looper looper)
    {
        super(looper);
        owner = flightControllerComponent;
    }

    @Override
    public void handleMessage(Message message)
    {
        // The codes match MSG_PUT (0) and MSG_REFRESH (1) in FlightControllerComponent; any other
        // code is ignored.
        switch (message.what) {
            case 0:
                // queue a parameter read
                FlightControllerComponent.enqueueRequest(this.owner, (FlightControllerComponent.PendingRequest) message.obj);
                break;
            case 1:
                // send the batched reads
                this.owner.flushRequests();
                break;
            default:
                break;
        }
    }
}
