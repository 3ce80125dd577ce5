package dji.midware.interfaces;

import dji.midware.data.config.P3.Ccode;

// Stand-in for the aircraft (simulated): the answer to a command sent over the link, failing with a Ccode.
public interface DJIDataCallBack {
    void onSuccess(Object o);

    void onFailure(Ccode ccode);
}
