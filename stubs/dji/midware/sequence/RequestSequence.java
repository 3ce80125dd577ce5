package dji.midware.sequence;

import dji.midware.data.model.base.DataBase;
import dji.midware.util.BatchRequest;

// Stand-in for the aircraft's link (simulated): commands sent in sequence (as dji.midware.util.BatchRequest).
public class RequestSequence extends BatchRequest {
    public interface Listener extends BatchRequest.ResultCallback {
    }

    public RequestSequence(DataBase... requests) {
        super(requests);
    }
}
