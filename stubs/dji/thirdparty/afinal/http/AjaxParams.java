package dji.thirdparty.afinal.http;

// Stand-in for afinal's request parameters (a key/value map sent with a request).

import java.util.concurrent.ConcurrentHashMap;

public class AjaxParams {
    final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
