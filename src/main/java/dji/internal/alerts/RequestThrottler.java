/*
 * Rate-limits requests per key. A singleton holds a minimum interval per key, taken from feature
 * flags, and the time each key was last let through, and isRequestAllowed compares the two. Keys
 * with no configured interval are never limited and never recorded.
 */
package dji.internal.alerts;

import dji.internal.network.DJIFeatureFlags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestThrottler {
    private Map<String, Double> throttlingConfig;
    private Map<String, Long> lastRequestTimes;

    private static class ThrottlerHolder {
        private static final RequestThrottler INSTANCE;

        static {
            INSTANCE = new RequestThrottler();
        }
    }

    private RequestThrottler() {
        this.throttlingConfig = new ConcurrentHashMap();
        this.lastRequestTimes = new ConcurrentHashMap();
    }

    public static RequestThrottler getInstance() {
        return ThrottlerHolder.INSTANCE;
    }

    /**
     * Clears both the recorded times and the config, so every key is unthrottled until
     * updateThrottling runs again.
     */
    public void clear() {
        this.lastRequestTimes.clear();
        this.lastRequestTimes = new ConcurrentHashMap();
        this.throttlingConfig.clear();
        this.throttlingConfig = new ConcurrentHashMap();
    }

    public void updateThrottling(DJIFeatureFlags featureFlags) {
        // A null flags object or a null throttling map leaves the current config unchanged.
        if (!(featureFlags == null || featureFlags.getThrottling() == null)) {
            this.throttlingConfig = featureFlags.getThrottling();
        }
    }

    // The throttling config holds the minimum interval in seconds per key.
    public synchronized boolean isRequestAllowed(String featureSrc) {
        boolean allowed = true;
        if (this.throttlingConfig != null && this.throttlingConfig.containsKey(featureSrc)) {
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            if (this.lastRequestTimes.containsKey(featureSrc)) {
                // The interval is the seconds times 1000, cast to int. With 2.5, a first call at 0
                // ms is allowed, one at 1000 ms is denied, and one at 2600 ms is allowed and
                // becomes the new reference. Denied calls do not move the recorded time.
                if (Long.valueOf(currentTime.longValue() - ((Long) this.lastRequestTimes.get(featureSrc)).longValue()) >= ((int) (1000.0d * ((Double) this.throttlingConfig.get(featureSrc)).doubleValue()))) {
                    this.lastRequestTimes.put(featureSrc, currentTime);
                } else {
                    allowed = false;
                }
            } else {
                this.lastRequestTimes.put(featureSrc, currentTime);
                allowed = true;
            }
        }
        return allowed;
    }
}
