package app.report;

public final class ErrorConsumer<T> implements g1.a.x.d {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    @Override
    public void accept(Object value) {
        // Expects a Throwable. Any other value throws ClassCastException.
        Throwable throwable = (Throwable) value;
        throwable.printStackTrace();
    }
}
