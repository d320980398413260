/*
 * Keeps one process-wide event bus built on a serialized publish subject. Any thread may post
 * objects. observe returns a stream of only those posted objects that are instances of a given
 * class, cast to that class. Subscribers see only events posted after they subscribe.
 */
package app.bus;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;

public class EventBus {

    // volatile 防止双重检查锁中实例化过程被重排，导致其他线程拿到未初始化完成的实例
    public static volatile EventBus instance = null;

    public static EventBus getInstance() {
        AppMethodBeat.i(29116);
        // The singleton is created lazily with double-checked locking. The second null check
        // inside the lock stops two threads that both saw null from each building an instance.
        EventBus ans = instance;
        if (instance == null) {
            synchronized (EventBus.class) {
                ans = instance;
                if (instance == null) {
                    instance = ans = new EventBus();
                }
            }
        }
        AppMethodBeat.o(29116);
        return ans;
    }

    public final Subject<Object> subject;

    public EventBus() {
        AppMethodBeat.i(29111);
        // 线程安全
        Subject<Object> bus = io.reactivex.subjects.PublishSubject.create();
        subject = bus.toSerialized();
        AppMethodBeat.o(29111);
    }

    /**
     * 触发事件
     */
    public void post(Object key) {
        AppMethodBeat.i(29121);
        subject.onNext(key);
        AppMethodBeat.o(29121);
    }

    /**
     * 获取指定类型事件的 Observable
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> observe(Class<T> clazz) {
        AppMethodBeat.i(29124);
        Observable<T> observable = new ObservableFilter<>(subject, io.reactivex.internal.functions.Functions.isInstanceOf(clazz)).map(io.reactivex.internal.functions.Functions.castFunction(clazz));
        AppMethodBeat.o(29124);
        return observable;
    }
}
