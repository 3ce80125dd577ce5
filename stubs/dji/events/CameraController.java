package dji.events;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

// Stand-in for the link's event bus of the camera side (an Rx subject): the simulated aircraft posts its
// pushes here too (see dji.midware.sim.SimAircraft), and the SDK's signal monitor observes it.
public class CameraController {
    private static final CameraController INSTANCE = new CameraController();
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static CameraController getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
