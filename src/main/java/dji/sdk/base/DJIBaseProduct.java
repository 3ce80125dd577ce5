package dji.sdk.base;

import dji.common.product.Model;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.sdk.camera.DJICamera;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;
import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * A connected product: holds its components by key, follows the link's connection events and
 * tells its listener when a component is swapped or the product connects or disconnects.
 */
public abstract class DJIBaseProduct {

    public enum DJIComponentKey {
        FlightController, Camera, Gimbal, Battery, AirLink, RemoteController, HandHeldController
    }

    public interface DJIBaseProductListener {
        void onComponentChange(DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent);

        void onProductConnectivityChanged(boolean isConnected);
    }

    protected Map<DJIComponentKey, DJIBaseComponent> mComponentMap = new HashMap<DJIComponentKey, DJIBaseComponent>();
    protected DJIBaseProductListener mDJIBaseProductListener = null;
    protected boolean mIsConnected = false;

    public DJIBaseProduct() {
        EventBus.getDefault().register(this);
    }

    /**
     * The link posts its connection event on EventBus: any event but None means connected.
     */
    public void onEventMainThread(DeviceConnection.ConnectionEvent event) {
        updateConnectivity(event != DeviceConnection.ConnectionEvent.None);
    }

    /**
     * Lets the subclass build or mark its components first, then tells each component and the
     * listener, only on a change.
     */
    protected synchronized void updateConnectivity(final boolean isConnected) {
        onConnectivityChanged(isConnected);
        if (isConnected == this.mIsConnected) {
            return;
        }
        this.mIsConnected = isConnected;
        for (DJIBaseComponent component : mComponentMap.values()) {
            component.checkConnection();
        }
        final DJIBaseProductListener listener = this.mDJIBaseProductListener;
        if (listener != null) {
            CallbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProductConnectivityChanged(isConnected);
                }
            });
        }
    }

    protected void onConnectivityChanged(boolean isConnected) {
    }

    /**
     * Puts (or, with null, removes) the component under its key, destroys the one it replaces and
     * tells the listener.
     */
    protected synchronized void setComponent(DJIComponentKey key, DJIBaseComponent component) {
        DJIBaseComponent old = component == null ? mComponentMap.remove(key) : mComponentMap.put(key, component);
        if (old == component) {
            return;
        }
        if (old != null) {
            old.destroy();
        }
        if (mDJIBaseProductListener != null) {
            CallbackDispatcher.postComponentChange(mDJIBaseProductListener, key, old, component);
        }
    }

    /**
     * A new listener is told of the components the product already holds.
     */
    public synchronized void setDJIBaseProductListener(DJIBaseProductListener listener) {
        this.mDJIBaseProductListener = listener;
        if (listener != null) {
            for (Map.Entry<DJIComponentKey, DJIBaseComponent> entry : mComponentMap.entrySet()) {
                CallbackDispatcher.postComponentChange(listener, entry.getKey(), null, entry.getValue());
            }
        }
    }

    /**
     * The model the product publishes in the cache under the product key "ModelName".
     */
    public Model getModel() {
        ParamValue value = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("ModelName"));
        return value == null ? null : (Model) value.getData();
    }

    public String getFirmwarePackageVersion() {
        ParamValue value = DJISDKCache.getInstance().getAvailableValue(SdkKeys.createProductKey("FirmwarePackageVersion"));
        return value == null ? null : (String) value.getData();
    }

    public DJICamera getCamera() {
        return (DJICamera) mComponentMap.get(DJIComponentKey.Camera);
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public synchronized void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (DJIBaseComponent component : mComponentMap.values()) {
            component.destroy();
        }
        mComponentMap.clear();
        mDJIBaseProductListener = null;
    }
}
