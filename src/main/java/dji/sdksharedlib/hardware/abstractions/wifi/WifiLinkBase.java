package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.WiFiFrequencyBand;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * How one kind of wifi module reads and writes its band, SSID and password; WifiController hands
 * these keys to the link it holds.
 */
public abstract class WifiLinkBase {
    /** Called once the controller follows the wifi pushes. */
    public void initialize() {
    }

    public abstract boolean isSupported();

    public abstract void getFrequencyBand(HardwareAbstraction.Callback2 callback);

    public abstract void setFrequencyBand(WiFiFrequencyBand band, HardwareAbstraction.Callback2 callback);

    public abstract void getSsid(HardwareAbstraction.Callback2 callback);

    public abstract void setSsid(String ssid, HardwareAbstraction.Callback2 callback);

    public abstract void getPassword(HardwareAbstraction.Callback2 callback);

    public abstract void setPassword(String password, HardwareAbstraction.Callback2 callback);

    public abstract void reset(HardwareAbstraction.Callback2 callback);
}
