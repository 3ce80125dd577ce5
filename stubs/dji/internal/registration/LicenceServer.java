package dji.internal.registration;

// Stand-in for the maker's licence server, which registers an app key for an app. This stand-in
// refuses every registration (the licence stays in force): it answers, on a thread of its own as a
// network round trip would, with the reason of the refusal.

class LicenceServer {

    interface Callback {
        void onRefused(String reason);
    }

    void register(final String appKey, final String packageName, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onRefused(appKey == null || appKey.length() == 0
                        ? "the app has no app key (manifest meta-data com.dji.sdk.API_KEY)"
                        : "the app key is not registered for " + packageName);
            }
        }, "LicenceServer").start();
    }
}
