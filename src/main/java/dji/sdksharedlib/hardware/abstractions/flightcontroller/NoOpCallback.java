/*
 * Discards both outcomes of a request, so a request started with it reports nothing, and the
 * controller reference is never read.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class NoOpCallback implements DataCallback
{
    final FlightControllerAbstraction        controller;


    NoOpCallback(FlightControllerAbstraction controller)
    {
        this.controller = controller;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {

    }


    @Override
    public void onSuccess(Object o)
    {

    }
}
