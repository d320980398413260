/*
 * Generic contract for anything that yields a value of type T on demand.
 */
package app.di.provider;

public interface Supplier<T> {
    T get();
}
