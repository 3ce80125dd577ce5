package dji.internal.geofeature.flyforbid.jsonbean;

import dji.midware.data.forbid.FlyForbidElement;

import java.util.List;

/**
 * The DJI fly-forbid data (the bundled raw/flyforbid file): the list of no-fly areas.
 */
public class FlyforbidServerResult {
    public List<FlyForbidElement> release_limits;
}
