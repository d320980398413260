/*
 * Stateless Callable whose every call throws NetworkRequiredException; the shared INSTANCE is all
 * callers need.
 */
package app.fetch;

import java.util.concurrent.Callable;

import repository.exception.NetworkRequiredException;

//直接抛异常
public final class EmptyTask implements Callable {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public Object call() throws Exception {
        throw new NetworkRequiredException();  //直接抛异常
    }
}
