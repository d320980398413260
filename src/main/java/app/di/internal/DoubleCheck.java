/*
 * Detects a scoped provider that runs again during its own creation and yields a different object,
 * a sign of a circular dependency.
 */
package app.di.internal;

import inject.api.ValueSource;

@SuppressWarnings("unchecked")
public final class DoubleCheck<T> implements ValueSource {
    public static final Object UNINITIALIZED = new Object();

    public static Object reentrantCheck(Object currentValue, Object newValue) {
        // A stored value counts as unset if it is the shared marker or any Uninitialized.
        // Otherwise it must be the same object as newValue, or an exception is thrown.
        boolean isReentrant = (currentValue != UNINITIALIZED && !(currentValue instanceof Uninitialized));
        if (isReentrant && currentValue != newValue) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentValue + " & " + newValue + ". This is likely "
                    + "due to a circular dependency.");
        }
        return newValue;
    }
}
