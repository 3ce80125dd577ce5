/*
 * Builds the shared header fields attached to every analytics event: app identity (install id,
 * display name, API key, SDK version, locale, release mode), the registered and connected session
 * ids, and details of the connected product, remote controller and camera. A lazily created
 * singleton is given a Context through init, which stores it statically, fills the app headers,
 * then reads the product firmware version and remote controller name from the SDK cache and
 * subscribes to their changes. updateHeaders and refreshProductInformation read the current
 * product from the analytics engine and start asynchronous serial-hash requests whose callbacks
 * write the id fields later. markProductConnect and markProductDisconnect decide when the
 * connected session id is reused or replaced, using a timeout that defaults to 300 seconds.
 * createEventWithHeaders copies whatever the fields hold at that moment into a new event, and
 * destroy clears the context and unregisters the cache listeners.
 */
package dji.internal.analytics.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.network.DJIAnalyticsEvent;
import dji.log.DJILog;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.products.DJIAircraft;
import dji.sdk.products.DJIHandHeld;
import dji.sdk.sdkmanager.DJISDKManager;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Header values live in mutable fields that callers, cache listeners and async SDK callbacks all
 * write; only getInstance, createEventWithHeaders and the default-filling block in initHeaders
 * synchronize.
 */
public class DJIAnalyticsHeaderManager {
    static final String TAG = DJIAnalyticsHeaderManager.class.getSimpleName();
    /**
     * Placeholder for any missing value; refreshProductInformation treats it the same as empty
     * when deciding whether to look a value up again.
     */
    private static final String DEFAULT_STRING_VALUE = "N/A";
    private static final String PLATFORM = "Android";
    /**
     * Static and shared by every instance; set by init and cleared by destroy. getAppKey,
     * getDisplayName and getLocale dereference it, so they need init to have run first.
     */
    private static Context context;
    private static DJIAnalyticsHeaderManager instance;
    /**
     * Assigned only in refreshProductInformation; getProductInformation, getRemoteControllerInfo
     * and getHandheldInfo act on this stored product, and while it is null their instanceof checks
     * fail, so they do nothing.
     */
    private static DJIBaseProduct product;
    String remoteControllerName;
    String productFirmwareVersion;
    private String registeredSessionId;
    private String connectedSessionId;
    private String installId;
    private String displayName;
    private String platform;
    private String sdkVersion;
    private String locale;
    private String appKey;
    private String productId;
    private String remoteControllerId;
    private String productName;
    private String cameraName;
    /**
     * Held in milliseconds and compared in markProductConnect with the time since the last
     * disconnect.
     */
    private long connectionSessionTimeout = 0;
    /**
     * Stays false until checkReleaseMode runs during init.
     */
    private Boolean isReleaseMode = false;
    /**
     * Listener references are kept so destroy and stopComponentFirmwareListeners can unregister
     * the same objects; the first two are registered in initListeners, the four component ones in
     * refreshProductInformation.
     */
    private ValueChangeListener firmwareListener;
    private ValueChangeListener rcDisplayNameListener;
    private ValueChangeListener gimbalFirmwareListener;
    private ValueChangeListener cameraFirmwareListener;
    private ValueChangeListener flightControllerFirmwareListener;
    private ValueChangeListener remoteControllerFirmwareListener;

    private DJIAnalyticsHeaderManager() {

        // 300 seconds, stored as 300000 ms by the setter.
        setConnectionSessionTimeout(300);
    }

