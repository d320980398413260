/*
 * Fallback for onErrorResumeNext: a NetworkRequiredException switches the chain to the owner's
 * fetchRemote with the stored param and flag, while any other throwable is rethrown unchanged.
 */
package app.fetch;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import repository.exception.NetworkRequiredException;

// NetworkRequiredException时改为执行createCall2, 其他异常继续抛出
public final class ErrorRecovery implements Function<Throwable, Single<Object>> {
    public final ResourceLoader owner;
    public final  Object param;
    public final  boolean flag;

    @Override
    public final Single<Object> apply(Throwable error) {
        Single<Object> observable;
        // Example: the source from EmptyCallable throws NetworkRequiredException, so this branch
        // replaces it with the remote Single.
        if( error instanceof NetworkRequiredException) observable= owner.fetchRemote(param, flag);
        else throw rethrow(error);

        return observable;
    }

    public ErrorRecovery(ResourceLoader owner, Object param, boolean flag) {
        this.owner = owner;
        this.param = param;
        this.flag = flag;
    }

    // 不包装地重新抛出原异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
