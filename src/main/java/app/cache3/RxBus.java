/*
 * Provides a process-wide event bus built on one lazily created instance that holds a serialized
 * PublishSubject. post pushes any object into the subject, and observe returns a stream of only
 * the posted objects of one class. A PublishSubject keeps no history, so subscribers only get
 * events posted after they subscribe.
 */
package app.cache3;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;

public class RxBus {
    public final Subject<Object> subject;
    /**
     * volatile so that the double-checked locking in getInstance hands a fully built bus to other
     * threads.
     */
    public volatile static RxBus instance;

    public RxBus() {
        AppMethodBeat.i(49716);
        Subject created = io.reactivex.subjects.PublishSubject.create();
        // Wrap the subject so that it can be posted to from several threads
        this.subject = created.toSerialized();
        AppMethodBeat.o(49716);
    }

    public static RxBus getInstance() {
        AppMethodBeat.i(49721);
        RxBus rxBus = instance;
        if (rxBus == null) {
            // Checks again under the class lock so that two threads passing the first null test at
            // once still create only one bus.
            synchronized (RxBus.class) {
                rxBus = RxBus.instance;
                if (RxBus.instance == null) {
                    rxBus = new RxBus();
                    RxBus.instance = rxBus;
                }
            }
        }
        AppMethodBeat.o(49721);
        return rxBus;
    }

    public void post(Object obj) {
        AppMethodBeat.i(49725);
        this.subject.onNext(obj);
        AppMethodBeat.o(49725);
    }

    /**
     * Example: observe(String.class) drops an Integer posted to the bus and passes a posted String
     * through, typed as String.
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        AppMethodBeat.i(49729);
        // Keep only events of the given type and cast them to it
        Observable filter = new ObservableFilter<>(this.subject, io.reactivex.internal.functions.Functions.isInstanceOf(eventType)).
                map(io.reactivex.internal.functions.Functions.castFunction(eventType));
        AppMethodBeat.o(49729);
        return filter;
    }
}
