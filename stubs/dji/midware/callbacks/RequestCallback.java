package dji.midware.callbacks;

// Stand-in for the aircraft (simulated): the answer to a command sent over the link
// (same shape as dji.midware.callback.DataCallback).
public interface RequestCallback extends dji.midware.callback.DataCallback {
}
