/*
 * Adapts the RxJava Observer interface so that subclasses only supply handleNext and
 * handleSubscribe. Completion is ignored and errors are printed.
 */
package app.cache3;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        // An exception thrown by handleNext is printed and swallowed here, so it does not reach
        // onError and the subscription keeps receiving items.
        try {
            handleNext(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        handleSubscribe(disposable);
    }

    public abstract void handleNext(T t);

    public abstract void handleSubscribe(Disposable disposable);
}
