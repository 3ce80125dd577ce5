package dji.internal.geofeature.flyforbid.jsonbean;

import dji.midware.data.forbid.FlyForbidElementAirMap;

import java.util.List;

/**
 * An airmap fly-forbid file (decrypted): the list of its no-fly areas.
 */
public class FlyforbidServerResultAirMap {
    public List<FlyForbidElementAirMap> release_limits;
}
