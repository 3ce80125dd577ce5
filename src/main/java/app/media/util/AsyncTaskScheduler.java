package app.media.util;

import dji.thirdparty.afinal.FinalHttp;
import dji.thirdparty.afinal.d_2;

public class AsyncTaskScheduler {

    private static FinalHttp httpClient = null;
    private static int databaseVersion = 0;
    private static d_2.b databaseUpdateListener = null;

    /**
     * Sets the version of the SDK's local database and the listener for its upgrades and
     * downgrades.
     */
    public static synchronized void schedule(int version, d_2.b updateListener) {
        databaseVersion = version;
        databaseUpdateListener = updateListener;
    }

    /**
     * The one HTTP client that the SDK's services share, made on first use.
     */
    public static synchronized FinalHttp getHttpClient() {
        if (httpClient == null) {
            httpClient = new FinalHttp();
        }
        return httpClient;
    }
}
