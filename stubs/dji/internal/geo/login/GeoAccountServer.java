package dji.internal.geo.login;

// Stand-in for the maker's geo account server (login and verification of the fly-zone unlock
// account), as an offline phone reaches it: the host cannot be resolved, so each request fails, on
// a thread of its own as a network round trip would.

import java.net.UnknownHostException;

class GeoAccountServer {

    interface Callback {
        void onFailure(Exception e);
    }

    void requestLoginStatus(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new UnknownHostException("Unable to resolve host of the geo account server: no network"));
            }
        }, "GeoAccountServer").start();
    }
}
