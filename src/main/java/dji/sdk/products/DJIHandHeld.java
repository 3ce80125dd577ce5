/*
 * Models a handheld product whose parts depend on which handheld the connection reports. The
 * constructor sets the first connectivity state from the connection's current event.
 * onConnectivityChanged builds a controller, Wi-Fi link, gimbal and camera slot, but only when
 * connected and only when the reported kind differs from the kind last built. The handheld name is
 * read and written through the shared SDK cache under one status key, and each result is posted to
 * the caller's callback through CallbackDispatcher.
 */
package dji.sdk.products;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.connection.DeviceConnection;
import dji.sdk.airlink.SdkWiFiLink;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.camera.CacheBackedCamera;
import dji.sdk.gimbal.HandheldGimbal;
import dji.sdk.handheldcontroller.DJIHandheldController;
import dji.sdk.handheldcontroller.DJIOSMOHandheldController;
import dji.sdk.handheldcontroller.DJIOSMOMobileHandheldController;
import dji.sdk.util.ConnectivityUtil;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.value.ParamValue;

public class DJIHandHeld extends DJIBaseProduct
{
	/**
	 * Component name and index shared by the name getter and setter, so both address the same
	 * cached value.
	 */
	private static String COMPONENT = "HandheldController";
	private static int COMPONENT_INDEX = 0;
	private DJISDKCache cache;
	/** The kind of handheld the components were built for; null while none are built. */
	private DeviceConnection.ConnectionEvent builtKind;

	public DJIHandHeld()
	{
		this.cache = DJISDKCache.getInstance();
		// Counts as connected for any connection event other than None.
		updateConnectivity(DeviceConnection.getInstance().getConnectionEvent() != DeviceConnection.ConnectionEvent.None);
	}

	/** Builds the handheld controller of the kind the link reports, its Wi-Fi link and gimbal, and an OSMO's camera, once connected. */
	@Override
	protected void onConnectivityChanged(boolean isConnected)
	{
		// The static flag follows every change, including disconnects, whether or not components
		// are rebuilt.
		ConnectivityUtil.isHandHeldConnected = isConnected;
		DeviceConnection.ConnectionEvent kind = DeviceConnection.getInstance().getConnectionEvent();
		// The SDK keeps one handheld product for any handheld, so another kind is built anew.
		if (isConnected && kind != builtKind) {
			// A disconnect leaves builtKind and the components in place, so reconnecting the same
			// kind rebuilds nothing. Going from an OSMO to an OSMOMobile replaces all four
			// entries.
			builtKind = kind;
			boolean mobile = kind == DeviceConnection.ConnectionEvent.OSMOMobile;
			setComponent(DJIBaseProduct.DJIComponentKey.HandHeldController, mobile ? new DJIOSMOMobileHandheldController() : new DJIOSMOHandheldController());
			setComponent(DJIBaseProduct.DJIComponentKey.AirLink, new SdkWiFiLink());
			setComponent(DJIBaseProduct.DJIComponentKey.Gimbal, new HandheldGimbal());
			// For an OSMOMobile the camera slot is set to null, which clears a camera left over
			// from an earlier non-mobile build.
			setComponent(DJIBaseProduct.DJIComponentKey.Camera, mobile ? null : new CacheBackedCamera());
		}
	}

	/**
	 * A handheld whose model is not published is an unknown handheld.
	 */
	@Override
	public Model getModel()
	{
		Model model = super.getModel();
		return model == null ? Model.UnknownHandheld : model;
	}

	public DJIHandheldController getHandHeldController()
	{
		// Holds whichever of the two controller types onConnectivityChanged last built for this
		// key.
		return (DJIHandheldController)this.mComponentMap.get(DJIBaseProduct.DJIComponentKey.HandHeldController);
	}

	public void getHandheldName(final DJICommonCallbacks.DJICompletionCallbackWith<String> callback)
	{
		// A new key is built on each call, with the same fields that setHandheldName uses.
		DJISDKCacheKey cKey = new DJISDKCacheKey.StatusBuilder()
				.component(COMPONENT)
				.index(COMPONENT_INDEX)
				.paramKey("HandheldName").build();

		cache.getValue(cKey, new ResultCallback()
		{
			public void onSuccess(ParamValue value)
			{
				// The cached data is cast straight to String, and the callback is reached through
				// the dispatcher rather than being called here.
				CallbackDispatcher.postWithSuccess(callback, (String)value.getData());
			}

			public void onFails(DJIError error)
			{
				CallbackDispatcher.postWithFailure(callback, error);
			}
		});
	}

	public void setHandheldName(String name, final DJICommonCallbacks.DJICompletionCallback callback)
	{
		DJISDKCacheKey cKey = new DJISDKCacheKey.StatusBuilder()
				.component(COMPONENT)
				.index(COMPONENT_INDEX)
				.paramKey("HandheldName").build();

		// The caller's callback is completed once either way: with the error on failure, or with a
		// null error on success.
		cache.setValue(cKey, name, new SetCallback(){
			@Override
			public void onFails(DJIError djiError) {
				CallbackDispatcher.postCompletion(callback, djiError);
			}

			@Override
			public void onSuccess()
			{
				CallbackDispatcher.postCompletion(callback, null);
			}
		});
	}

}
