package app.cache3;

import g1.a.o;

@Deprecated
public abstract class BaseObserver<T> implements o<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
    }

    /**
     * Exceptions from handleNext are printed and swallowed, so they never leave onNext.
     */
    @Override
    public void onNext(T t) {
        try {
            handleNext(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the subscription handle to handleSubscribe so the subclass can keep it.
     */
    @Override
    public void a(g1.a.v.b disposable) {
        handleSubscribe(disposable);
    }

    public abstract void handleNext(T t);

    public abstract void handleSubscribe(g1.a.v.b disposable);
}
