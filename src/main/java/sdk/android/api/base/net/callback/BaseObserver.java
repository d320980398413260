package sdk.android.api.base.net.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import sdk.internal.lib.core.net.ApiFactory;

/**
 * Observes one call to the game box: its bean on success; a refused call (the box's code) as a
 * business error; anything else, the connection failing or an unreadable answer, as a connect error.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    public abstract void onConnectError();

    public abstract void onBusinessError(int code, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiFactory.BusinessError) {
            onBusinessError(((ApiFactory.BusinessError) e).code, e.getMessage());
        } else {
            onConnectError();
        }
    }

    @Override
    public void onComplete() {
    }
}
