/*
 * Provides one shared SDK manager that starts background services and subsystems from an Android
 * context, requests feature flags and starts app registration. After that, it tracks which kind of
 * product is connected. Hardware state events from EventBus drive updateValue, which replaces the
 * current product object when the connection kind no longer fits it and reports the change through
 * CallbackDispatcher. Accessors for the product, fly-zone manager and Bluetooth connector return
 * null until the native layer reports the SDK as activated. initSDKManager must run before
 * registerApp or any method that uses the context, and destroy stops the started services,
 * unregisters from EventBus and clears the context and callback.
 */
package dji.sdk.sdkmanager;

import app.media.util.AsyncTaskScheduler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.FirmwareInfoCache;
import dji.internal.alerts.AlertService;
import dji.internal.signal.country.CountryCodeManager;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.analytics.helper.DJIAnalyticsHeaderManager;
import dji.internal.dispatch.CallbackDispatcher;
import dji.internal.geo.login.GeoLoginController;
import dji.internal.geofeature.flyforbid.FlyforbidUpdateService;
import dji.internal.network.DJIFeatureFlags;
import dji.internal.network.FeatureFlagsRequest;
import dji.internal.network.NetworkFlagsManager;
import dji.internal.registration.RegistrationController;
import dji.internal.sdklogs.DJISDKLogsEngine;
import dji.internal.VersionManager;
import dji.log.DJILog;
import dji.log.DJILogHelper;
import dji.midware.connection.DeviceConnection;
import dji.midware.connection.DeviceConnection.ConnectionEvent;
import dji.midware.data.manager.P3.ServiceManager;
import dji.midware.debug.DebugConfig;
import dji.midware.natives.SDKRelativeJNI;
import dji.midware.usb.P3.UsbAccessoryService;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.battery.BatteryManager;
import dji.sdk.flightcontroller.DJIFlyZoneManager;
import dji.sdk.products.DJIAircraft;
import dji.sdk.products.DJIHandHeld;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.SdkSharedLibManager;
import dji.sdksharedlib.hardware.HardwareEvents;
import dji.thirdparty.afinal.d_2;
import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.io.File;

public class DJISDKManager {

    /**
     * Implemented by the app and passed to initSDKManager; this class only reaches both methods
     * through CallbackDispatcher posts, never by calling them directly.
     */
    public interface DJISDKManagerCallback {
        public void onProductChanged(DJIBaseProduct oldProduct, DJIBaseProduct newProduct);

        public void onGetRegisteredResult(DJIError registrationResult);
    }

    static final String TAG = DJISDKManager.class.getSimpleName();
    /**
     * Resolved through a native call when the class is first loaded.
     */
    public static final String USB_ACCESSORY_ATTACHED = SDKRelativeJNI.native_getUsbAccessoryAttachedString();

    private static final String SDK_VERSION = "3.5.1";

    /**
     * Created lazily by getInstance and never reset, so destroy leaves the same instance in place
     * for a later initSDKManager.
     */
    private static DJISDKManager instance;
    /**
     * Static and set only by initSDKManager; destroy sets it to null, so getContext returns null
     * before init and after teardown.
     */
    private static Context context;
    /**
     * Handed to ServiceManager only inside initParams, so setSupportOnlyForBluetoothDevice takes
     * effect only when called before initSDKManager.
     */
    private boolean isSupportOnlyForBluetoothDevice = false;
    /**
     * Replaced by updateValue when the connection kind changes; getDJIProduct hides it until the
     * SDK is activated.
     */
    private DJIBaseProduct baseProduct = null;
    public DJISDKManagerCallback sdkManagerCallback;
    /**
     * Holds subscriptions added through addSubscription; destroy clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Intent globalService;
    private Intent flyForbidUpdateService;
    private Intent geoFileSyncService;
    private DJIFlyZoneManager flyZoneManager = null;
    private DJIBluetoothProductConnector bluetoothProductConnector = null;
    private RegistrationController registrationController;

    /**
     * Reads sdkManagerCallback when the result arrives, not when the listener is built, so it uses
     * whichever callback is current at that time.
     */
    private RegistrationController.RegistrationResultListener onRegistrationResultListener = new RegistrationController.RegistrationResultListener() {
        @Override
        public void onResult(DJIError result) {
            CallbackDispatcher.postSdkRegistered(sdkManagerCallback, result);
        }
    };

