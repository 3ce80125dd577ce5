package dji.midware.usb.P3;

import dji.midware.sim.SimAircraft;

// Stand-in for the USB accessory service (simulated): the remote controller's USB link to the simulated
// aircraft. connect() plugs the aircraft in; destroy() and release() unplug it.
public class UsbAccessoryService {
    public enum VideoStreamSource {
        Camera, Fpv
    }

    private static UsbAccessoryService instance;

    public static synchronized UsbAccessoryService getInstance() {
        if (instance == null) instance = new UsbAccessoryService();
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) instance.destroy();
        instance = null;
    }

    /** The accessory was attached: the link comes up and the aircraft tells its model. */
    public void connect() {
        SimAircraft.get().connect();
    }

    public void destroy() {
        SimAircraft.get().disconnect();
    }
}
