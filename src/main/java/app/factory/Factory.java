package app.factory;

/**
 * Supplies an instance of T each time create is called.
 */
public interface Factory<T> {

    /**
     * Get an instance of {@link T}.
     */
    T create();
}
