/*
 * Sends a get request for one flight-controller parameter name. On success it reads that name back
 * from ParamManager and passes only its numeric value on. Failures become general SDK errors.
 * Unlike ParamStore, callers never see the ParamInfo or the raw code.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller.support;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycGetParams;
import dji.sdksharedlib.hardware.callback.ValueCallback;

/**
 * Reads one flight-controller parameter from the aircraft and hands back its numeric value.
 */
public class CommandHub {
    private static CommandHub instance;

    /**
     * The lock makes concurrent first calls share one instance instead of each creating its own.
     */
    public static synchronized CommandHub getInstance() {
        if (instance == null) {
            instance = new CommandHub();
        }
        return instance;
    }

    public void fetchParam(final String name, final ValueCallback callback) {
        new DataFlycGetParams().setInfos(new String[]{name}).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                // The value is looked up in ParamManager by the same name that was requested, not
                // taken from the answer object.
                callback.onSuccess(ParamManager.read(name).value);
            }

            @Override
            public void onFailure(ErrorCode code) {
                callback.onFailure(DJIError.getDJIError(code));
            }
        });
    }
}
