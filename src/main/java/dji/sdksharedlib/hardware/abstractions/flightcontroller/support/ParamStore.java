/*
 * A lazily created singleton that requests one flight-controller parameter by name. On success it
 * hands over the whole ParamInfo read back from ParamManager. It passes the link's error code
 * through unmapped, so each ParamCallback, for example GoHomeAltitudeCallback, chooses its own
 * error type.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller.support;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycGetParams;

/**
 * Reads one flight-controller parameter from the aircraft and hands back its ParamInfo.
 */
public class ParamStore {
    private static ParamStore instance;

    public static synchronized ParamStore getInstance() {
        if (instance == null) {
            instance = new ParamStore();
        }
        return instance;
    }

    /**
     * The name is both the requested info and the key read back, so it must be a name ParamManager
     * knows.
     */
    public void readParam(final String name, final ParamCallback callback) {
        new DataFlycGetParams().setInfos(new String[]{name}).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(ParamManager.read(name));
            }

            @Override
            public void onFailure(ErrorCode code) {
                callback.onFailure(code);
            }
        });
    }
}
