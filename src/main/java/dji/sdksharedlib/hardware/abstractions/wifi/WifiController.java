/*
 * Serves the wifi link's keys. Channel and data rate are read from the wifi module directly. Band,
 * SSID, password and reboot are passed to one WifiLinkBase chosen in initialize: the Longan link
 * when it reports support, the legacy link otherwise. A subscriber republishes the available
 * channels whenever a channel list arrives on the event bus. destroy takes the subscriber off the
 * bus before the base teardown. Delegating calls need initialize to have set wifiLink first.
 */
package dji.sdksharedlib.hardware.abstractions.wifi;

import dji.common.airlink.WiFiFrequencyBand;
import dji.midware.data.model.P3.DataWifiGetChannelList;
import dji.midware.data.model.P3.DataWifiGetWifiCurCodeRate;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.ParamName;
import de.greenrobot.event.EventBus;

/**
 * The wifi link (sub-component "WifiLink" of the air link): channel and data rate come from the
 * wifi module's answers, band, SSID, password and reboot go to the wifi link it holds (the Longan
 * module's when it has band control, else the legacy one's).
 */
public class WifiController extends HardwareAbstraction {
    /**
     * Chosen once in initialize; every band, SSID, password and reboot call goes to it.
     */
    WifiLinkBase wifiLink;
    /**
     * Stays null until registration sets it; destroy checks for that.
     */
    EventSubscriber subscriber;

    /** Follows the channel list the wifi module pushes. */
    class EventSubscriber {
        /**
         * EventBus delivers this off the posting thread. Each channel list pushed causes the
         * current channel cache to be republished.
         */
        public void onEventBackgroundThread(DataWifiGetChannelList channelList) {
            updateValue(getChannelCache(), keyOf("AvailableChannels"));
        }
    }

    @Override
    public void initialize(String componentName, int index, String subComponentName, Integer subIndex, ConnectionParams params) {
        super.initialize(componentName, index, subComponentName, subIndex, params);
        LonganWifiLink longan = new LonganWifiLink();
        // The Longan link is built first only to ask whether it is supported. If it is not, the
        // legacy link takes its place.
        wifiLink = longan.isSupported() ? longan : new LegacyWifiLink();
        // Runs the registration callback's success path at once, with no request in between.
        new EventBusRegisterCallback(this, null).onSuccess(null);
    }

    @Override
    public void destroy() {
        // Acts only when a subscriber was set and is still on the bus, so destroy also works after
        // registration never happened.
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        super.destroy();
    }

    @Override
    protected void registerComponents() {
        registerKeyClass(WifiController.class, getClass());
    }

    /** The channels the wifi module offers. */
    Integer[] getChannelCache() {
        int[] channels = DataWifiGetChannelList.getInstance().getChannels();
        // A null channel array gives an empty result, not an exception. For example, {1, 6, 11}
        // gives an Integer[3] holding 1, 6, 11.
        Integer[] cache = new Integer[channels == null ? 0 : channels.length];
        for (int i = 0; i < cache.length; i++) {
            cache[i] = Integer.valueOf(channels[i]);
        }
        return cache;
    }

    @ControllerParamName(name = "Channel")
    public void getChannel(Callback2 callback) {
        DataWifiGetChannelList.getInstance().start(new CurrentChannelCallback(this, callback));
    }

    @ControllerParamName(name = "AvailableChannels")
    public void getAvailableChannels(Callback2 callback) {
        DataWifiGetChannelList.getInstance().start(new AvailableChannelsCallback(this, callback));
    }

    @ControllerParamName(name = "DataRate")
    public void getDataRate(Callback2 callback) {
        DataWifiGetWifiCurCodeRate codeRate = new DataWifiGetWifiCurCodeRate();
        // The request object goes into the callback, which reads the rate from it.
        codeRate.start(new CodeRateCallback(this, callback, codeRate));
    }

    @ControllerParamName(name = "WiFiFrequencyBand")
    public void getFrequencyBand(Callback2 callback) {
        // Calls from here down go to whichever link initialize chose.
        wifiLink.getFrequencyBand(callback);
    }

    @ParamName(name = "WiFiFrequencyBand")
    public void setFrequencyBand(WiFiFrequencyBand band, Callback2 callback) {
        wifiLink.setFrequencyBand(band, callback);
    }

    @ControllerParamName(name = "WiFiSSID")
    public void getSsid(Callback2 callback) {
        wifiLink.getSsid(callback);
    }

    @ParamName(name = "WiFiSSID")
    public void setSsid(String ssid, Callback2 callback) {
        wifiLink.setSsid(ssid, callback);
    }

    @ControllerParamName(name = "WiFiPassword")
    public void getPassword(Callback2 callback) {
        wifiLink.getPassword(callback);
    }

    @ParamName(name = "WiFiPassword")
    public void setPassword(String password, Callback2 callback) {
        wifiLink.setPassword(password, callback);
    }

    @ActionCommand(name = "RebootWifi")
    public void rebootWifi(Callback2 callback) {
        wifiLink.reset(callback);
    }
}
