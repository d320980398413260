/*
 * Stateless Callable that never returns: every call throws NetworkRequiredException, so one shared
 * INSTANCE serves all callers.
 */
package app.fetch;

import java.util.concurrent.Callable;

import repository.exception.NetworkRequiredException;

//直接抛异常
public final class EmptyCallable implements Callable {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    @Override
    public Object call() throws Exception {
        throw new NetworkRequiredException();  //直接抛异常
    }
}
