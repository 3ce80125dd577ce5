/*
 * Passes the thermal scene settings captured at construction to the camera's scene settings
 * callback when run, without reading them from the camera.
 */
package dji.sdk.camera;

import dji.common.camera.ThermalExternalSceneSettings;

class ExternalSceneSettingsRunnable implements Runnable {
    final CacheBackedCamera camera;
    final ThermalExternalSceneSettings settings;

    ExternalSceneSettingsRunnable(CacheBackedCamera cam, ThermalExternalSceneSettings settings) {
        this.camera = cam;
        this.settings = settings;
    }

    @Override
    public void run() {
        this.camera.thermalSceneSettingsCallback.onResult(this.settings);
    }
}
