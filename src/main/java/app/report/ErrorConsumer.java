/*
 * Error callback used by the activity timer; it casts each value to Throwable and prints its stack
 * trace.
 */
package app.report;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer<Object> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        throwable.printStackTrace();
    }
}
