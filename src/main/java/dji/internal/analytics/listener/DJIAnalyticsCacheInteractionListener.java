package dji.internal.analytics.listener;

/**
 * The analytics engine's listener on the SDK cache's interactions, attached while analytics is on.
 */
public class DJIAnalyticsCacheInteractionListener {
    private static final DJIAnalyticsCacheInteractionListener INSTANCE = new DJIAnalyticsCacheInteractionListener();

    public static DJIAnalyticsCacheInteractionListener getInstance() {
        return INSTANCE;
    }
}
