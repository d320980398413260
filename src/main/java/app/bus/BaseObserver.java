/*
 * Adapts an RxJava Observer so subclasses implement only onStart and onValue, while exceptions
 * from onValue and stream errors are printed and swallowed, and completion does nothing.
 */
package app.bus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T value) {
        try {
            onValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onStart(Disposable d);

    public abstract void onValue(T value);
}
