package dji.midware.util;

import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.base.DataBase;

// Stand-in for the aircraft's link (simulated): sends several commands one after another and answers once
// all have succeeded, or at the first failure with that command's index.
public class BatchRequest {
    public interface ResultCallback {
        void onSuccess();

        void onFailure(int index, ErrorCode errorCode);
    }

    private final DataBase[] requests;

    public BatchRequest(DataBase... requests) {
        this.requests = requests;
    }

    public void start(ResultCallback callback) {
        send(0, callback);
    }

    private void send(final int index, final ResultCallback callback) {
        if (index == requests.length) {
            callback.onSuccess();
            return;
        }
        requests[index].start(new DataCallback() {
            public void onSuccess(Object o) {
                send(index + 1, callback);
            }

            public void onFailure(ErrorCode code) {
                callback.onFailure(index, code);
            }
        });
    }
}
