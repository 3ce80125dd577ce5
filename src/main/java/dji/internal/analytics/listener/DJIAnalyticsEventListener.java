package dji.internal.analytics.listener;

import dji.internal.network.DJIAnalyticsEvent;

import java.util.List;

/**
 * Told, through CallbackDispatcher, of the analytics events and of the firmware versions found.
 */
public interface DJIAnalyticsEventListener {
    void onEvent(String productType, String appId, DJIAnalyticsEvent event);

    void onComponentFirmwareList(List<String> componentFirmwareList, String timestamp);
}
