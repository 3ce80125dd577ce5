package dji.internal.analytics.helper;

/**
 * Spaces out the retries of a failed upload: a retry is due once the minimum wait has passed since
 * the attempt started, and each retry doubles the wait, up to five minutes.
 */
public class DJIAnalyticsTimeOutHelper {
    private static final long INITIAL_WAIT_TIME = 1000;
    private static final long MAXIMUM_WAIT_TIME = 5 * 60 * 1000;
    private static long minimumWaitTime = INITIAL_WAIT_TIME;
    private static long timerStart = 0;

    /** Marks the start of an upload attempt. */
    public static synchronized void startTimer() {
        timerStart = System.currentTimeMillis();
    }

    public static synchronized boolean shouldRetryNow() {
        return System.currentTimeMillis() - timerStart >= minimumWaitTime;
    }

    /** Starts the retry's attempt and doubles the wait before the next one. */
    public static synchronized void retry() {
        timerStart = System.currentTimeMillis();
        minimumWaitTime = Math.min(minimumWaitTime * 2, MAXIMUM_WAIT_TIME);
    }

    /** In milliseconds. */
    public static synchronized long getMinimumWaitTime() {
        return minimumWaitTime;
    }
}