    /**
     * Uppercases the first letter after the start or after any whitespace and leaves every other
     * character unchanged. Non-letters do not reset the flag, so "3d phone" becomes "3D Phone" and
     * "ab-cd x" becomes "Ab-cd X". Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (!TextUtils.isEmpty(s)) {
            char[] arr = s.toCharArray();
            boolean capitalizeNext = true;

            StringBuilder phrase = new StringBuilder();
            for (char c : arr) {
                // The uppercased letter has already been appended, so continue skips the shared
                // append below and the flag stays off until the next whitespace.
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                    continue;
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }

            s = phrase.toString();
        }
        return s;
    }

    private void checkReleaseMode(Context context) {

        //first get the package manager
        PackageManager pm = context.getPackageManager();

        //then ask the package manager for the ApplicationInfo object
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = null;

        // If the package lookup fails, applicationInfo stays null, so only an attached debugger
        // can mark the build as debug.
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            DJILog.e(TAG, "Could not find package " + packageName);
        }

        //finally, use the ApplicationInfo object you obtained and check the
        //FLAG_DEBUGGABLE flag.
        boolean isDebugApk = (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //an attached debugger also counts as debug mode
        isDebugApk = isDebugApk || android.os.Debug.isDebuggerConnected();

        //release mode only when the APK is neither debuggable nor being debugged
        isReleaseMode = !isDebugApk;
    }
    
    /**
     * Builds a new map on each call with just the model and OS release keys.
     */
    public static Map<String, Object> getDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("deviceModel", getDeviceModel());
        deviceInfo.put("deviceOperatingSystemVersion", getOSVersion());
        return deviceInfo;
    }

    private static String getDeviceModel() {
        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        // Avoids repeating the manufacturer when the model already begins with it
        // (case-sensitive). For example, manufacturer "acme" with model "acme phone" gives "Acme
        // Phone", while model "X100" gives "Acme X100"; in that second case the model itself is
        // not capitalized.
        if (deviceModel.startsWith(deviceManufacturer)) {
            return capitalize(deviceModel);
        }
        return capitalize(deviceManufacturer) + " " + deviceModel;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static DJIAnalyticsHeaderManager getInstance() {

        if (instance == null) {
            instance = new DJIAnalyticsHeaderManager();
        }
        return instance;
    }

    private static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Casts the cached value to String and passes it on with the component label; a null
     * ParamValue is ignored. The camera listener already filters out null data before calling
     * this.
     */
    final void handleCameraFirmwareVersionUpdate(ParamValue cameraFirmwareVersion) {
        if (cameraFirmwareVersion != null) {
            storeFirmwareVersion((String) cameraFirmwareVersion.getData(), "Camera");
        }
    }

    /**
     * Same forwarding as the camera handler, labelled "FlightController".
     */
    final void handleFlightControllerFirmwareVersionUpdate(ParamValue firmwareVersion) {
        if (firmwareVersion != null) {
            storeFirmwareVersion((String) firmwareVersion.getData(), "FlightController");
        }
    }

    /**
     * The only handler that also checks for null data itself, so a cached entry with no data is
     * skipped before the cast.
     */
    final void handleGimbalFirmwareVersionUpdate(ParamValue firmwareVersion) {
        if (firmwareVersion != null && firmwareVersion.getData() != null) {
            storeFirmwareVersion((String) firmwareVersion.getData(), "Gimbal");
        }
    }

    /**
     * Same forwarding as the camera handler, labelled "RemoteController".
     */
    final void handleRemoteControllerFirmwareVersionUpdate(ParamValue firmwareVersion) {
        if (firmwareVersion != null) {
            storeFirmwareVersion((String) firmwareVersion.getData(), "RemoteController");
        }
    }

    /**
     * Reads the static context through the getters, so init must set it before calling this.
     * App-level fields are overwritten each time; the session ids are copied from
     * DJIAnalyticsSession, which init has already initialized.
     */
    private void initHeaders(Context context) {
        this.installId = getInstallId();
        this.displayName = getDisplayName();
        this.appKey = getAppKey();
        this.platform = PLATFORM;
        this.sdkVersion = getSDKVersion();
        this.locale = getLocale();
        this.registeredSessionId = DJIAnalyticsSession.getRegisteredSessionId();
        this.connectedSessionId = DJIAnalyticsSession.getConnectedSessionId();

        // The three ids are filled with the placeholder only when empty, so values already written
        // by earlier async callbacks survive. The lock matches createEventWithHeaders, which reads
        // them.
        synchronized (this) {
            if (TextUtils.isEmpty(productId)) {
                productId = DEFAULT_STRING_VALUE;
            }
            if (TextUtils.isEmpty(remoteControllerId)) {
                remoteControllerId = DEFAULT_STRING_VALUE;
            }
            if (TextUtils.isEmpty(remoteControllerName)) {
                remoteControllerName = DEFAULT_STRING_VALUE;
            }
        }

        // Release mode is worked out before updateHeaders so the flag is settled when product
        // details start arriving.
        checkReleaseMode(context);

        // Fills camera and product names from the engine's current product and starts the product
        // id lookup.
        updateHeaders();
    }

    private void initListeners() {
        // The current cached value is read first, because the listener registered below is not
        // shown to deliver the existing value.
        ParamValue firmwareVersionValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("FirmwarePackageVersion"));

        if (firmwareVersionValue != null) {
            productFirmwareVersion = (String) firmwareVersionValue.getData();
            DJILog.d(TAG, "Got available firmware" + productFirmwareVersion);
            // An empty cached string becomes the placeholder; a null ParamValue leaves the field
            // as it was, and createEventWithHeaders substitutes the placeholder later.
            if (TextUtils.isEmpty(productFirmwareVersion)) {
                productFirmwareVersion = DEFAULT_STRING_VALUE;
            }
        }

        firmwareListener = new ValueChangeListener() {

            @Override
            public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                DJILog.d(TAG, "Got firmware" + (newValue == null ? "null value" : newValue.getData()));

                // Null updates are ignored, so the last known version is kept when the cache value
                // is cleared.
                if (newValue != null && newValue.getData() != null) {
                    productFirmwareVersion = (String) newValue.getData();
                    if (TextUtils.isEmpty(productFirmwareVersion)) {
                        productFirmwareVersion = DEFAULT_STRING_VALUE;
                    }
                }
            }
        };

        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createProductKey("FirmwarePackageVersion"), firmwareListener, false);

        // Same read-then-listen pattern as the firmware version, applied to the remote controller
        // display name.
        ParamValue rcDisplayNameValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createRemoteControllerKey("DisplayName"));
        if (rcDisplayNameValue != null) {
            remoteControllerName = (String) rcDisplayNameValue.getData();
            DJILog.d(TAG  + "Got available RC Display Name" + remoteControllerName);
            if (TextUtils.isEmpty(remoteControllerName)) {
                remoteControllerName = DEFAULT_STRING_VALUE;
            }
        }

        rcDisplayNameListener = new ValueChangeListener() {

            @Override
            public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                // Logs the name held before this update, because the assignment comes afterwards.
                DJILog.d(TAG + "Got available RC Display Name" + remoteControllerName);

                if (newValue != null && newValue.getData() != null) {
                    remoteControllerName = (String) newValue.getData();
                    if (TextUtils.isEmpty(remoteControllerName)) {
                        remoteControllerName = DEFAULT_STRING_VALUE;
                    }
                }
            }
        };

        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createRemoteControllerKey("DisplayName"), rcDisplayNameListener, false);
    }

    /**
     * Written from async SDK callbacks as well as by callers; no placeholder substitution happens
     * here.
     */
    final void setProductID(String productId) {
        this.productId = productId;
    }


    private void setRemoteControllerName(String remoteControllerName) {
        this.remoteControllerName = remoteControllerName;
    }

    /**
     * Written from the remote controller serial-hash callback; the value is stored as given.
     */
    final void setRemoteControllerSerialNumber(String remoteControllerId) {
        this.remoteControllerId = remoteControllerId;
    }


    private void storeFirmwareVersion(String ver, String eventCategoryName) {
    }

    /**
     * Skips fields that were never registered. The fields are not reset to null, so a later call
     * unregisters the same objects again.
     */
    private void stopComponentFirmwareListeners() {
        for (ValueChangeListener listener : new ValueChangeListener[] {gimbalFirmwareListener, cameraFirmwareListener, flightControllerFirmwareListener, remoteControllerFirmwareListener}) {
            if (listener != null) {
                DJISDKCache.getInstance().stopListening(listener);
            }
        }
    }

    /**
     * Synchronized on the instance, so the event gets a consistent snapshot with respect to the
     * initHeaders default block; other writers are not locked. Fields that have not been filled
     * yet are passed to the builder as they stand.
     */
    public  synchronized DJIAnalyticsEvent createEventWithHeaders(String event, String category, Map<String, Object> extra) {
        DJIAnalyticsEvent.EventBuilder eventBuilder = new DJIAnalyticsEvent.EventBuilder()
                .installId(installId)
                .displayName(displayName)
                .appKey(appKey)
                .platform(platform)
                .sdkVersion(sdkVersion)
                .locale(locale)
                .registeredSessionId(registeredSessionId)
                .connectedSessionId(connectedSessionId)
                .productId(productId)
                .productName(productName)
                .remoteControllerId(remoteControllerId)
                .remoteControllerName(remoteControllerName)
                .cameraName(cameraName)
                .isReleaseMode(isReleaseMode)
                .event(event);

        // The builder's extra is set only when a map is given; a null map adds nothing.
        if (extra != null) {
            eventBuilder.extra(extra);
        }

        // An empty or null category becomes "N/A", so every event has a category.
        if (!TextUtils.isEmpty(category)) {
            eventBuilder.category(category);
        } else {
            eventBuilder.category(DEFAULT_STRING_VALUE);
        }

        // Covers the case where no firmware version was ever found, for example when the cache had
        // no value during initListeners.
        if (!TextUtils.isEmpty(productFirmwareVersion)) {
            eventBuilder.productFirmwareVersion(productFirmwareVersion);
        } else {
            eventBuilder.productFirmwareVersion(DEFAULT_STRING_VALUE);
        }

        return eventBuilder.build();
    }

    /**
     * The singleton itself stays alive, but with the context cleared, getAppKey, getDisplayName
     * and getLocale cannot be used until init runs again.
     */
    public void destroy() {
        context = null;
        DJISDKCache.getInstance().stopListening(firmwareListener);
        DJISDKCache.getInstance().stopListening(rcDisplayNameListener);
        stopComponentFirmwareListeners();
    }

    /**
     * Each call makes a fresh random UUID, keeps it in the field for later headers and persists it
     * through DJIAnalyticsSession.
     */
    public String generateNewRegisterSessionId() {
        String sessionId = UUID.randomUUID().toString();
        registeredSessionId = sessionId;
        DJIAnalyticsSession.setRegisteredSessionId(sessionId);
        return sessionId;
    }

    public String getAppKey() {
        try {
            // Reads the API key from the application's manifest meta-data under
            // "com.dji.sdk.API_KEY".
            String appKey = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.dji.sdk.API_KEY");

            return appKey;
        } catch (PackageManager.NameNotFoundException e) {
            DJILog.e(TAG, "Exception is: " + e.getMessage());
            // When the package cannot be found, the key header becomes an empty string rather than
            // the placeholder.
            return "";
        }
    }

    public String getConnectedSessionId() {
        return connectedSessionId;
    }

    /**
     * Returns the user-visible application label when the package lookup succeeds, otherwise the
     * raw package name.
     */
    public String getDisplayName() {

        String applicationName = context.getApplicationContext().getPackageName();
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(applicationName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }

        return (String) (ai != null ? pm.getApplicationLabel(ai) : applicationName);
    }

    public void getHandheldInfo() {
        // get hand-held controller serial number
        if (product instanceof DJIHandHeld && ((DJIHandHeld) product).getHandHeldController() != null && ((DJIHandHeld) product).getHandHeldController().isConnected()) { //Connected

            SdkConfigUtil.getHandHeldValue("SerialNumber", new ResultCallback() {
                @Override
                public void onSuccess(ParamValue value) {
                }

                @Override
                public void onFails(DJIError error) {
                }
            });
        }
    }

    /**
     * The install id is generated once and persisted through DJIAnalyticsSession; later calls
     * return the stored value as long as it is non-empty.
     */
    public String getInstallId() {
        String installId = DJIAnalyticsSession.getInstallId();
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            DJIAnalyticsSession.setInstallId(installId);
        }
        return installId;
    }

    public String getLocale() {

        StringBuilder nowlocale;
        nowlocale = new StringBuilder();
        // Produces language and country joined by an underscore, for example "en_US". A locale
        // with no country gives "en_".
        Locale locale = context.getResources().getConfiguration().locale;
        nowlocale.append(locale.getLanguage()).append("_").append(locale.getCountry());

        return nowlocale.toString();
    }

    public String getProductFirmwareVersion() {
        return productFirmwareVersion;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Handheld products are queried only when a camera is present, aircraft always; any other
     * product type, or a null product, does nothing. Results arrive later on the callback, so the
     * product id can still be the placeholder when this returns.
     */
    public void getProductInformation() {

        // get Product ID
        if (product instanceof DJIHandHeld) {

            if (product.getCamera() != null) {

                SdkConfigUtil.getHandHeldValue("FullSerialNumberHash", new ResultCallback() {
                    @Override
                    public void onSuccess(ParamValue value) {

                        if (value != null && value.getData() != null) {
                            String productId = (String) value.getData();
                            setProductID(productId);
                            // Only a successful id fetch chains into the remote controller lookup,
                            // and that lookup acts only for aircraft.
                            getRemoteControllerInfo();
                        } else {
                            setProductID(DEFAULT_STRING_VALUE);
                        }


                    }

                    @Override
                    public void onFails(DJIError error) {
                        // A failed request writes the placeholder, so refreshProductInformation
                        // will try again on its next call.
                        setProductID(DEFAULT_STRING_VALUE);
                    }
                });
            }

        } else if (product instanceof DJIAircraft) {

            SdkConfigUtil.getAircraftValue("FullSerialNumberHash", new ResultCallback() {
                @Override
                public void onSuccess(ParamValue value) {
                    if (value != null && value.getData() != null) {
                        String productId = (String) value.getData();
                        setProductID(productId);
                        getRemoteControllerInfo();
                    } else {
                        setProductID(DEFAULT_STRING_VALUE);
                    }
                }

                @Override
                public void onFails(DJIError error) {
                    setProductID(DEFAULT_STRING_VALUE);
                }
            });

            // Only for aircraft, and only when no firmware version is known yet, the version is
            // taken from the product object.
            if (TextUtils.isEmpty(productFirmwareVersion)) {
                if (!TextUtils.isEmpty(product.getFirmwarePackageVersion())) {
                    productFirmwareVersion = product.getFirmwarePackageVersion();

                    if (TextUtils.isEmpty(productFirmwareVersion)) {
                        if (!TextUtils.isEmpty(product.getFirmwarePackageVersion())) {
                            ParamValue firmwareVersionValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("FirmwarePackageVersion"));
                            if (firmwareVersionValue != null) {
                                productFirmwareVersion = (String) firmwareVersionValue.getData();
                            }
                        }
                    }
                }
            }
        }
    }

    public String getProductName() {
        return productName;
    }

    public String getRegisteredSessionId() {
        return registeredSessionId;
    }

    public Boolean getReleaseMode() {
        return isReleaseMode;
    }

    /**
     * Queries the remote controller serial hash only for an aircraft whose remote controller
     * exists and is connected; otherwise the id keeps its current value.
     */
    public void getRemoteControllerInfo() {

        // get Remote Controller Serial No.

        if (product instanceof DJIAircraft) {
            if (((DJIAircraft) product).getRemoteController() != null && ((DJIAircraft) product).getRemoteController().isConnected()) { //When it is connected
                SdkConfigUtil.getRemoteControllerValue("FullSerialNumberHash", new ResultCallback() {
                    @Override
                    public void onSuccess(ParamValue value) {
                        if (value != null && value.getData() != null) {
                            String remoteControllerId = (String) value.getData();
                            setRemoteControllerSerialNumber(remoteControllerId);

                        } else {
                            // Both null data and a failure store the placeholder, which lets
                            // refreshProductInformation retry later.
                            setRemoteControllerSerialNumber(DEFAULT_STRING_VALUE);
                        }
                    }

                    @Override
                    public void onFails(DJIError error) {
                        setRemoteControllerSerialNumber(DEFAULT_STRING_VALUE);
                    }
                });
            }
        }
    }

    public String getSDKVersion() {
        // Asks DJISDKManager on every call instead of caching the value; initHeaders copies it
        // into the header field.
        return DJISDKManager.getInstance().getSDKVersion();
    }

    /**
     * Order matters: the context must be set before initHeaders reads it, and the session must be
     * initialized before its ids are copied.
     */
    public void init(Context context) {
        DJIAnalyticsHeaderManager.context = context;
        DJIAnalyticsSession.init();
        initHeaders(context);
        initListeners();
    }

    public void markProductConnect() {

        // For example, with the default 300000 ms timeout, reconnecting 120000 ms after the last
        // disconnect keeps the stored session id, while reconnecting after 400000 ms starts a new
        // session.
        boolean isNewSessionNeeded = (System.currentTimeMillis() - DJIAnalyticsSession.getLastDisconnectedTime()) >= connectionSessionTimeout;
        if (!isNewSessionNeeded) {
            connectedSessionId = DJIAnalyticsSession.getConnectedSessionId();
            // A stored id that is empty forces a new session even inside the timeout window.
            if (TextUtils.isEmpty(connectedSessionId)) {
                isNewSessionNeeded = true;
            }
        }
        if (isNewSessionNeeded) {
            // If the previous session is still flagged as connected (no disconnect was recorded),
            // its end is tracked before the new start, so start and end events stay paired.
            if (DJIAnalyticsSession.isConnectedSession()) {
                DJIAnalyticsEngine.getInstance().trackConnectedSessionEnd();
            }
            String connectedSessionId = UUID.randomUUID().toString();
            DJIAnalyticsSession.setConnectedSessionId(connectedSessionId);
            this.connectedSessionId = connectedSessionId;
            DJIAnalyticsEngine.getInstance().trackConnectedSessionStart();
        }
        // Set after the session decision so the next connect, or the next call to this method,
        // sees the current state.
        DJIAnalyticsSession.setIsConnectedSession(true);

        updateHeaders();
    }

    /**
     * Records the disconnect time that markProductConnect measures against. Only the header field
     * is reset to the placeholder; the id kept in DJIAnalyticsSession stays available for reuse
     * within the timeout.
     */
    public void markProductDisconnect() {
        DJIAnalyticsSession.setDisconnectedTime();
        DJIAnalyticsSession.setIsConnectedSession(false);
        DJIAnalyticsEngine.getInstance().trackConnectedSessionEnd();

        connectedSessionId = DEFAULT_STRING_VALUE;
    }

    /**
     * Updates the static product and then fills only the values that are still empty or the
     * placeholder. The product object is tried first, then the SDK cache, and missing ids are
     * requested again asynchronously.
     */
    public void refreshProductInformation() {
        product = DJIAnalyticsEngine.getInstance().getProductInstance();

        if (product != null) {

            if (TextUtils.isEmpty(cameraName) || cameraName.equals(DEFAULT_STRING_VALUE)) {
                if (product.getCamera() != null) {
                    cameraName = product.getCamera().getDisplayName();
                }

                if (TextUtils.isEmpty(cameraName) || cameraName.equals(DEFAULT_STRING_VALUE)) {
                    ParamValue cameraNameValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createCameraKey("DisplayName"));
                    if (cameraNameValue != null && cameraNameValue.getData() != null) {
                        // String.valueOf is used so that whatever type the cache holds becomes a
                        // string.
                        cameraName = String.valueOf(cameraNameValue.getData());
                    }
                }
            }

            if (TextUtils.isEmpty(productName) || productName.equals(DEFAULT_STRING_VALUE)) {
                if (product.getModel() != null) {
                    productName = product.getModel().getDisplayName();
                }
                if (TextUtils.isEmpty(productName) || productName.equals(DEFAULT_STRING_VALUE)) {
                    ParamValue modelNameValue = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("ModelName"));
                    if (modelNameValue != null && modelNameValue.getData() != null) {
                        // The cached model name is expected to hold a Model, whose display name is
                        // used.
                        productName = ((Model) modelNameValue.getData()).getDisplayName();
                    }
                }
            }

            if (TextUtils.isEmpty(productId) || productId.equals(DEFAULT_STRING_VALUE)) {
                getProductInformation();
            }

            if (TextUtils.isEmpty(remoteControllerId) || remoteControllerId.equals(DEFAULT_STRING_VALUE)) {
                getRemoteControllerInfo();
            }

            // reading available values from the cache and then listening to cache for "firmwareVersion"
            handleGimbalFirmwareVersionUpdate(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createGimbalKey("FirmwareVersion")));
            // Removes any component listeners from an earlier refresh so repeated calls do not
            // stack duplicate listeners.
            stopComponentFirmwareListeners();
            gimbalFirmwareListener = new ValueChangeListener() {
                @Override
                public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                    if (newValue != null && newValue.getData() != null) {
                        handleGimbalFirmwareVersionUpdate(newValue);
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createGimbalKey("FirmwareVersion"), gimbalFirmwareListener, false);

            handleCameraFirmwareVersionUpdate(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createCameraKey("FirmwareVersion")));
            cameraFirmwareListener = new ValueChangeListener() {
                @Override
                public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                    if (newValue != null && newValue.getData() != null) {
                        handleCameraFirmwareVersionUpdate(newValue);
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createCameraKey("FirmwareVersion"), cameraFirmwareListener, false);

            handleFlightControllerFirmwareVersionUpdate(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createFlightControllerKey("FirmwareVersion")));
            flightControllerFirmwareListener = new ValueChangeListener() {
                @Override
                public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                    if (newValue != null && newValue.getData() != null) {
                        handleFlightControllerFirmwareVersionUpdate(newValue);
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createFlightControllerKey("FirmwareVersion"), flightControllerFirmwareListener, false);

            handleRemoteControllerFirmwareVersionUpdate(DJISDKCache.getInstance().getAvailableValue(SdkKeys.createRemoteControllerKey("FirmwareVersion")));
            remoteControllerFirmwareListener = new ValueChangeListener() {
                @Override
                public void onValueChange(DJISDKCacheKey sdkKey, ParamValue oldValue, ParamValue newValue) {
                    if (newValue != null && newValue.getData() != null) {
                        handleRemoteControllerFirmwareVersionUpdate(newValue);
                    }
                }
            };
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createRemoteControllerKey("FirmwareVersion"), remoteControllerFirmwareListener, false);
        }
    }

    /**
     * Converts seconds to milliseconds in int arithmetic before widening, so the range is up to
     * 2147483 seconds; 300 becomes 300000.
     */
    public void setConnectionSessionTimeout(int connectionSessionTimeout) {
        this.connectionSessionTimeout = connectionSessionTimeout * 1000;
    }

    /**
     * Unlike refreshProductInformation, this always overwrites the camera and product names from
     * the engine's current product, or sets the placeholder when there is none.
     * getProductInformation then works on the static product saved by the last refresh, not on
     * updatedProduct.
     */
    public void updateHeaders() {
        DJIBaseProduct updatedProduct = DJIAnalyticsEngine.getInstance().getProductInstance();
        if (updatedProduct != null && updatedProduct.getCamera() != null) {
            cameraName = updatedProduct.getCamera().getDisplayName();
        } else {
            cameraName = DEFAULT_STRING_VALUE;
        }

        if (updatedProduct != null && updatedProduct.getModel() != null) {
            productName = updatedProduct.getModel().getDisplayName();
        } else {
            productName = DEFAULT_STRING_VALUE;
        }

        getProductInformation();
    }
}
