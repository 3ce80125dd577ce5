/*
 * Resolves the product's country code from three sources and writes it to the SDK cache. A timed
 * poll, built by startPolling and subscribed on connect, calls resolveCountryCode, which asks an
 * IP lookup, a lookup by aircraft position and the phone network. Each listener stores its answer
 * in valuesBySource with VERIFIED status and calls commitCountryCode. A commit writes the first
 * verified code, and success stops the poll. Flight-state events keep the airborne flag and the
 * GPS level current; these gate location lookups and commits.
 */
package dji.internal.signal.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import dji.common.product.Model;
import dji.common.util.CallbackUtils;
import dji.internal.network.NetworkFlagsManager;
import dji.log.DJILog;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.manager.P3.ConnectionState;
import dji.midware.data.model.P3.DataOsdGetPushCommon;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CountryCodeManager {
    private static final String TAG = "CountryCodeLogicManager";
    /**
     * The poll runs at most this many ticks, spaced five seconds apart, so it lasts about 100
     * seconds after it is subscribed.
     */
    private static final int MAX_POLL_COUNT = 20;
    /**
     * Models accepted by the poller; ticks for any other model do nothing.
     */
    static final Model[] SUPPORTED_MODELS;
    private String countryCode;
    private TimeZoneResolver timeZoneResolver;
    private Observable pollObservable;
    private Subscription pollSubscription;
    /**
     * Both are written only by the flight-state handler; gpsLevel stays -1 until the first event,
     * so hasGoodGps is false until then.
     */
    private boolean airborne;
    private int gpsLevel;
    private boolean enabled;
    /**
     * Set while an IP or location lookup is in flight and cleared by the response callbacks. Both
     * lookups share it, so only one can be outstanding at a time.
     */
    boolean requestPending;
    /**
     * Filled by the listeners, keyed by source. Nothing here removes entries, so a source that has
     * answered is not asked again; its stored value is committed instead.
     */
    Map<LocationSource, String> valuesBySource;
    Map<LocationSource, CountryCodeStatus> statusBySource;

    private static class CountryCodeManagerHolder {
        private static final CountryCodeManager INSTANCE;

        static {
            INSTANCE = new CountryCodeManager();
        }
    }

    static {
        SUPPORTED_MODELS = new Model[]{Model.MavicPro, Model.Inspire_2, Model.Phantom4_Pro};
    }

    public void onReset() {
    }

    // Converts a satellite count into a 0..5 signal level.
    private int mapGpsNumberToLevel(int satelliteCount) {
        int level;
        // Worked ranges: a count of 0 or of 50 and above gives 0; 1 to 7 gives 1; 8 to 10 give 2
        // to 4 (the count minus 6); 11 to 49 give 5. Negative counts take the level-1 branch.
        if (satelliteCount == 0 || satelliteCount >= 50) {
            level = 0;
        } else if (satelliteCount <= 7) {
            level = 1;
        } else if (satelliteCount > 10) {
            level = 5;
        } else {
            level = satelliteCount - 6;
        }
        return level;
    }

    private CountryCodeManager() {
        this.airborne = false;
        this.gpsLevel = -1;
        this.enabled = true;
        this.requestPending = false;
        // The isRegistered check avoids registering this instance twice; release undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.valuesBySource = new HashMap();
        this.statusBySource = new HashMap();
    }

    public static CountryCodeManager getInstance() {
        return CountryCodeManagerHolder.INSTANCE;
    }

    synchronized void resolveCountryCode(Context context) {
        if (TextUtils.isEmpty(this.countryCode)) {
            onReset();
        }
        if (context != null) {
            // For each source, the source is asked if it has not answered yet; otherwise the
            // commit is retried with what is stored. The location lookup is asked only at GPS
            // level 3 or more.
            if (!this.valuesBySource.containsKey(LocationSource.IP)) {
                requestCountryFromNetwork(new GpsCountryCodeListener(this));
            } else {
                commitCountryCode(null);
            }
            if (!this.valuesBySource.containsKey(LocationSource.GPS)) {
                if (hasGoodGps()) {
                    requestCountryFromLocation(new LocationCountryCodeListener(this));
                }
            } else {
                commitCountryCode(null);
            }
            if (!this.valuesBySource.containsKey(LocationSource.MCC)) {
                fetchFromTelephony(context, new MccCountryCodeListener(this));
            } else {
                commitCountryCode(null);
            }
        } else {
            DJILog.d(TAG, "Context is null!");
        }
    }

    /**
     * Commits are refused while airborne, or when the connection event is not one of the three
     * types accepted below.
     */
    private boolean isQueryAllowed() {
        return (this.airborne || !isSupportedDrone()) ? false : true;
    }

    private boolean isSupportedDrone() {
        DeviceConnection.ConnectionEvent connectionEvent = DeviceConnection.getInstance().getConnectionEvent();
        if (connectionEvent == null) {
            return false;
        }
        if (connectionEvent == DeviceConnection.ConnectionEvent.FoldingDrone || connectionEvent == DeviceConnection.ConnectionEvent.P4P || connectionEvent == DeviceConnection.ConnectionEvent.Inspire2) {
            return true;
        }
        return false;
    }

    /**
     * Legacy types get their GPS level from the satellite count in the flight-state handler.
     */
    private boolean isLegacyDroneType() {
        DataOsdGetPushCommon.DroneType droneType = DataOsdGetPushCommon.getInstance().getDroneType();
        return droneType == DataOsdGetPushCommon.DroneType.A2 || droneType == DataOsdGetPushCommon.DroneType.WKM || droneType == DataOsdGetPushCommon.DroneType.NAZA;
    }

    private int getGpsLevel() {
        return this.gpsLevel;
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopPolling();
    }

    /**
     * Drops any live subscription before subscribing again, so a reconnect restarts the 20-tick
     * count instead of running two polls. startPolling must already have built pollObservable.
     */
    private synchronized void subscribePoll() {
        if (!(this.pollSubscription == null || this.pollSubscription.isUnsubscribed())) {
            this.pollSubscription.unsubscribe();
        }
        this.pollSubscription = this.pollObservable.subscribe();
    }

    /**
     * Keeps pollObservable, so a later subscribePoll can start a fresh poll.
     */
    final synchronized void stopPolling() {
        if (!(this.pollSubscription == null || this.pollSubscription.isUnsubscribed())) {
            this.pollSubscription.unsubscribe();
        }
    }

    /**
     * Re-enables lookups. The chain is built only once, so the Context from the first call is used
     * by every later poll. Nothing runs until a ConnectOK event subscribes it.
     */
    public void startPolling(Context context) {
        this.enabled = true;
        if (this.pollObservable == null) {
            // Each round waits 5 seconds on a new thread and runs one poller tick; repeat then
            // starts the next round, and take ends the chain after 20 ticks.
            this.pollObservable = Observable.timer(5, TimeUnit.SECONDS, Schedulers.newThread()).flatMap(new CountryCodePoller(this, context)).repeat().take(MAX_POLL_COUNT);
        }
    }

    public synchronized void requestCountryFromNetwork(HardwareAbstraction.Callback2 callback) {
        // A disabled manager or a lookup already in flight fails the callback at once instead of
        // queuing the request.
        if (!this.enabled || this.requestPending) {
            CallbackUtils.onFailure(callback);
        } else {
            this.requestPending = true;
            NetworkFlagsManager.getInstance().requestCountryCodeByIp(new CountryCodeResponseCallback(this, callback));
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike the network lookups, this one reports before returning. It reads the ISO country of
     * the current mobile network and returns true only when a non-empty code was passed to
     * onSuccess.
     */
    public boolean fetchFromTelephony(Context context, HardwareAbstraction.Callback2 callback) {
        boolean success = false;
        if (this.enabled) {
            String countryFromTelephony = ((TelephonyManager) context.getSystemService("phone")).getNetworkCountryIso();
            if (TextUtils.isEmpty(countryFromTelephony)) {
                CallbackUtils.onFailure(callback);
            } else {
                CallbackUtils.onSuccess(callback, countryFromTelephony);
                success = true;
            }
        } else {
            CallbackUtils.onFailure(callback);
        }
        return success;
    }

    public synchronized void requestCountryFromLocation(HardwareAbstraction.Callback2 callback) {
        if (!this.enabled || this.requestPending) {
            CallbackUtils.onFailure(callback);
        } else {
            double lt = 0.0d;
            double ln = 0.0d;
            // A missing latitude or longitude leaves 0.0 in its place.
            ParamValue latVal = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createFlightControllerKey("AircraftLocationLatitude"));
            if (latVal != null) {
                lt = ((Double) latVal.getData()).doubleValue();
            }
            ParamValue lonVal = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createFlightControllerKey("AircraftLocationLongitude"));
            if (lonVal != null) {
                ln = ((Double) lonVal.getData()).doubleValue();
            }
            // If GPS is below level 3 at this point, the callback is never called and
            // requestPending stays false.
            if (hasGoodGps()) {
                this.requestPending = true;
                NetworkFlagsManager.getInstance().requestCountryCodeByLocation(lt, ln, new CountryCodeLocationCallback(this, callback));
            }
        }
    }

    // Commits the first verified code, checking sources in enum order.
    public synchronized void commitCountryCode(HardwareAbstraction.Callback2 callback) {
        // Declaration order is GPS, MCC, IP, so a verified GPS code beats MCC and IP whatever
        // getPriority says. Codes are upper-cased with the root locale ("us" becomes "US"), and at
        // most one setValue call is made per commit.
        if (!isQueryAllowed()) {
            CallbackUtils.onFailure(callback);
        } else {
            LocationSource[] sources = LocationSource.values();
            int count = sources.length;
            for (int index = 0; index < count; index++) {
                LocationSource src = sources[index];
                if (this.valuesBySource.containsKey(src)) {
                    String codeToCommit = ((String) this.valuesBySource.get(src)).toUpperCase(Locale.ROOT);
                    CountryCodeStatus status = (CountryCodeStatus) this.statusBySource.get(src);
                    if (!TextUtils.isEmpty(codeToCommit) && status == CountryCodeStatus.VERIFIED) {
                        DJISDKCache.getInstance().setValue(SdkKeys.createProductKey("CountryCode"), codeToCommit, new CountryCodeCommitCallback(this, callback, codeToCommit));
                        return;
                    }
                }
            }
        }
    }

    public boolean hasGoodGps() {
        // Level 3 or higher. When the level comes from a satellite count, this needs 9 to 49
        // satellites.
        return this.gpsLevel >= 3;
    }

    public boolean isAirborne() {
        return this.airborne;
    }

    public void onEventBackgroundThread(ConnectionState product) {
        // ConnectOK starts or restarts the poll and ConnectLose stops it; other states are
        // ignored.
        switch (product) {
            case ConnectOK:
                Model model = (Model) SdkConfigUtil.getValue("ModelName");
                subscribePoll();
                return;
            case ConnectLose:
                stopPolling();
                return;
            default:
                return;
        }
    }

    public void onEventBackgroundThread(DataOsdGetPushCommon flightState) {
        // Airborne requires both the ground-or-sky flag equal to 2 and the motors up.
        boolean groundOrSky = flightState.groundOrSky() == 2;
        boolean isMotorUpOrHasBeenStarted = flightState.isMotorUp();
        boolean inAir = groundOrSky && isMotorUpOrHasBeenStarted;
        this.airborne = inAir;
        // With a flight controller version below 6 or a legacy drone type, the level is derived
        // from the satellite count; otherwise the pushed GPS level is used as is.
        if (DataOsdGetPushCommon.getInstance().getFlycVersion() < 6 || isLegacyDroneType()) {
            this.gpsLevel = mapGpsNumberToLevel(flightState.getGpsNum());
        } else {
            this.gpsLevel = flightState.getGpsLevel();
        }
    }
}
