package dji.sdk.airlink;

import dji.sdk.base.DJIBaseComponent;
import dji.sdk.util.ConnectivityUtil;

/**
 * The aircraft's air link: holds the Lightbridge link the aircraft flies with, if it has one.
 */
public class DJIAirLink extends DJIBaseComponent {
    private DJILBAirLink lbAirLink;

    public DJIAirLink(DJILBAirLink lbAirLink) {
        this.lbAirLink = lbAirLink;
    }

    public boolean isLBAirLinkSupported() {
        return lbAirLink != null;
    }

    public DJILBAirLink getLBAirLink() {
        return lbAirLink;
    }

    @Override
    public boolean isConnected() {
        return ConnectivityUtil.isAirlinkConnected;
    }

    @Override
    protected void destroy() {
        if (lbAirLink != null) {
            lbAirLink.Destroy();
        }
        super.destroy();
    }
}