    /**
     * Holds the server flags, or the locally saved ones after a failed request; notifyFlagsChange
     * hands this value to the analytics and logs engines.
     */
    DJIFeatureFlags featureFlags;

    private DJISDKManager() {

    }


    /**
     * Reads the key com.dji.sdk.API_KEY from the application's manifest meta-data; returns null
     * when the app has no meta-data bundle, and a NameNotFoundException is only logged.
     */
    private static String getAppID(Context appContext) {
        String apiKey = "";
        try {
            ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            apiKey = bundle != null ? bundle.getString("com.dji.sdk.API_KEY") : null;
        } catch (PackageManager.NameNotFoundException e) {
            DJILog.e(TAG, "Exception is: " + e.getMessage());
        }
        return apiKey;
    }

    /**
     * Sends the manifest API key plus install id, display name, SDK version and locale from the
     * analytics header manager. Flags are stored only when the result is a DJIFeatureFlags and
     * persisted only when hasFlags is true; notifyFlagsChange runs on success and on failure, so
     * both engines are reconfigured either way.
     */
    private void getFeatureFlagsFromServer() {
        String installId = DJIAnalyticsHeaderManager.getInstance().getInstallId();
        String appName = DJIAnalyticsHeaderManager.getInstance().getDisplayName();
        String SDKVersion = DJIAnalyticsHeaderManager.getInstance().getSDKVersion();
        String locale = DJIAnalyticsHeaderManager.getInstance().getLocale();
        NetworkFlagsManager.getInstance().requestFeatureFlags(getAppID(context), installId, appName, SDKVersion, locale, new FeatureFlagsRequest.FeatureFlagsListener() {
            @Override
            public void onSuccess(Object object) {
                if (object != null && object instanceof DJIFeatureFlags) {
                    DJILog.d(TAG, "Successful reading flags from server now" + object.toString());
                    featureFlags = (DJIFeatureFlags) object;
                    if (featureFlags.hasFlags()) {
                        featureFlags.saveToLocal();
                    }
                }
                notifyFlagsChange();
            }

            @Override
            public void onFailure() {
                DJILog.d(TAG, "Failed getting flag from server, load from local saved");
                featureFlags = DJIFeatureFlags.loadFromLocal();
                notifyFlagsChange();
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DJISDKManager getInstance() {
        if (DJISDKManager.instance == null) {
            DJISDKManager.instance = new DJISDKManager();
        }
        return DJISDKManager.instance;
    }

    /* initialize all the parameters with defaults */
    private void initParams() {

        // Applies the Bluetooth-only setting captured before initialization.
        ServiceManager.getInstance().setSupportOnlyForBluetoothDevice(isSupportOnlyForBluetoothDevice);
        SdkSharedLibManager.getInstance().init(context);

        // Both database version hooks in the scheduled handler have empty bodies, so a version
        // change runs no migration code here.
        AsyncTaskScheduler.schedule(2, new d_2.b() {
            public void onDowngrade(SQLiteDatabase db, int oldVersion,
                    int newVersion) {
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                    int newVersion) {
            }
        });

        VersionManager.getInstance().initialize(context);
        // Kept in a field so that destroy and stopConnectionToProduct can stop the same service.
        globalService = new Intent(context, DJIGlobalService.class);
        context.startService(globalService);
        BatteryManager.getInstance().start();
        DJIAnalyticsEngine.getInstance().init(context);
        DJISDKLogsEngine.getInstance();
        NetworkFlagsManager.getInstance().init(context);
        // Comes after NetworkFlagsManager.init above, because the request is made through that
        // manager.
        getFeatureFlagsFromServer();
        GeoLoginController.getInstance().init(context);
        DJIFlyZoneManager.getInstance();
        // Both service intents are stored so they can be stopped later with stopService.
        flyForbidUpdateService = new Intent(context, FlyforbidUpdateService.class);
        context.startService(flyForbidUpdateService);
        geoFileSyncService = new Intent(context, GeoSyncFileService.class);
        context.startService(geoFileSyncService);
        FirmwareInfoCache.getInstance().listenFirmwareVersions();
        AlertService.getInstance().initialize(context);
        CountryCodeManager.getInstance().startPolling(context.getApplicationContext());

        // A new controller is built on every initSDKManager call; registerApp reuses it and throws
        // NullPointerException if init has not run.
        registrationController = new RegistrationController();
        registrationController.initialize(context, onRegistrationResultListener);

        registrationController.register();
    }

    /**
     * Returns true only when a file named configure.txt exists under DJI/<package name> on
     * external storage; it needs a non-null context to read the package name.
     */
    private boolean isIVT() {

        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory()
                .toString()
                + File.separator
                + "DJI"
                + "/"
                + getInstance().getContext()
                .getPackageName()
                + "/configure.txt");

        File config = new File(sb.toString());
        if (!config.exists()) {
            return false;
        }
        return true;
    }

    private void log(String content) {
        DJILog.d(TAG, content);
    }

    final void notifyFlagsChange() {
        DJIAnalyticsEngine.getInstance().updateConfigBasedOnFlags(featureFlags);
        DJISDKLogsEngine.getInstance().updateConfigBasedOnFlags(featureFlags);
    }


    /**
     * Uses the current connection and falls back to the last one when none is active. Example:
     * baseProduct is a DJIAircraft and the connection is OSMO, so needUpdate is true, a
     * DJIHandHeld is created, the change is posted and the aircraft is destroyed. With a
     * DJIAircraft and any other connection, nothing is replaced.
     */
    private void updateValue() {
        DeviceConnection.ConnectionEvent connectionType = DeviceConnection.getInstance().getCurrentConnection();
        if (connectionType == null) {
            connectionType = DeviceConnection.getInstance().getLastConnection();
        }
        boolean needUpdate;
        // With no product yet, one is always created; if both connection lookups return null, that
        // product is a DJIAircraft.
        if (baseProduct == null) {
            needUpdate = true;
        } else {
            if (baseProduct instanceof DJIAircraft) {
                // An aircraft is replaced only when a handheld connection kind is reported.
                needUpdate = connectionType == ConnectionEvent.OSMO || connectionType == ConnectionEvent.OSMOMobile;
            } else {
                // A handheld is replaced only when the connection is neither handheld kind; any
                // other product type is never replaced.
                needUpdate = baseProduct instanceof DJIHandHeld && (connectionType != ConnectionEvent.OSMO && connectionType != ConnectionEvent.OSMOMobile);
            }
        }
        if (needUpdate) {
            DJIBaseProduct newProduct;
            if (connectionType == ConnectionEvent.OSMO || connectionType == ConnectionEvent.OSMOMobile) {
                newProduct = new DJIHandHeld();
            } else {
                newProduct = new DJIAircraft();
            }
            DJIBaseProduct oldProduct = baseProduct;
            baseProduct = newProduct;
            DJILog.i(TAG, "step 3 ");
            if (sdkManagerCallback != null) {
                DJILogHelper.getInstance().LOGD(TAG, String.format("oldProduct : %s, product : %s", oldProduct + "", newProduct + ""), false, true);
                // The change is posted only when a callback is set and the SDK is activated, but
                // the product is swapped in either case.
                if (SDKRelativeJNI.native_isSDKActivated()) {
                    CallbackDispatcher.postProductChanged(sdkManagerCallback, oldProduct, newProduct);
                }
            }
            DJILog.i(TAG, "step 4 ");
            // The old product is destroyed only after the change has been posted, and this path
            // returns without the EventBus post below.
            if (oldProduct != null) {
                oldProduct.destroy();
                return;
            }
            return;
        }
        DJILog.i(TAG, "step 5 ");
        // Reached only when the product is unchanged; EventBus subscribers receive this manager
        // instance.
        EventBus.getDefault().post(this);
    }

    public void addSubscription(Subscription s) {
        this.subscriptions.add(s);
    }

    public String archiveLogs(DJICommonCallbacks.DJICompletionCallback completionCallback) {
        return DJISDKLogsEngine.getInstance().archiveLogs(completionCallback);
    }

    public void closeAoaConnection() {
        UsbAccessoryService.getInstance().destroy();
    }

    /**
     * Tears down the services and subsystems started by initParams. Each stopService is guarded by
     * a null check, so destroy before initSDKManager skips those steps.
     */
    public void destroy() {
        AlertService.getInstance().refresh();

        if (context != null) {
            if (geoFileSyncService != null) {
                context.stopService(geoFileSyncService);
            }

            if (flyForbidUpdateService != null) {
                context.stopService(flyForbidUpdateService);
            }
        }

        DJIFlyZoneManager.getInstance().destroy();
        GeoLoginController.getInstance().destroy();
        NetworkFlagsManager.getInstance().destroy();
        DJISDKLogsEngine.getInstance().destroy();
        // the connector is only available once the SDK is activated
        DJIBluetoothProductConnector bluetoothConnector = getDJIBluetoothProductConnector();
        if (bluetoothConnector != null) {
            bluetoothConnector.destroy();
        }
        DJIAnalyticsEngine.getInstance().destroy();
        DJISDKCache.getInstance().destroy();
        if (!(context == null || globalService == null)) {
            context.stopService(globalService);
        }
        VersionManager.getInstance().shutdown();

        UsbAccessoryService.release();
        ServiceManager.Destroy();
        DJILogHelper.getInstance().closeLog();

        // clear unsubscribes the held subscriptions but leaves the composite usable, so
        // addSubscription still works after destroy.
        if (!this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
        EventBus.getDefault().unregister(this);
        // Methods that use the context, such as stopConnectionToProduct, fail until initSDKManager
        // runs again.
        context = null;
        sdkManagerCallback = null;
    }

    /**
     * Only stores the address in DebugConfig; nothing here reads it.
     */
    public void enterDebugModeWithDebugIP(String IP) {
        DebugConfig.debugIp = IP;
    }

    public DJISDKCache getCache() {
        return DJISDKCache.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public DJIBluetoothProductConnector getDJIBluetoothProductConnector() {
        return SDKRelativeJNI.native_isSDKActivated() ? DJIBluetoothProductConnector.getInstance() : null;
    }

    public DJIBaseProduct getDJIProduct() {
        return SDKRelativeJNI.native_isSDKActivated() ? this.baseProduct : null;
    }

    public DJIFlyZoneManager getFlyZoneManager() {
        return SDKRelativeJNI.native_isSDKActivated() ? DJIFlyZoneManager.getInstance() : null;
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public boolean hasSDKRegistered() {
        return SDKRelativeJNI.native_isSDKActivated();
    }

    /**
     * Must be called before registerApp and before any method that uses the context.
     */
    public void initSDKManager(Context context, DJISDKManagerCallback callback) {

        this.sdkManagerCallback = callback;
        DJISDKManager.context = context;

        try {
            // A registration failure is only logged; initialization continues, but updateValue
            // then receives no hardware events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            DJILog.e(TAG, "Failed to register event, Exception is: " + e.getMessage());
        }

        /* initialize all the parameters with defaults */
        initParams();
        return;
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread method name, so
     * updateValue and the product swap run there.
     */
    public void onEventMainThread(HardwareEvents.HardwareStateEvent state) {
        updateValue();
        return;
    }

    public void registerApp() {
        registrationController.register();
    }

    /**
     * Changes how CallbackDispatcher delivers later posts for both callback methods.
     */
    public void setCallbackRunInUIThread(boolean callbackRunInUIThread) {
        CallbackDispatcher.setUseMainThread(callbackRunInUIThread);
    }

    /**
     * Turns off the country code manager and records that choice through the analytics engine.
     */
    public void setDisableCountryCodeCheck() {
        CountryCodeManager.getInstance().setEnabled(false);
        DJIAnalyticsEngine.getInstance().trackDisableCountryCode();
    }

    /**
     * Only has an effect before initSDKManager, because initParams copies the value once.
     */
    public void setSupportOnlyForBluetoothDevice(boolean supportOnlyForBluetoothDevice) {
        this.isSupportOnlyForBluetoothDevice = supportOnlyForBluetoothDevice;
    }

    /**
     * When the SDK is activated and a callback is set, it re-posts the current product as a change
     * from null; it always returns false.
     */
    public boolean startConnectionToProduct() {

        if (SDKRelativeJNI.native_isSDKActivated()) {
            if (DJISDKManager.getInstance().sdkManagerCallback != null) {
                CallbackDispatcher.postProductChanged(DJISDKManager.getInstance().sdkManagerCallback,
                                                      null,
                                                      DJISDKManager.getInstance().baseProduct);
            }

        }

        return false;
    }

    /**
     * Stops the three services and unregisters from EventBus, but keeps the context, callback and
     * subsystems; destroy does the full teardown.
     */
    public void stopConnectionToProduct() {
        getInstance().getContext().stopService(flyForbidUpdateService);
        getInstance().getContext().stopService(globalService);
        getInstance().getContext().stopService(geoFileSyncService);
        EventBus.getDefault().unregister(this);
    }

    public void uploadArchivedLogs(DJICommonCallbacks.DJICompletionCallback completionCallback) {
        DJISDKLogsEngine.getInstance().uploadArchivedLogs(completionCallback);
    }
}
