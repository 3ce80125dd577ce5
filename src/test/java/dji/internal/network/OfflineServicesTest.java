package dji.internal.network;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import dji.internal.ServiceTest;

import static org.junit.Assert.assertEquals;

public class OfflineServicesTest extends ServiceTest {
    private final List<String> answers = new CopyOnWriteArrayList<String>();

    private FeatureFlagsRequest.FeatureFlagsListener listener(final String request) {
        return new FeatureFlagsRequest.FeatureFlagsListener() {
            public void onSuccess(Object result) {
                answers.add(request + " succeeded");
            }

            public void onFailure() {
                answers.add(request + " failed");
            }
        };
    }

    @Test
    public void everyRequestToTheServersEndsInItsFailure() {
        NetworkFlagsManager servers = NetworkFlagsManager.getInstance();
        servers.requestFeatureFlags("key", "install", "Dalroren", "3.5.1", "en", listener("flags"));
        servers.sendEvents(new ArrayList<DJIAnalyticsEvent>(), listener("events"));
        servers.uploadSdkLog(new File(context.getCacheDir(), "logs.zip"), listener("log"));
        servers.requestCountryCodeByIp(listener("ip"));
        servers.requestCountryCodeByLocation(46.5, 6.6, listener("location"));
        waitFor("five answers", new Callable<Boolean>() {
            public Boolean call() {
                return answers.size() == 5;
            }
        });
        List<String> sorted = new ArrayList<String>(answers);
        Collections.sort(sorted);
        assertEquals(Arrays.asList("events failed", "flags failed", "ip failed", "location failed", "log failed"), sorted);
    }
}
