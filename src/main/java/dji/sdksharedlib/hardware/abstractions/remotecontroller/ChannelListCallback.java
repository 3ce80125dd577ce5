/*
 * Collects the channel names held by the DataRcGetNames singleton into a caller-supplied list and
 * hands them to a Callback2 as a String array.
 */
package dji.sdksharedlib.hardware.abstractions.remotecontroller;

import dji.common.error.DJIRemoteControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataRcGetNames;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.util.List;

class ChannelListCallback implements DataCallback {
    final RemoteControllerBase owner;
    /**
     * Appended to on each success, so any entries already in the list stay ahead of the fetched
     * names.
     */
    final List channels;
    final HardwareAbstraction.Callback2 callback;
    /**
     * Target for toArray: used as-is if it has room for every element, otherwise only its element
     * type matters and a new array is returned.
     */
    final String[] names;

    ChannelListCallback(RemoteControllerBase owner, List channels, HardwareAbstraction.Callback2 callback, String[] names) {
        this.owner = owner;
        this.channels = channels;
        this.callback = callback;
        this.names = names;
    }

    @Override
    public void onFailure(ErrorCode error) {
        // The callback is dereferenced without a check on both paths, so it must be non-null.
        this.callback.onFails(DJIRemoteControllerError.getDJIError(error));
    }

    @Override
    public void onSuccess(Object data) {
        for (DataRcGetNames.Name name : DataRcGetNames.getInstance().getNames()) {
            this.channels.add(name.getName());
        }
        this.callback.onSuccess(this.channels.toArray(this.names));
    }
}
