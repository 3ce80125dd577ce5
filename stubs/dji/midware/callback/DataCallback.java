package dji.midware.callback;

import dji.midware.data.config.P3.ErrorCode;

// Stand-in for the aircraft (simulated): the answer to a command sent over the link.
// The other callback types of the link extend it, so every command's start(...) takes them.
public interface DataCallback {
    void onSuccess(Object o);

    void onFailure(ErrorCode code);
}
