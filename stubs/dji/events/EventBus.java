package dji.events;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

// Stand-in for the link's own event bus (an Rx subject): the simulated aircraft posts its pushes here too
// (see dji.midware.sim.SimAircraft), and the SDK's alert model observes it.
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** The events of either class. */
    public Observable<Object> observe(final Class<?> a, final Class<?> b) {
        return bus.filter(new rx.functions.Func1<Object, Boolean>() {
            public Boolean call(Object o) {
                return a.isInstance(o) || b.isInstance(o);
            }
        });
    }
}
