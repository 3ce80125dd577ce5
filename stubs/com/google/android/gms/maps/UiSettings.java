/*
 * Stand-in for Google Maps' UiSettings (play-services-maps, not served): the switches of the plain
 * map's controls. The plain map draws none of these controls; it keeps the settings.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean indoorLevelPickerEnabled = true;
    boolean compassEnabled = true;
    boolean myLocationButtonEnabled = true;

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
