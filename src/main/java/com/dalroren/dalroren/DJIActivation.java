package com.dalroren.dalroren;

import android.content.Intent;

import dji.common.error.DJIError;
import dji.common.error.DJISDKError;
import dji.common.flightcontroller.DJILocationCoordinate2D;
import dji.common.flightcontroller.DJILocationCoordinate3D;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.base.DJIBaseProduct;
import dji.sdk.sdkmanager.DJISDKManager;

/**
 * Registers the SDK, connects to the product and reports the connected product, or null on
 * registration failure, through activationCallback.
 */
public class DJIActivation {

    public DJIBaseProduct currentProduct;

    public activationCallbackInterface activationCallback = null;

    public interface activationCallbackInterface {
        void onResult(DJIBaseProduct activatedAircraft);
    }

    private DJISDKManager.DJISDKManagerCallback sdkManagerCallback = new DJISDKManager.DJISDKManagerCallback() {

        //Listens to the SDK registration result
        @Override
        public void onGetRegisteredResult(DJIError error) {

            // Connection to the product starts only after registration succeeds. onProductChanged
            // then reports the product later.
            if (error == DJISDKError.REGISTRATION_SUCCESS) {
                Log("SDK Manager", "Registration success, starting connection to the product");
                DJISDKManager.getInstance().startConnectionToProduct();
            } else {
                Main.compassCalibrationAlternativesFragment.setStatus("SDK Activation failed");
                Log("SDK Manager", "Registration failed: " + error.toString());
                // activate() stores the callback before initializing the SDK, so it is already set
                // when the result arrives.
                activationCallback.onResult(null);
            }
        }
        //Listens to the connected product changing, including two parts, component changing or product connection changing.
        @Override
        public void onProductChanged(DJIBaseProduct oldProduct, DJIBaseProduct newProduct) {
            currentProduct = newProduct;

            if (currentProduct != null) {
                // The product is reported only once it has a display name. Until then the change
                // is ignored.
                if (currentProduct.getModel().getDisplayName() != null) {
                    Main.compassCalibrationAlternativesFragment.setStatus("Detected " + currentProduct.getModel().getDisplayName());
                    Log("SDK Manager", "New product found: " + currentProduct.toString());
                    currentProduct.setDJIBaseProductListener(mDJIBaseProductListener);
                    // The callback runs before the compass buttons are enabled and the home
                    // location is set. The home-location call below reads Drone.aircraft, so it
                    // must be set by then.
                    activationCallback.onResult(currentProduct);

                    // Finished setting up, device ready

                    Main.compassCalibrationAlternativesFragment.enableCompassButtons();
                    // Home is set to the current position, and the completion result is ignored.
                    // The position is the flight controller's own: Drone.flightController has had
                    // no state update yet.
                    DJILocationCoordinate3D position = Drone.aircraft.getFlightController().getCurrentState().getAircraftLocation();
                    Drone.aircraft.getFlightController().setHomeLocation(new DJILocationCoordinate2D(position.getLatitude(),
                            position.getLongitude()), new DJICommonCallbacks.DJICompletionCallback() {
                                @Override
                                public void onResult(DJIError djiError) {
                                }});
                }
            } else {
                Log("SDK Manager", "Searching for the product");
            }
        }
    };

    //This is the listener for lower level product connections, including primary component status and so on.
    private DJIBaseProduct.DJIBaseProductListener mDJIBaseProductListener = new DJIBaseProduct.DJIBaseProductListener() {
        @Override
        public void onComponentChange(DJIBaseProduct.DJIComponentKey key, DJIBaseComponent oldComponent, DJIBaseComponent newComponent) {

            if (newComponent != null) {
                Log("Base Product", "New component connected: " + newComponent.toString());
                // Each newly connected component gets the shared listener, which only logs
                // connectivity changes.
                newComponent.setDJIComponentListener(mDJIComponentListener);
            } else if (oldComponent != null) {
                Log("Base Product", "Component disconnected: " + oldComponent.toString());
            } else {
                Log("Base Product", "Something changed");
            }
        }

        @Override
        public void onProductConnectivityChanged(boolean isConnected) {
            Log("Base Product", "Product connectivity changed to " + isConnected);
            // A disconnection sends the "Connection" broadcast; a reconnection of the same product
            // (the SDK reports no new product then) offers the start screen's choices again.
            if (!isConnected) {
                Intent intent = new Intent("Connection");
                Main.mainActivity.sendBroadcast(intent);
            } else {
                Main.compassCalibrationAlternativesFragment.setStatus("Detected " + currentProduct.getModel().getDisplayName());
                Main.compassCalibrationAlternativesFragment.enableCompassButtons();
            }
        }
    };

    //Listens to the connection status of a single component in the product.
    DJIBaseComponent.DJIComponentListener mDJIComponentListener = new DJIBaseComponent.DJIComponentListener() {
        @Override
        public void onComponentConnectivityChanged(boolean isConnected) {
            Log("Component", "Component connectivity changed to " + isConnected);
        }
    };

    private void Log (String methodName, String logMessage) {
        String finalMessage = "Activation" + " -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    /**
     * Stores the callback first, because the SDK manager callback uses it for both registration
     * and product results.
     */
    public void activate (activationCallbackInterface callback) {
        this.activationCallback = callback;
        Log("TryActivate", "Trying to activate the DJI SDK");
        // The DJISDKManagerCallback listens to the app registration and the product connection
        DJISDKManager.getInstance().initSDKManager(Main.mainActivity, this.sdkManagerCallback);
    }

}
